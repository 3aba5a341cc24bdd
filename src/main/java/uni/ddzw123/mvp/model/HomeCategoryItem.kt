/*
 * Immutable category entry whose fields are all nullable except the interaction mode, which
 * defaults to 0.
 */
package uni.ddzw123.mvp.model

data class HomeCategoryItem  (
    val cat_name : String? = null,
    val cat_cover : String? = null,
    val related_merchant_id : Int? = null,
    val related_merchant_name : String? = null,
    val related_merchant_link : String? = null,

    val related_merchant_interaction_mode : Int = 0,
    val related_merchant_interaction_link : String? = null


)
