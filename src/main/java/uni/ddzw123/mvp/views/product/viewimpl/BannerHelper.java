/*
 * Sets a banner's height and indicator visibility from an item count. A count of zero or less
 * hides the banner. In one-row mode the banner is 85dp with no indicator up to four items, and
 * 98dp with the indicator above four. In multi-row mode the steps are 85dp up to four items, 155dp
 * up to eight, and 171dp with the indicator above eight.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.zhpan.bannerview.BannerViewPager;

public class BannerHelper {
    public static void setBannerHeight(int size, BannerViewPager banner, boolean one) {
        if (size <= 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        int i;
        if (one) {// 只有一行

            if (size > 4) {
                i = ConvertUtils.dp2px(98);
                banner.setIndicatorVisibility(View.VISIBLE);
            } else {
                i = ConvertUtils.dp2px(85);
                banner.setIndicatorVisibility(View.GONE);
            }

        } else {

            if (size <= 4) {
                i = ConvertUtils.dp2px(85);
                banner.setIndicatorVisibility(View.GONE);
            } else if (size <= 8) {
                i = ConvertUtils.dp2px(155);
                banner.setIndicatorVisibility(View.GONE);
            } else {
                banner.setIndicatorVisibility(View.VISIBLE);
                i = ConvertUtils.dp2px(171);
            }

        }

        // The height is written into the existing params and passed back through setLayoutParams,
        // which asks for a new layout so the height takes effect.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = i;
        banner.setLayoutParams(layoutParams);
    }

}
