package uni.ddzw123.me;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.retrofit.ApiStores;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;

/** What the me/borrow/user-data tests share: sign-in through the API and small UI helpers. */
final class Me {
    private static int nextPhone = 0;

    private Me() {}

    static ApiStores api() {
        TestSupport.backend();
        // utilcode keeps the Application of the first test; each test has its own.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        return RetrofitFactory.retrofit().create(ApiStores.class);
    }

    /** A phone number no other test has used. */
    static String newPhone() {
        return String.format("1360000%04d", ++nextPhone + (int) (System.nanoTime() % 5000));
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

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static void clearStarted() {
        while (started() != null) {
            // drained
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks item i of a banner the way its pager shows it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void clickBanner(Banner<?, ?> banner, int i) {
        BannerAdapter adapter = banner.getAdapter();
        ViewGroup pager = (ViewGroup) banner.getViewPager2().getChildAt(0);
        int position = i + (adapter.getItemCount() > adapter.getRealCount() ? 1 : 0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pager, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        click(holder.itemView);
    }

    /** The item view of row position of a laid-out list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last report of this kind ("point" or "borrow") made after the first `after` reports, or null. */
    static JsonObject lastReport(String kind, int after) {
        List<JsonObject> reports = Backend.reports();
        for (int i = reports.size() - 1; i >= after; i--) {
            if (kind.equals(reports.get(i).get("kind").getAsString())) return reports.get(i);
        }
        return null;
    }

    /** Text of the last toast (utilcode shows its own view in it). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        View v = t.getView().findViewById(android.R.id.message);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    static File image(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        return f;
    }
}
