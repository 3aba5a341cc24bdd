/*
 * Holds one popup's fields; every field has a default, so absent values leave id at 0, freq_policy
 * at 1 (mutable) and the rest null.
 */
package uni.ddzw123.mvp.model

data class PopupResp(
    val id: Int = 0,

    val title: String? = null,

    val type: String? = null,

    val main_bg: String? = null,

    val main_btn_text: String? = null,

    val link: String? = null,

    val doc: String? = null,

    val position: Int? = null,

    val trigger: Int? = null,

    val target: String? = null,

    val resource_id: Int? = null,

    val resource_type: Int? = null,

    var freq_policy: Int? = 1
)
