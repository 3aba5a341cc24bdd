/*
 * Wraps the list of personal asset options; unlike the other models, this field has no default and
 * cannot be null.
 */
package uni.ddzw123.mvp.model

data class FinanceBody(
    var personal_assets_options: MutableList<PersonAssetsItem>
)
