/*
 * Covers two profile flows: uploading both ID card photos, and binding an Alipay account from a
 * sheet-style screen and from a full page. Photo picking is driven by calling the picture
 * selector's result listener directly, and authorisation by a canned AuthTask result. The @After
 * hook clears that result so a granted answer does not carry into the next test. Results are
 * checked on the screen, in the local user model and in the backend.
 */
package uni.ddzw123.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.AuthTask;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.IdentityBody;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.user.viewimpl.IDAuthActivity;
import uni.ddzw123.mvp.views.user.viewimpl.LoginZhifubaoActivity;
import uni.ddzw123.mvp.views.user.viewimpl.LoginZhifubaoDialogActivity;

/** Jobs 3 and 7: the ID photos (picker answer played) and their upload; binding Alipay, sheet and page (auth stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AlipayAndIdTest {
    @After
    public void notAuthorised() {
        AuthTask.setTestResult(null);
    }

    @Test
    public void idPhotosArePickedThenUploaded() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        IDAuthActivity a = Robolectric.buildActivity(IDAuthActivity.class).setup().get();
        // Confirming before any photo shows the front-side prompt; the prompts below show that the
        // front side is checked before the back.
        TestSupport.click(a.findViewById(R.id.ok));
        assertEquals("请拍摄身份证人像面", TestSupport.lastToastText());
        choose(a, R.id.person_1, "f");
        assertEquals(View.VISIBLE, a.findViewById(R.id.close_1).getVisibility());
        TestSupport.click(a.findViewById(R.id.ok));
        assertEquals("请拍摄身份证国徽面", TestSupport.lastToastText());
        choose(a, R.id.person_2, "b");
        // Clearing the front photo with its close button makes the check fail on the front again,
        // even though the back is now set.
        TestSupport.click(a.findViewById(R.id.close_1));
        TestSupport.click(a.findViewById(R.id.ok));
        assertEquals("请拍摄身份证人像面", TestSupport.lastToastText());
        choose(a, R.id.person_1, "f");
        TestSupport.click(a.findViewById(R.id.ok));
        // With both photos present, confirm uploads them. The screen finishes with RESULT_OK and
        // an IdentityBody under "identity", and the backend stores an uploaded file path for the
        // front.
        TestSupport.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getSerializableExtra("identity") instanceof IdentityBody);
        assertTrue(Backend.user(phone).getAsJsonObject("user_details").get("id_card_front_file").getAsString().contains("uploads/"));
    }

    @Test
    public void bindsAlipayOnlyWhenAuthorised() {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        LoginZhifubaoDialogActivity a = Robolectric.buildActivity(LoginZhifubaoDialogActivity.class).setup().get();
        TestSupport.click(a.findViewById(R.id.ll_login_zhifubao));
        // No auth result is set here, so the tap must neither finish the screen nor mark the user
        // bound; the settle gives any reply time to arrive before the checks.
        TestSupport.settle(800);
        assertFalse(a.isFinishing());
        assertFalse(MainModel.getInstance().getUser().isState_alipay());

        Map<String, String> granted = new HashMap<>();
        granted.put("resultStatus", "9000");
        granted.put("result", "result_code=200&auth_code=AC123&user_id=2088000000000001");
        // A granted result makes the same tap bind, and the flag is checked both in the local
        // model and in the backend's stored user.
        AuthTask.setTestResult(granted);
        TestSupport.click(a.findViewById(R.id.ll_login_zhifubao));
        TestSupport.waitFor(a::isFinishing);
        assertTrue(MainModel.getInstance().getUser().isState_alipay());
        assertTrue(Backend.user(phone).get("state_alipay").getAsBoolean());
    }

    /** Taps a side; no storage/camera permission yet, so agrees in the asking dialog; plays the picker's answer. */
    private static void choose(IDAuthActivity a, int side, String photo) throws Exception {
        TestSupport.click(a.findViewById(side));
        TestSupport.advance(1000); // the picker ignores a second open within 800 ms
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_sure));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        File f = TestSupport.imageFile(photo);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        // Instead of running the selector screen, its result listener is called with one media
        // item whose path and compressed path both point at the test image; idling the main looper
        // then lets the activity show the photo.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(m)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageBindsOnlyWithAgreementTicked() {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        Map<String, String> granted = new HashMap<>();
        granted.put("resultStatus", "9000");
        granted.put("result", "result_code=200&auth_code=AC124&user_id=2088000000000002");
        // Authorisation is granted from the start, so the only thing left to block the first tap
        // is the unticked agreement box.
        AuthTask.setTestResult(granted);
        LoginZhifubaoActivity a = Robolectric.buildActivity(LoginZhifubaoActivity.class).setup().get();
        TestSupport.click(a.findViewById(R.id.ll_login_zhifubao));
        TestSupport.settle(500);
        assertFalse(a.isFinishing());
        assertFalse(Backend.user(phone).get("state_alipay").getAsBoolean());
        ((CheckBox) a.findViewById(R.id.secret)).setChecked(true);
        TestSupport.click(a.findViewById(R.id.ll_login_zhifubao));
        TestSupport.waitFor(a::isFinishing);
        assertTrue(MainModel.getInstance().getUser().isState_alipay());
        assertTrue(Backend.user(phone).get("state_alipay").getAsBoolean());
    }
}
