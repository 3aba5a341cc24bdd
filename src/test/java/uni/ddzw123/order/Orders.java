package uni.ddzw123.order;

import java.io.File;
import java.io.IOException;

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
}
