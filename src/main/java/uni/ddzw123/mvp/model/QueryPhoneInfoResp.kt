/*
 * Pairs a current phone with a list of past ones; both nullable.
 */
package uni.ddzw123.mvp.model

data class QueryPhoneInfoResp(
    val myPhone: String? = null,
    val historyPhone: List<String>? = null
)
