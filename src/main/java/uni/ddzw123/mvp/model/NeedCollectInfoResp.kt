/*
 * Carries a collect flag, agreement link, content config and read-switch flag.
 */
package uni.ddzw123.mvp.model

data class NeedCollectInfoResp(
    val is_collect: Int = 0,
    val agreement_link: String? = null,
    val content_config: ContentConfig? = null,
    val agreement_read_switch: Int? = 0
)
