package uni.ddzw123.home;

import org.robolectric.Robolectric;

import java.util.List;

import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.entry.viewimpl.HomeFragmentNew;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;

/** What the home tests share: the home tab with its data, and the dialogs it shows. */
final class Home {
    private Home() {}

    /** The main screen on its home tab, once the home page and its list have arrived. */
    static HomeFragmentNew home(MainActivity[] out) {
        TestSupport.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        TestSupport.waitFor(() -> home.homePage != null && (home.homeMerchantList != null || home.homeCategoryResp != null));
        if (out != null) out[0] = main;
        return home;
    }

    /** The dialog shown last among those holding a view with this id, or null. */
    static android.app.Dialog dialogWith(int id) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }
}
