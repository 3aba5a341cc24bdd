/*
 * Drives BaseActivity through a minimal concrete subclass. The test sets a title and checks that
 * it lands in the layout's title view. It then opens the loading dialog, checks its message, and
 * checks that showContent hides that same dialog instance.
 */
package uni.ddzw123.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uni.ddzw123.R;

/** BaseActivity's toolbar binding and its loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    /**
     * A subclass is needed because BaseActivity asks each screen for its layout id; base_fragment
     * serves here because it holds the title view the test reads.
     */
    public static class Screen extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.base_fragment;
        }
    }

    @Test
    public void toolbarIsBoundAndLoadingFollowsTheShowCalls() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.setTitle("订单");
        assertEquals("订单", ((TextView) screen.findViewById(R.id.title)).getText().toString());

        screen.showLoading("请稍候");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("请稍候", ((TextView) loading.findViewById(R.id.wait_message)).getText().toString());
        screen.showContent();
        assertFalse(loading.isShowing());
    }
}
