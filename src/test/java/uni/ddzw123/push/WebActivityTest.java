/*
 * Tests the page of a borrow product as opened through WebActivity.startWebActivity. The signed-in
 * user's token is part of the URL. The test checks the customer-service button, then presses back.
 * It expects a retention dialog that offers another product, and accepting the offer opens that
 * product's page with the same token and finishes the current page.
 */
package uni.ddzw123.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ServiceStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.web.WebActivity;

/** The H5 page of a borrow product: customer-service button, and the retention offer on leaving. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void borrowPageOffersItsRetentionProductOnLeaving() {
        // The URLs are built on the test backend's base URL, so the offer's URL can be compared
        // exactly.
        String base = TestSupport.backend().baseUrl();
        User user = new User();
        user.setId("5");
        user.setToken("tk5");
        MainModel.getInstance().setUser(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument matches the id in the URL, and the final true opens the page in its
        // borrow-product form, which this test depends on.
        WebActivity.startWebActivity(host, "消费贷", base + "h5/loan?id=2&token=tk5", "2", true);
        // Builds the page from the intent the host started, as the system would.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.answered(); // the borrow product's retention offer

        View customer = page.findViewById(R.id.iv_web_customer);
        assertEquals(View.VISIBLE, customer.getVisibility());
        customer.performClick();
        assertEquals(ServiceStubActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Back shows the retention dialog instead of closing the page straight away.
        page.onBackPressed();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tip_message);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("信用贷"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_sure).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The offered product has id 1, and the current user's token is carried into its URL.
        assertEquals(base + "h5/loan?id=1&token=tk5", next.getStringExtra("url"));
        assertTrue(page.isFinishing());
    }
}
