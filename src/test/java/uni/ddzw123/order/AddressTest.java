/*
 * Exercises the address screens against the backend. An address created through the API shows up
 * in the list, where a row can either open the editor or be picked as the screen's result. The
 * editor saves changes, deletes, and builds a region from a three-step picker. Each test signs in
 * a fresh phone, so its address list starts empty, and each save or delete is checked both on
 * screen and in the backend's stored user.
 */
package uni.ddzw123.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.views.user.viewimpl.AddressActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ReceiveAddressActivity;

/** Job 2: the address list, choosing one, editing and deleting it, adding one with the region picker; an empty field is named. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Test
    public void listsChoosesEditsAndDeletes() {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        // The address is created before the list opens, so the list's first load already holds the
        // single row the wait below expects.
        TestSupport.api().createAddress(new UserAddress(1, null, "李四", phone, "广东省", "深圳市", "南山区", "科技园 8 号", "")).blockingFirst();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        TestSupport.waitFor(() -> TestSupport.itemCount(rv) == 1);

        TestSupport.click(TestSupport.row(rv, 0).findViewById(R.id.iv_modify));
        Intent edit = TestSupport.nextStartedActivity();
        assertEquals(ReceiveAddressActivity.class.getName(), TestSupport.targetClass(edit));
        // Tapping the row itself, rather than its edit icon, hands the address back: the list sets
        // RESULT_OK with the address under "addr".
        TestSupport.click(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        UserAddress chosen = (UserAddress) shadowOf(list).getResultIntent().getSerializableExtra("addr");
        assertEquals("李四", chosen.consignee);

        // The intent started by the edit icon is reused, so the editor opens on the existing
        // address and saving updates it rather than adding one.
        ReceiveAddressActivity r = Robolectric.buildActivity(ReceiveAddressActivity.class, edit).setup().get();
        EditText consignee = r.findViewById(R.id.et_consignee);
        // An empty consignee stops the save with a toast and the screen stays open, so the second
        // save below runs on the same instance.
        consignee.setText("");
        TestSupport.click(r.findViewById(R.id.tv_save));
        assertEquals("请填写收货人", TestSupport.lastToastText());
        consignee.setText("赵六");
        TestSupport.click(r.findViewById(R.id.tv_save));
        TestSupport.waitFor(r::isFinishing);
        assertEquals("赵六", Backend.user(phone).getAsJsonArray("addresses").get(0).getAsJsonObject().get("consignee").getAsString());

        // A second editor built from the same intent deletes the address; the right toolbar button
        // asks first, and the removal happens after the dialog's confirm button.
        ReceiveAddressActivity d = Robolectric.buildActivity(ReceiveAddressActivity.class, edit).setup().get();
        TestSupport.click(d.findViewById(R.id.right));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_sure));
        TestSupport.waitFor(d::isFinishing);
        assertTrue(Backend.user(phone).getAsJsonArray("addresses").isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addsOneWithTheRegionPicker() {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        // Started with no address in its intent, so saving adds a new address.
        ReceiveAddressActivity r = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();
        ((EditText) r.findViewById(R.id.et_consignee)).setText("张三");
        ((EditText) r.findViewById(R.id.et_phone)).setText("139 1234 5678");
        ((EditText) r.findViewById(R.id.et_address)).setText("长安街 1 号");
        TestSupport.click(r.findViewById(R.id.tv_save));
        assertEquals("请选择所在地区", TestSupport.lastToastText());
        TestSupport.click(r.findViewById(R.id.tv_region));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list is reached from its close button, two parents up and then the third
        // child, so this line depends on the dialog's layout.
        ListView choices = (ListView) ((ViewGroup) picker.findViewById(R.id.close).getParent().getParent()).getChildAt(2);
        for (String name : new String[]{"北京市", "北京市", "东城区"}) {
            // The position is looked up afresh on each step because each pick moves the list on to
            // the next level. Idling the main looper lets the picker handle the click before the
            // next lookup.
            int at = ((ArrayAdapter<String>) choices.getAdapter()).getPosition(name);
            choices.performItemClick(null, at, at);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(picker.isShowing());
        assertEquals("北京市 北京市 东城区", ((TextView) r.findViewById(R.id.tv_region)).getText().toString());
        TestSupport.click(r.findViewById(R.id.tv_save));
        TestSupport.waitFor(r::isFinishing);
        JsonObject saved = Backend.user(phone).getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("东城区", saved.get("district").getAsString());
        // The phone was typed with spaces, and the stored value has them removed.
        assertEquals("13912345678", saved.get("phone").getAsString());
        assertEquals("北京市", ((UserAddress) shadowOf(r).getResultIntent().getSerializableExtra("addr")).province);
    }
}
