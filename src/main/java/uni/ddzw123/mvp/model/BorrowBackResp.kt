/*
 * Wraps one retention product, which may be null and defaults to null.
 */
package uni.ddzw123.mvp.model

data class BorrowBackResp(
    val detainment: BorrowProductItem?=null, // 挽留产品，可为空
        )
