/*
 * Checks the home tab's location handling, city picker, location consent dialog and customer icon.
 * The first two tests sign in with a fresh phone from TestSupport.newPhone, and sent() filters the
 * stub Backend's location log by that phone. TestSupport.located sets the device position before
 * the home tab is built. Order matters: the picker opens only after the login check passes. The
 * icon check changes the list's scroll state by reflection instead of using real touches.
 */
package uni.ddzw123.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.CityPickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.entry.viewimpl.HomeFragmentNew;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;

/** Locating and its upload, the city picker, the consent dialog and the floating customer icon. */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    /**
     * Backend.locations() is shared across tests, so uploads are filtered by phone to count only
     * this test's own.
     */
    private static List<JsonObject> sent(String phone) {
        List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonObject o : Backend.locations()) if (phone.equals(o.get("phone").getAsString())) mine.add(o);
        return mine;
    }

    @Test
    public void locationIsSavedAsLongitudeLatitudeAndUploadedOnceWhenLoggedIn() {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        TestSupport.located(30.27, 120.15);
        MainActivity[] main = new MainActivity[1];
        HomeFragmentNew home = Home.home(main);
        TestSupport.waitFor(() -> sent(phone).size() == 1);
        // Coordinates are stored longitude first: located(30.27, 120.15) yields "120.15,30.27"
        // both on the backend and in MainModel.
        assertEquals("120.15,30.27", sent(phone).get(0).get("geo_coord").getAsString());
        assertEquals("120.15,30.27", MainModel.getInstance().getGeo().getCoord());
        // The update flag is cleared after the upload, which is what keeps later locating from
        // uploading again.
        TestSupport.waitFor(() -> !MainModel.getInstance().isNeedUpdateLoc());

        TestSupport.click(TestSupport.row(main[0].findViewById(R.id.rv_merchant_list), 2)); // a list click locates again
        TestSupport.settle(500);
        // Locating ran again, but with the flag already cleared the upload count stays at 1.
        assertEquals(1, sent(phone).size());
        assertEquals(home, main[0].getSupportFragmentManager().findFragmentByTag("main_tab_0"));
    }

    @Test
    public void cityPickerSetsTheTabCityAndTheMainScreenAreaAndNeedsLogin() {
        MainModel.getInstance().setUser(null);
        TestSupport.located(31.23, 121.47);
        MainActivity[] main = new MainActivity[1];
        HomeFragmentNew home = Home.home(main);
        TestSupport.clearStartedActivities();
        // Logged out, tapping the city goes to login and no picker is expected.
        TestSupport.click(main[0].findViewById(R.id.tv_city));
        assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));

        TestSupport.signIn(TestSupport.newPhone());
        TestSupport.click(main[0].findViewById(R.id.tv_city));
        CityPickerDialogFragment picker = (CityPickerDialogFragment) home.getChildFragmentManager().findFragmentByTag(CityPicker.TAG);
        // The item index also serves as its id here; the expected city is the one named in the
        // assertions below.
        picker.getListView().performItemClick(null, 2, 2); // hot city 2: 上海
        TestSupport.waitFor(() -> "上海".contentEquals(((TextView) main[0].findViewById(R.id.tv_city)).getText()));
        assertEquals("上海", main[0].city);
        assertEquals("上海", main[0].province);
        // Picking a city sets both city and province to it and resets the area to empty.
        assertEquals("", main[0].area);
    }

    @Test
    public void consentDialogIsOfferedWithoutPermissionAndCustomerIconFollowsDragging() throws Exception {
        MainActivity[] main = new MainActivity[1];
        Home.home(main);
        // Without location permission the home tab shows the consent dialog; dialogWith finds it
        // by its title view.
        TextView title = Home.dialogWith(R.id.tv_permission_title).findViewById(R.id.tv_permission_title);
        assertEquals("使用定位权限", title.getText().toString());

        View icon = main[0].findViewById(R.id.iv_customer);
        assertEquals(View.VISIBLE, icon.getVisibility());
        RecyclerView list = main[0].findViewById(R.id.rv_merchant_list);
        // setScrollState is not public, so it is invoked by reflection to simulate dragging
        // without touch events.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        // Both dragging and settling hide the customer icon, and returning to idle shows it again.
        assertEquals(View.GONE, icon.getVisibility());
        state.invoke(list, RecyclerView.SCROLL_STATE_SETTLING);
        assertEquals(View.GONE, icon.getVisibility());
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // After switching to the "me" tab, an idle list no longer shows the icon.
        main[0].findViewById(R.id.tab_me).performClick();
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(icon.getVisibility() == View.VISIBLE); // the icon belongs to the home tab
    }
}
