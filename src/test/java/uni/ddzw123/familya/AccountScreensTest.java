/*
 * Drives the account screens of the app built with MyApp against the test backend, checking both
 * what the screen shows and what the backend recorded. The login test walks the code flow step by
 * step: a first code, a second request that needs the picture captcha, a wrong captcha that brings
 * a new key, the right captcha answer, and then a wrong and a right SMS code. The other tests
 * submit the real-name form, list orders by tab and by page, and open the agreement text behind a
 * help entry. Every wait pumps the main looper, because answers arrive on network threads.
 */
package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uni.ddzw123.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.util.SpUtils;
import stubs.backend.FamilyA;
import uni.ddzw123.TestSupport;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.login.LoginActivity;
import uni.ddzw123.view.mine.AgreementActivity;
import uni.ddzw123.view.mine.OrderActivity;
import uni.ddzw123.view.mine.RegistrationActivity;
import uni.ddzw123.view.service.HelpCenterActivity;

/** Login (captcha, code answers, sign-in), Registration, Order and HelpCenter against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AccountScreensTest {

    @Test
    public void codeAnswersThenSignInKeepsTheUser() {
        android.content.Context app = FamilyASteps.app();
        LoginActivity a = FamilyASteps.start(LoginActivity.class, null);
        // The screen fetches a captcha key when it opens; waiting for it gives the later key
        // comparison a starting value.
        waitFor(() -> a.codeKey != null);
        String phone = "13700000001";
        a.mEtPhone.setText(phone);
        TestSupport.click(a.mTvCode);
        // FamilyA can report the code only once the backend has handled the request, so this also
        // proves the click reached it.
        waitFor(() -> FamilyA.lastCode(phone) != null);
        TestSupport.click(a.mTvCode);             // a second code needs the picture captcha
        waitFor(() -> a.mLayoutGraphical.getVisibility() == View.VISIBLE);
        // The key is saved so that the wrong-captcha step can be detected by the key changing.
        String key = a.codeKey;
        a.mEtGraphical.setText("xxxx");
        TestSupport.click(a.mTvCode);             // wrong captcha: a new one is fetched
        waitFor(() -> !key.equals(a.codeKey));
        // captchaAnswer is asked for the current key, which was replaced in the previous step, not
        // for the saved one.
        a.mEtGraphical.setText(FamilyA.captchaAnswer(a.codeKey));
        TestSupport.click(a.mTvCode);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the app has the answer, not only the stand-in
        TestSupport.click(a.mIvDisagree);
        // Picks a six-digit code that is sure to differ from the one sent: if the sent code is
        // 000000, 111111 is entered instead.
        a.mEtCode.setText("000000".equals(FamilyA.lastCode(phone)) ? "111111" : "000000");
        TestSupport.click(a.mTvSubmit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        a.mEtCode.setText(FamilyA.lastCode(phone));
        TestSupport.click(a.mTvSubmit);
        // A successful sign-in finishes the screen with RESULT_OK and leaves the phone as account
        // and a non-empty api_token in SpUtils.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(phone, SpUtils.get(app, "account", ""));
        assertTrue(((String) SpUtils.get(app, "api_token", "")).length() > 0);
        assertNotNull(FamilyA.user(phone));
    }

    @Test
    public void registrationSubmitsNameAndIdCard() {
        FamilyASteps.signIn();
        RegistrationActivity a = FamilyASteps.start(RegistrationActivity.class, null);
        waitFor(() -> a.mEtName.getText().length() > 0);
        // The name from the backend arrives masked, one visible character followed by a star.
        assertEquals("张*", a.mEtName.getText().toString()); // the masked name as the screen sets it
        assertTrue(a.mEtIdcard.getText().toString().contains("*"));
        TestSupport.click(a.mTvSubmit);           // locked: the fields open for editing
        // replace goes through the field's editable, so its input filters apply; the backend then
        // records the name without the digit.
        a.mEtName.getText().replace(0, a.mEtName.length(), "李四5"); // typed: the name keeps Chinese only
        a.mEtIdcard.setText("110101199202021234");
        TestSupport.click(a.mTvSubmit);
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Submitting only opens a confirmation dialog; the record changes after the positive
        // button is pressed.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "李四".equals(FamilyA.user(FamilyASteps.USER).get("realname").getAsString()));
    }

    @Test
    public void ordersByTabAndAnOrderOpensItsLink() {
        FamilyASteps.signIn();
        // With index 5 the seeded user's list holds two orders; tapping the first type row
        // switches to a tab that holds at least five.
        OrderActivity a = FamilyASteps.start(OrderActivity.class, new Intent().putExtra("index", 5));
        waitFor(() -> a.orders.size() == 2);
        TestSupport.click(TestSupport.row(a.mRvType, 0));
        waitFor(() -> a.orders.size() >= 5);
        TestSupport.click(TestSupport.row(a.mRvTypeContent, 0));
        // The rent line must be the total-rent label followed by an amount with exactly two
        // decimals, such as 29.90.
        assertTrue(((android.widget.TextView) a.mRvTypeContent.findViewHolderForAdapterPosition(0).itemView
                .findViewById(uni.ddzw123.R.id.a2_order_rent)).getText().toString().matches("总租金：￥\\d+\\.\\d\\d"));
        // The link is started only after the looper has run, so the test waits for it before
        // taking the intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("h5/order/"));
    }

    @Test
    public void loadMoreShowsTheSecondPageOfOrders() throws java.io.IOException {
        android.content.Context context = FamilyASteps.signIn();
        while (FamilyA.orders(FamilyASteps.USER).size() <= 10) app.core.presenter.Requests.api(context).createOrder(202, 20201, "1").execute();
        OrderActivity a = FamilyASteps.start(OrderActivity.class, null);
        waitFor(() -> a.orders.size() == 10);
        TestSupport.layout(a.mRvTypeContent);
        // Calls the load-more listener the screen set, as the pull-up gesture would.
        FamilyASteps.loadMore(a.mRvContent);
        waitFor(() -> a.orders.size() > 10);
        TestSupport.layout(a.mRvTypeContent);     // re-laid out only once the adapter has told the list
        // layout measures the list up to 20000 px tall, so rows from both pages can be attached at
        // once; more than ten children shows the second page was bound.
        assertTrue(a.mRvTypeContent.getChildCount() > 10);
    }

    @Test
    public void helpCenterItemOpensAgreementText() {
        FamilyASteps.app();
        // Index 1 selects a help section whose list has three entries and shows the programme
        // view.
        HelpCenterActivity a = FamilyASteps.start(HelpCenterActivity.class, new Intent().putExtra("index", 1));
        waitFor(() -> a.dataList.size() == 3);
        assertEquals(View.VISIBLE, a.mViewProgramme.getVisibility());
        // Tapping the first row expands it; the second child of its item container then opens the
        // agreement screen.
        TestSupport.click(TestSupport.row(a.mRvCenterContent, 0));
        ((android.view.ViewGroup) a.mRvCenterContent.findViewHolderForAdapterPosition(0).itemView
                .findViewById(uni.ddzw123.R.id.a2_help_section_items)).getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is started as a real screen so that the text it shows can be
        // checked.
        AgreementActivity agreement = FamilyASteps.start(AgreementActivity.class, next);
        assertEquals("租期结束前寄回即可。", agreement.mTvContent.getText().toString());
    }
}
