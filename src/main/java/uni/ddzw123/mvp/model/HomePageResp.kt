/*
 * Groups home page content: carousel banner items, a leased-user count, and CommonItem lists for
 * navigation, graded merchants and positioned navigation, each null by default.
 */
package uni.ddzw123.mvp.model

data class HomePageResp(
    //banner
    val positionCarousel: List<CommonItem>? = null,
    val leasedUser: Int = 0,
    val navigation: List<CommonItem>? = null,
    val gradeMerchant: List<CommonItem>? = null,
    val positionNavigation: List<CommonItem>? = null
)
