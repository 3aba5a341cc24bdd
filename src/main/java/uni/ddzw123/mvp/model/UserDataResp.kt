/*
 * Groups tab items and carousel items, both nullable CommonItem lists.
 */
package uni.ddzw123.mvp.model

data class UserDataResp(
        val navigation: List<CommonItem>? = null,          //	tab项
        val positionCarousel: List<CommonItem>? = null       //	轮播图
)
