/*
 * Exercises the feedback screen against Backend. open signs in, grants storage permission and
 * starts the activity; choosePicture hands the picture picker a result; uploaded waits for the
 * loading dialog to close; and feedbackAfter waits for a new feedback record and returns the
 * newest one. The first test submits a picture, a chosen type and trimmed text, then closes the
 * screen through the confirm dialog. The second removes the picture before the upload answers,
 * checks that blank text is refused without a record, then sends a type-0 entry with a null
 * img_url.
 */
package uni.ddzw123.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.user.viewimpl.FeedbackActivity;
import uni.ddzw123.utils.photos.GlideEngine;

/** Job 6: feedback with a type, a text and an uploaded picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static FeedbackActivity open() {
        TestSupport.api();
        TestSupport.signIn(TestSupport.newPhone());
        // Granted before the activity starts; choosePicture expects the tap on the picture box to
        // launch the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(FeedbackActivity.class);
    }

    /** Taps the picture box and hands the picker's result (a compressed file) back as the picker does. */
    private static void choosePicture(FeedbackActivity a, File file) throws Exception {
        // Clears earlier intents so that nextStartedActivity returns the picker launched by this
        // tap.
        TestSupport.clearStartedActivities();
        // The picker's double-tap guard ignores a tap within 600 ms of the last one (kept across tests).
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so resetting it to 0 and then advancing the clock by 1000 ms
        // puts the next tap well outside the 600 ms window.
        last.setLong(null, 0L);
        TestSupport.advance(1000);
        TestSupport.click(a.findViewById(R.id.iv_select_pic));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        // The picker keeps its config in a global provider. The test reads the config the screen
        // just built and checks it carries GlideEngine and a compress engine.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(config.imageEngine instanceof GlideEngine);
        assertTrue(config.compressFileEngine != null);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Marked compressed, with the compress path pointing at the same file, so the result looks
        // like one whose compression has already finished.
        media.setCompressed(true);
        media.setCompressPath(file.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the result listener directly, as the picker does on confirm. The visible delete
        // box then shows that the screen accepted the picture.
        config.onResultCallListener.onResult(result);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_delete).getVisibility());
    }

    private static void uploaded() {
        // Takes the newest dialog at call time, which is expected to be the loading dialog shown
        // during the upload, and waits until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
    }

    private static JsonObject feedbackAfter(int before) {
        // Polls until Backend holds more records than the count taken before, then returns the
        // last one, so records from earlier tests never match.
        TestSupport.waitFor(() -> Backend.feedbacks().size() > before);
        List<JsonObject> all = Backend.feedbacks();
        return all.get(all.size() - 1);
    }

    @Test
    public void pictureTypeAndTextAreSubmittedAndTheDialogClosesTheScreen() throws Exception {
        FeedbackActivity a = open();
        assertEquals("投诉建议", a.mTitle.getText().toString());
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.radio_1)).isChecked()); // the type sent when none is tapped
        assertEquals("0/200", ((android.widget.TextView) a.findViewById(R.id.tv_input_count)).getText().toString());
        choosePicture(a, TestSupport.imageFile("feedback"));
        uploaded();
        TestSupport.click(a.findViewById(R.id.radio_3));
        assertFalse(((android.widget.RadioButton) a.findViewById(R.id.radio_1)).isChecked());
        ((EditText) a.findViewById(R.id.edit_content)).setText(" 页面打不开 ");
        // The typed text is seven characters including its two spaces, yet the counter reads 5.
        // The count therefore leaves out the surrounding spaces, just as the sent content below
        // does.
        assertEquals("5/200", ((android.widget.TextView) a.findViewById(R.id.tv_input_count)).getText().toString());
        int before = Backend.feedbacks().size();
        TestSupport.click(a.findViewById(R.id.tv_submit));
        JsonObject sent = feedbackAfter(before);
        assertEquals("3", sent.get("type").getAsString());
        assertEquals("页面打不开", sent.get("content").getAsString());
        // img_url must be a server upload address with a numeric .jpg name, not the local file
        // path.
        assertTrue(sent.get("img_url").getAsString().matches("http://.*/uploads/\\d+\\.jpg"));

        // The success dialog is recognised by its confirm button, because until the answer arrives
        // the latest dialog may still be a different one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedback_sure) != null
                && ShadowDialog.getLatestDialog().isShowing());
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedback_sure));
        assertTrue(a.isFinishing());
    }

    @Test
    public void removedPictureIsNotSentAndEmptyTextGivesItsMessage() throws Exception {
        FeedbackActivity a = open();
        choosePicture(a, TestSupport.imageFile("removed"));
        TestSupport.click(a.findViewById(R.id.iv_delete)); // before the upload has answered
        uploaded();
        // The delete box stays hidden even though the upload finished after the removal.
        assertEquals(View.GONE, a.findViewById(R.id.ll_delete).getVisibility());
        int before = Backend.feedbacks().size();
        ((EditText) a.findViewById(R.id.edit_content)).setText("   ");
        TestSupport.click(a.findViewById(R.id.tv_submit));
        // Whitespace-only text counts as empty and is rejected with a toast.
        assertEquals("请输入您的问题", TestSupport.lastToastText());
        TestSupport.settle(200);
        // After waiting 200 ms, an unchanged record count shows that nothing was sent.
        assertEquals(before, Backend.feedbacks().size());

        TestSupport.click(a.findViewById(R.id.radio_4));
        ((EditText) a.findViewById(R.id.edit_content)).setText("其他问题");
        TestSupport.click(a.findViewById(R.id.tv_submit));
        JsonObject sent = feedbackAfter(before);
        // radio_4 is sent as type "0", not as 4.
        assertEquals("0", sent.get("type").getAsString());
        // The removed picture leaves img_url as JSON null even though its upload completed.
        assertTrue(sent.get("img_url").isJsonNull());
        // The screen stays open here because the success dialog's confirm button is never tapped.
        assertFalse(a.isFinishing());
    }
}
