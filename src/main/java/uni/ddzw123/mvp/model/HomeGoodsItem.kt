/*
 * Immutable goods entry: numeric fields default to 0 and strings to null.
 */
package uni.ddzw123.mvp.model

data class HomeGoodsItem  (
    val id : Int? = 0,
    val merchant_id : Int? = 0,
    val name :String? = null,
    val order : Int? = 0,
    val cover : String? = null
)
