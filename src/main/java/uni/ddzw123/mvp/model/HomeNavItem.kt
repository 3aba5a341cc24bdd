/*
 * Mutable plain class bundling a leased-user count, navigation items and an order count; being no
 * data class, it lacks generated equals and copy.
 */
package uni.ddzw123.mvp.model

class HomeNavItem(
    var leasedUser: Number = 0,
    var navItemList: List<CommonItem>? = null,
    var orderCnt: Int = 0
)
