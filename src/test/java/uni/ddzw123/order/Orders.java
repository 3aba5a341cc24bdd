package uni.ddzw123.order;

import android.app.Dialog;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.ContactsBody;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.views.user.presenter.IDAuthPresenter;

/** What the order tests share: a user set up through the API, ready to order. */
final class Orders {
    private Orders() {}

    /** A user with an address, a checked ID and an emergency contact: ready to order. */
    static String readyUser() throws IOException {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        TestSupport.api().createAddress(new UserAddress(1, null, "李四", phone, "广东省", "深圳市", "南山区", "科技园 8 号", "")).blockingFirst();
        File front = TestSupport.imageFile("front"), back = TestSupport.imageFile("back");
        TestSupport.api().identityInfo(IDAuthPresenter.getPart("front", front), IDAuthPresenter.getPart("back", back)).blockingFirst();
        TestSupport.api().contactsInfo(new ContactsBody("王五", "13912345678", "朋友")).blockingFirst();
        return phone;
    }

    /** Plays the user back from the face check page of the order, then waits for the assessment dialog. */
    static void faceChecked(ActivityController<?> c, String orderNo) {
        TestSupport.waitFor(() -> "未检测到支付宝客户端，请安装后重试。".equals(TestSupport.lastToastText())); // the face check url came (no Alipay here: its toast)
        Backend.passFace(orderNo);
        c.pause().resume();
        TestSupport.waitFor(() -> {
            TestSupport.advance(300);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_jump_assess) != null;
        });
    }
}
