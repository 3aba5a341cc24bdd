/*
 * Immutable page text and option settings, including sesame grade choices and an optional finance
 * popup description.
 */
package uni.ddzw123.mvp.model

/**
 * Every property has a default, so absent values stay null, except the popup flag, which falls
 * back to 0.
 */
data class ContentConfig(
    val title: String? = null,
    val sub_title: String? = null,
    val tips: String? = null,
    val agreement_name: String? = null,
    val sesame_tips: String? = null,
    val sesame_grade_options: List<SesameGrade>? = null,
    // 是否弹窗
    val enable_finance_popup :Int = 0,
    // 弹窗内容结构
    val finance_popup_contents: FinancePopupContent? = null,
)
