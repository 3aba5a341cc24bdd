package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.qiyukf.unicorn.api.ServiceStubActivity;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.util.SpUtils;
import h.a.e.LoginResultContract;
import uni.ddzw123.R;
import uni.ddzw123.fragment.GroupFragment;
import uni.ddzw123.fragment.MineFragment;
import uni.ddzw123.fragment.ServiceFragment;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.MainActivity;

/** fragment.GroupFragment, ServiceFragment and MineFragment, hosted by view.MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OtherTabsTest {

    private MainActivity main() {
        SpUtils.put(A.app(), "read_phone", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void groupCategoryChainSortAndGoods() {
        GroupFragment g = (GroupFragment) main().fragments.get(1);
        A.waitFor(() -> g.categoryParentList.size() == 2 && g.categoryItemList.size() == 4 && g.goodsList.size() == 4);
        A.click(g.mRvLayoutPrice); // price rising
        A.waitFor(() -> "小米 12".equals(g.goodsList.get(0).goods_name));
        A.click(g.mRvLayoutPrice); // price falling
        A.waitFor(() -> "iPhone 13 128G".equals(g.goodsList.get(0).goods_name));
        A.click(g.mTvShort); // shortest lease first, the price order within it
        A.waitFor(() -> "小米 12".equals(g.goodsList.get(0).goods_name) && "iPhone 13 128G".equals(g.goodsList.get(1).goods_name));
        A.clickRow(g.mRvCategoryParents, 1); // 生活: 游戏影音, 家电, 配件
        A.waitFor(() -> g.categoryItemList.size() == 3 && g.goodsList.size() == 2);
        A.clickRow(g.mRvCategoryItem, 2); // 配件 has no goods
        A.waitFor(() -> g.mLayoutNoData.getVisibility() == View.VISIBLE && g.goodsList.isEmpty());
        A.clickRow(g.mRvCategoryItem, 1);
        A.waitFor(() -> g.goodsList.size() == 1);
        A.clickRow(g.mRvItemContent, 0);
        Intent detail = A.started();
        assertEquals("uni.ddzw123.view.home.GoodsDetailActivity", A.target(detail));
        assertEquals(212, detail.getIntExtra("id", 0));
    }

    @Test
    public void serviceTopicsChatAndPhone() {
        MainActivity m = main();
        ServiceFragment s = (ServiceFragment) m.fragments.get(2);
        A.waitFor(() -> s.items.size() == 3);
        A.clickRow(s.mRvData, 1);
        Intent help = A.started();
        assertEquals("uni.ddzw123.view.service.HelpCenterActivity", A.target(help));
        assertEquals(1, help.getIntExtra("index", -1));
        A.click(m.findViewById(R.id.a_service_chat)); // signed out: the gate
        A.press(A.alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginResultContract.LOGIN_ACTIVITY, A.target(A.started()));
        A.signIn();
        A.click(m.findViewById(R.id.a_service_chat));
        assertEquals(ServiceStubActivity.class.getName(), A.target(A.started()));
        A.click(m.findViewById(R.id.a_service_phone));
        A.press(A.alert(), DialogInterface.BUTTON_POSITIVE);
        Intent dial = A.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }

    @Test
    public void mineSignedOutShowsTheLoginBlock() {
        MainActivity m = main();
        MineFragment mine = (MineFragment) m.fragments.get(3);
        A.waitFor(() -> mine.goodsList.size() == 10 && mine.mLayoutCenterActive.getVisibility() == View.VISIBLE);
        A.layout(mine.mRvActive); // row 0 is the header; the goods rows are laid out with a height
        View row = mine.mRvActive.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(row.getHeight() > 0);
        A.click(row);
        assertEquals(mine.goodsList.get(0).goods_id, A.started().getIntExtra("id", 0));
        assertEquals(View.VISIBLE, mine.mLayoutNoData.getVisibility());
        assertEquals(View.GONE, mine.mLayoutData.getVisibility());
        assertEquals(View.INVISIBLE, mine.mTvStateCheckNumber.getVisibility());
        A.click(mine.mLayoutNoData);
        assertEquals(LoginResultContract.LOGIN_ACTIVITY, A.target(A.started()));
        A.click(mine.mLayoutStateCheck); // order shortcuts are gated
        assertTrue(A.message(A.alert()).contains("登录"));
    }

    @Test
    public void mineSignedInShowsUserCountsAndOpensPlaces() {
        A.signIn();
        MainActivity m = main();
        MineFragment mine = (MineFragment) m.fragments.get(3);
        A.waitFor(() -> "138****8000".equals(mine.mTvAccount.getText().toString()));
        A.waitFor(() -> mine.advData != null);
        A.waitFor(() -> "2".equals(mine.mTvStateUserNumber.getText().toString()));
        assertEquals(View.VISIBLE, mine.mLayoutData.getVisibility());
        assertEquals("1", mine.mTvStateCheckNumber.getText().toString());
        assertEquals("1", mine.mTvStateOverdueNumber.getText().toString());
        assertEquals("1", mine.mTvStateFinishNumber.getText().toString());
        assertEquals("a-u-1001", SpUtils.get(m, "uuid", ""));
        assertEquals("a-u-1001", Unicorn.getUserInfo().userId);

        A.click(mine.mLayoutStateCheck);
        Intent orders = A.started();
        assertEquals("uni.ddzw123.view.mine.OrderActivity", A.target(orders));
        assertEquals(2, orders.getIntExtra("index", -1));
        A.click(mine.mLayoutCenterActive); // the ad card: goods 203
        Intent ad = A.started();
        assertEquals("uni.ddzw123.view.home.GoodsDetailActivity", A.target(ad));
        assertEquals(203, ad.getIntExtra("id", 0));
        A.click(mine.mLayoutCooperate);
        assertEquals(ServiceStubActivity.class.getName(), A.target(A.started()));

        A.click(mine.mLayoutService); // contact dialog: phone
        Dialog contact = mine.dialog;
        assertTrue(contact.isShowing());
        A.click(contact.findViewById(R.id.layout_phone));
        A.press(A.alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:0755-12345678", A.started().getDataString());
    }
}
