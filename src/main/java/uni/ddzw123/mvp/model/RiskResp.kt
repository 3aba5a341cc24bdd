/*
 * Holds one risk-check result: integer states default to 0, and the link and id strings default to
 * null when absent.
 */
package uni.ddzw123.mvp.model

data class RiskResp(
    val risk_result: Int = 0, //风控校验结果
    val risk_redirect_url: String? = null, //跳转链接
    val risk_customer_company_id: String? = null, //公司id
    val risk_customer_link: String? = null,// 客服链接
    val risk_success_state: Int = 0,//风控通过状态
    val risk_fail_state: Int = 0,//风控失败状态
    val risk_is_open_finance_popup: Int = 0//是否开启金融监管弹窗
)
