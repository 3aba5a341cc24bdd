/*
 * Covers secondary screens: the goods detail sheets and bottom buttons; search with hot chips,
 * typed queries, sort tabs, the clear icon and history; the login agreement tick and links;
 * sign-out and the recommend switch in settings; AgreementActivity's HTML and web modes; and the
 * help center chat. The two chat paths share chatAfterSignIn, which plays the whole signed-out
 * gate: confirm, login screen, token stored, result delivered, then the customer-service activity
 * opens.
 */
package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uni.ddzw123.TestSupport.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.qiyukf.unicorn.api.ServiceStubActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import app.core.util.SpUtils;
import stubs.backend.FamilyA;
import uni.ddzw123.TestSupport;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.MainActivity;
import uni.ddzw123.view.home.GoodsDetailActivity;
import uni.ddzw123.view.home.SearchActivity;
import uni.ddzw123.view.login.LoginActivity;
import uni.ddzw123.view.mine.AgreementActivity;
import uni.ddzw123.view.mine.SetActivity;
import uni.ddzw123.view.service.HelpCenterActivity;

/** GoodsDetail sheets/home/chat, Search (hot chip, typed, sort, clear icon, history), Login agreement, Set, Agreement and HelpCenter chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MoreScreensTest {

    /** Signed out: tap, confirm the gate, sign in on the login screen, come back; the chat opens. */
    private static void chatAfterSignIn(Activity a, View button) {
        while (shadowOf(a).getNextStartedActivityForResult() != null) shadowOf(a).getNextStartedActivity();
        // Queued start-for-result intents are drained first, so the login intent read after the
        // gate is the one this tap produced.
        TestSupport.click(button);
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling the looper lets the gate's positive handler start the login screen before the
        // shadow is read.
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Writing the backend's token for USER into api_token stands for a completed sign-in, so
        // the RESULT_OK that follows finds the user signed in.
        SpUtils.put(a, "api_token", FamilyA.tokenFor(FamilyASteps.USER));
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(ServiceStubActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }

    @Test
    public void detailSheetsHomeAndChat() {
        FamilyASteps.app();
        MainActivity m = FamilyASteps.start(MainActivity.class, null);
        // Selecting tab 2 first lets the check after the home tap show the pager moving back to 0.
        m.selectTab(2);
        GoodsDetailActivity a = FamilyASteps.start(GoodsDetailActivity.class, new Intent().putExtra("id", 202));
        waitFor(() -> a.goodsDetail != null);
        TestSupport.click(a.mTvServiceContent);
        assertTrue(a.serviceDialog.isShowing());
        // The service row and the parameter row each open a dialog whose list, found by raw id,
        // holds two entries for goods 202.
        assertEquals(2, ((RecyclerView) a.serviceDialog.findViewById(2131231014)).getAdapter().getItemCount());
        TestSupport.click(a.mTvParamContent);
        assertTrue(a.paramDialog.isShowing());
        assertEquals(2, ((RecyclerView) a.paramDialog.findViewById(2131231554)).getAdapter().getItemCount());
        // The home button moves the running MainActivity to tab 0 and also starts MainActivity,
        // which is the intent checked next.
        TestSupport.click(a.mLayoutBottomHome);
        assertEquals(0, m.mViewPager.getCurrentItem());
        assertEquals(MainActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        chatAfterSignIn(a, a.mLayoutBottomService);
    }

    @Test
    public void searchHotChipTypedSortTabsClearIconThenHistoryAndClear() {
        FamilyASteps.app();
        SearchActivity a = FamilyASteps.start(SearchActivity.class, null);
        waitFor(() -> a.hotList.size() == 3);
        TestSupport.click(TestSupport.row(a.mRvHot, 1));       // 华为
        // Row 1 of the hot list runs a hot-word search, which moves the screen to viewState 2 with
        // searchType 3 and a single result, goods 202.
        waitFor(() -> a.viewState == 2 && a.resultList.size() == 1 && a.resultList.get(0).goods_id == 202);
        assertEquals(3, a.searchType);
        a.mEtLookup.setText("Air");
        TestSupport.click(a.mTvLookup);           // MacBook Air (90 days), iPad Air (15 days)
        waitFor(() -> a.mLayoutData.getVisibility() == View.VISIBLE && a.resultList.size() == 2 && a.resultList.get(0).goods_id == 204);
        // The short tab puts the shorter lease first (goods 206) and the long tab the longer one
        // (goods 204); the long tab also sets sortType 3.
        TestSupport.click(a.mTvShort);
        waitFor(() -> a.resultList.size() == 2 && a.resultList.get(0).goods_id == 206);
        TestSupport.click(a.mTvLong);
        waitFor(() -> a.resultList.size() == 2 && a.resultList.get(0).goods_id == 204);
        assertEquals(3, a.sortType);
        long t = SystemClock.uptimeMillis();           // a tap on the clear icon at the right end
        // An ACTION_UP one pixel inside the right edge lands on the clear drawable, and the
        // handler empties the text.
        a.mEtLookup.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, a.mEtLookup.getWidth() - 1, 5, 0));
        assertEquals("", a.mEtLookup.getText().toString());
        TestSupport.click(a.findViewById(uni.ddzw123.R.id.iv_back)); // the default view, with both searches in the history
        // History lists the newest search first, so the typed word comes before the hot word.
        waitFor(() -> a.historyList.size() == 2 && "Air".equals(a.historyList.get(0)));
        // Clearing the history hides the whole history block.
        TestSupport.click(a.mIvClear);
        waitFor(() -> a.mLayoutHistory.getVisibility() == View.GONE);
    }

    @Test
    public void loginAgreementTickAndLinks() {
        FamilyASteps.app();
        LoginActivity a = FamilyASteps.start(LoginActivity.class, null);
        // Each tap on the disagree image flips the agree flag.
        TestSupport.click(a.mIvDisagree);
        assertTrue(a.agree);
        TestSupport.click(a.mIvDisagree);
        assertFalse(a.agree);
        // Both the user link and the privacy link open AgreementActivity in type 0 with an https
        // url.
        for (View link : new View[]{a.mTvDisagreeUser, a.mTVDisagreePrivacy}) {
            TestSupport.click(link);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(0, next.getIntExtra("type", -1));
            assertTrue(next.getStringExtra("url").startsWith("https://"));
        }
    }

    @Test
    public void setSignOutAndRecommendSwitch() {
        android.content.Context app = FamilyASteps.signIn();
        SetActivity a = FamilyASteps.start(SetActivity.class, null);
        // Unchecking the switch writes is_recommend as false at once; reading with a TRUE default
        // means a missing write would fail the check.
        a.recommendSwitch.setChecked(false);
        assertEquals(Boolean.FALSE, SpUtils.get(app, "is_recommend", Boolean.TRUE));
        TestSupport.click(a.mTvLogout);
        // Confirming sign-out finishes the screen and leaves an empty api_token.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals("", SpUtils.get(app, "api_token", ""));
    }

    @Test
    public void agreementHtmlAndWebHistoryBack() {
        FamilyASteps.app();
        // Type 1 renders the content as HTML text in the word layout: the strong tag is dropped
        // and the br becomes a newline.
        AgreementActivity html = FamilyASteps.start(AgreementActivity.class, new Intent().putExtra("type", 1)
                .putExtra("title", "帮助").putExtra("item_title", "押金").putExtra("content", "<strong>免押</strong><br>可退"));
        assertEquals(View.VISIBLE, html.mLayoutWord.getVisibility());
        assertEquals("押金", html.mTvItemTitle.getText().toString());
        assertEquals("免押\n可退", html.mTvContent.getText().toString());
        String base = TestSupport.backend().baseUrl();
        // Type 0 loads the given url into the WebView.
        AgreementActivity a = FamilyASteps.start(AgreementActivity.class, new Intent().putExtra("type", 0).putExtra("url", base + "h5/user"));
        assertEquals(base + "h5/user", shadowOf(a.mWebContent).getLastLoadedUrl());
        a.jumpCurrentChoose(1, 0, "活动", base + "h5/act"); // the page's bridge: title before url
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(base + "h5/act", h5.getStringExtra("url"));
        assertEquals("活动", h5.getStringExtra("title"));
        // With two history entries the WebView can go back, so the first back press is turned into
        // one goBack call and the activity stays open.
        shadowOf(a.mWebContent).pushEntryToHistory(base + "h5/user"); // the pages the view went through
        shadowOf(a.mWebContent).pushEntryToHistory(base + "h5/privacy");
        back(a);
        assertFalse(a.isFinishing());
        assertEquals(1, shadowOf(a.mWebContent).getGoBackInvocations());
        back(a);
        assertTrue(a.isFinishing());
    }

    private static void back(Activity a) {
        // Sends both a down and an up event so the activity's back handling runs through
        // dispatchKeyEvent, not a direct onKeyDown call.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) a.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void helpCenterChatIsGatedBySignIn() {
        FamilyASteps.app();
        // Index 0 opens the first help topic; the contact view is gated the same way as the detail
        // screen's chat button.
        HelpCenterActivity a = FamilyASteps.start(HelpCenterActivity.class, new Intent().putExtra("index", 0));
        chatAfterSignIn(a, a.mTvContact);
    }
}
