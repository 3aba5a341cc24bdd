package uni.ddzw123.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;

/** What the shop tests share: starting screens, reading what they show (texts and the older main screen serve other folders too). */
public final class Shop {
    private Shop() {}

    /** Starts the backend and the libraries' providers (Android creates them with the app, Robolectric on first use). */
    static void ready() {
        TestSupport.backend();
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".utilcode.fileprovider").close();
    }

    static void signOut() {
        TestSupport.backend();
        MainModel.getInstance().setUser(null);
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ready();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the older main screen on a tab (0 shop home, 1 category, 2 message, 3 me). */
    public static MainActivity main(int showIndex) {
        return mainScreen(showIndex).get();
    }

    /** The same, with the controller that can close it. */
    static ActivityController<MainActivity> mainScreen(int showIndex) {
        ready();
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showIndex", showIndex)).setup();
    }

    /** The tab fragment the older main screen shows at index. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int index) {
        return (T) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + index);
    }

    /** The texts of the shown text views under root, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The first view under root with the id, or null. */
    static View find(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
