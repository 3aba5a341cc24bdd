/*
 * Groups carousel items with borrow products; both lists default to null rather than empty.
 */
package uni.ddzw123.mvp.model

data class BorrowInfoResp(
    var carousels: List<CommonItem>?=null,
    var products: List<BorrowProductItem>?=null,
)
