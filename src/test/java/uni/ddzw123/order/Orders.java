package uni.ddzw123.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.backend.Backend;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.ContactsBody;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.retrofit.ApiStores;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;
import uni.ddzw123.mvp.views.user.presenter.IDAuthPresenter;

/** What the order tests share: sign-in and account set-up through the API, and small UI helpers. */
final class Orders {
    private static int nextPhone = 0;

    private Orders() {}

    static ApiStores api() {
        TestSupport.backend();
        // utilcode keeps the Application of the first test; each test has its own.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        return RetrofitFactory.retrofit().create(ApiStores.class);
    }

    /** A phone number no other test has used. */
    static String newPhone() {
        return String.format("1390000%04d", ++nextPhone + (int) (System.nanoTime() % 5000));
    }

    static User signIn(String phone) {
        api().getCode(phone).blockingFirst();
        LoginRequestBean body = new LoginRequestBean();
        body.setPhone(phone);
        body.setCode(Backend.lastCode(phone));
        User user = api().login(body).blockingFirst().getData();
        MainModel.getInstance().setUser(user);
        return user;
    }

    /** A user with an address, a checked ID and an emergency contact: ready to order. */
    static String readyUser() throws IOException {
        String phone = newPhone();
        signIn(phone);
        api().createAddress(new UserAddress(1, null, "李四", phone, "广东省", "深圳市", "南山区", "科技园 8 号", "")).blockingFirst();
        File front = image("front"), back = image("back");
        api().identityInfo(IDAuthPresenter.getPart("front", front), IDAuthPresenter.getPart("back", back)).blockingFirst();
        api().contactsInfo(new ContactsBody("王五", "13912345678", "朋友")).blockingFirst();
        return phone;
    }

    static File image(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        return f;
    }

    /** Location granted, with a last known fix for the location SDK stand-in. */
    static void located() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Makes alipays:// links open (as if the Alipay app were installed). */
    static void alipayInstalled() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity's class name, skipping none. */
    static String target(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    /** View id of row i of a laid-out list. */
    static View inRow(RecyclerView list, int i, int id) {
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** Text of the last toast (utilcode shows its own view in it). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        View v = t.getView().findViewById(android.R.id.message);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
