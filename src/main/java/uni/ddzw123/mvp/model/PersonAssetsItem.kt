/*
 * Holds one label and value pair of text, both nullable.
 */
package uni.ddzw123.mvp.model

data class PersonAssetsItem(
    val label: String? = null,
    val value: String? = null
)
