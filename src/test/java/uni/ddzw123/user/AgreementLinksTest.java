/*
 * Checks where agreement links lead: the two clickable spans in the sign-in screen's agreement
 * box, and the two rows of AgreementActivity. Each leads to WebActivity with the expected title
 * and a URL that ends in the page's file name. It also checks that, while the agreement box is
 * left unticked on the change-phone screen, repeated submits reuse the same popup and start
 * nothing.
 */
package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.geetest.onelogin.OneLoginHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import razerdp.basepopup.BasePopupWindow;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.user.viewimpl.AgreementActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ChangePhoneActivity;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** The agreement links of the sign-in screen and of AgreementActivity, and the agreement popup. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {

    @After
    public void reset() {
        OneLoginHelper.setTestFailure(null);
    }

    /**
     * Reads the screen's next started intent through its shadow; the URL is also the assertion
     * message, so a failing check shows the URL it actually got.
     */
    private static void assertWeb(Activity from, String title, String pageName) {
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(web));
        assertEquals(title, web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/" + pageName));
    }

    @Test
    public void theAgreementBoxLinksOpenTheTwoPages() {
        // Called only for its setup effect before any screen is built; the returned value is not
        // used.
        TestSupport.api();
        OneLoginHelper.setTestFailure("-20302");
        Login2Activity screen = Robolectric.buildActivity(Login2Activity.class).setup().get();
        TextView box = screen.findViewById(R.id.secret);
        Spanned text = (Spanned) box.getText();
        // The spans come back in text order: the first opens the user agreement and the second
        // opens the privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(box);
        assertWeb(screen, screen.getString(R.string.user_service_policy), "UserAgreement.html");
        links[1].onClick(box);
        assertWeb(screen, screen.getString(R.string.terms_of_service), "privacy.html");
    }

    @Test
    public void agreementScreenOpensEachAgreement() {
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TestSupport.click(screen.findViewById(R.id.service));
        assertWeb(screen, screen.getString(R.string.user_service_policy), "UserAgreement.html");
        TestSupport.click(screen.findViewById(R.id.privacy));
        assertWeb(screen, screen.getString(R.string.terms_of_service), "privacy.html");
    }

    @Test
    public void thePopupShowsOnceHoweverOftenTheBoxIsMissed() {
        TestSupport.api();
        // The agreement box is never ticked here, so each tap on change meets the agreement gate
        // instead of submitting.
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        UserSteps.type(screen.findViewById(R.id.number), TestSupport.newPhone());
        UserSteps.type(screen.findViewById(R.id.code), "123456");
        TestSupport.click(screen.findViewById(R.id.change));
        // SmsLoginTest.fieldOf reads the popup the screen holds. The second tap must leave the
        // same instance in place, and the screen must start no activity.
        BasePopupWindow first = SmsLoginTest.fieldOf(screen);
        assertTrue(first.isShowing());
        TestSupport.click(screen.findViewById(R.id.change));
        assertTrue(first == SmsLoginTest.fieldOf(screen));
        assertFalse(shadowOf(screen).getNextStartedActivity() != null);
    }
}
