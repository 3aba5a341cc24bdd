/*
 * Carries a single order count, which defaults to 0.
 */
package uni.ddzw123.mvp.model

data class BusinessDataResp(
    val order_cnt: Int = 0
        )
