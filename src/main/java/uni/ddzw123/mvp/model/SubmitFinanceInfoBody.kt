/*
 * Carries a nullable list of personal asset strings, defaulting to null.
 */
package uni.ddzw123.mvp.model

data class SubmitFinanceInfoBody(
        val personal_assets: List<String>? = null
)
