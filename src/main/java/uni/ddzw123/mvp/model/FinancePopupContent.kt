/*
 * Popup content held by ContentConfig: titles, a FinanceBody and two button labels, all of them
 * nullable.
 */
package uni.ddzw123.mvp.model

data class FinancePopupContent(
    var title: String? = null,
    var sub_title: String? = null,
    var body: FinanceBody? = null,

    var cancel_button_text: String? = null,
    var confirm_button_text: String? = null,
)
