/*
 * Mutable record for one item; every field has a default, so construction needs no arguments.
 */
package uni.ddzw123.mvp.model

data class CommonItem(
    var id: Int = 0,
    var name:String? = null,
    var cover:String? = null,
    var link:String? = null,
    var link_type:Int? = 1,
    var order: Int? = 0,
    var resource_id: Int? = 0,
    var fromPage: Int? = 0,
)
