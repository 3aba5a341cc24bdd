/*
 * Tests the profile form. pick opens the address dialog, gathers its whole view tree with collect,
 * turns each NumberPicker in tree order to the given index, and taps the view whose text is 确定.
 * The tests then check the address text, the fields saved on Backend, and the toast for each
 * missing or invalid field, in the order the form checks them.
 */
package uni.ddzw123.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.user.viewimpl.InputDataActivity;
import uni.ddzw123.user.UserSteps;

/** Job 3: the profile form with its province/city/area picker. */
@RunWith(RobolectricTestRunner.class)
public class InputDataTest {
    /** Opens the picker, turns its columns to the given indexes (null: as shown) and confirms. */
    private static void pick(InputDataActivity a, int[] to) {
        TestSupport.click(a.findViewById(R.id.tv_address));
        // The address picker is expected to be the newest dialog right after the tap.
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(d.getWindow().getDecorView(), views);
        int column = 0;
        TextView confirm = null;
        for (View v : views) {
            // Pickers are met in tree order, so to[0], to[1] and to[2] go to the first, second and
            // third columns. The array must have an entry for every NumberPicker in the dialog, or
            // the index runs past its end.
            if (v instanceof NumberPicker && to != null) ((NumberPicker) v).setValue(to[column++]);
            // The confirm button is found by its text rather than an id. If several views match,
            // the last one in tree order wins; if none match, confirm stays null.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) confirm = (TextView) v;
        }
        TestSupport.click(confirm);
        assertFalse(d.isShowing());
    }

    /**
     * Depth-first, with each parent added before its children, so the list follows layout order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void pickedAddressAndProfileAreSaved() {
        TestSupport.api();
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        InputDataActivity a = Robolectric.setupActivity(InputDataActivity.class);
        assertEquals("填写资料", a.mTitle.getText().toString());
        pick(a, null); // opens on the default 广东省 深圳市 福田区
        TextView address = a.findViewById(R.id.tv_address);
        assertEquals("广东省深圳市福田区", address.getText().toString());
        // The name is typed with surrounding spaces; the realname saved below has them trimmed.
        UserSteps.type(a.findViewById(R.id.edit_name), " 张三 ");
        UserSteps.type(a.findViewById(R.id.edit_id), "44030519900307451X");
        UserSteps.type(a.findViewById(R.id.edit_address), "深南大道 1 号");
        TestSupport.click(a.findViewById(R.id.tv_save_input));
        TestSupport.waitFor(a::isFinishing);
        assertEquals("保存成功", TestSupport.lastToastText());
        JsonObject user = Backend.user(phone);
        assertEquals("张三", user.get("realname").getAsString());
        assertEquals("44030519900307451X", user.get("identify_card").getAsString());
        // contact_address joins the picked region and the typed detail with nothing between them.
        assertEquals("广东省深圳市福田区深南大道 1 号", user.get("contact_address").getAsString());
    }

    @Test
    public void eachMissingFieldGivesItsMessageAndACityWithoutAreasEndsAtTheCity() {
        TestSupport.api();
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        InputDataActivity a = Robolectric.setupActivity(InputDataActivity.class);
        // With nothing filled in, the name is checked first.
        TestSupport.click(a.findViewById(R.id.tv_save_input));
        assertEquals("请输入姓名", TestSupport.lastToastText());
        UserSteps.type(a.findViewById(R.id.edit_name), "张三");
        // A 16-digit id is refused. The 15-digit id below passes on to the address check, so the
        // form accepts the 15-digit form as well as the 18-character one used in the first test.
        UserSteps.type(a.findViewById(R.id.edit_id), "4403051990030745");
        TestSupport.click(a.findViewById(R.id.tv_save_input));
        assertEquals("请输入有效的身份证", TestSupport.lastToastText());
        UserSteps.type(a.findViewById(R.id.edit_id), "440305900307451");
        TestSupport.click(a.findViewById(R.id.tv_save_input));
        assertEquals("请选择地址信息", TestSupport.lastToastText());
        pick(a, new int[]{4, 2, 0}); // 广东省 东莞市, which has no areas
        assertEquals("广东省东莞市", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        pick(a, new int[]{1, 0, 3}); // 上海市 上海市 静安区
        assertEquals("上海市上海市静安区", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        TestSupport.click(a.findViewById(R.id.tv_save_input));
        assertEquals("请输入详细地址", TestSupport.lastToastText());
        // realname still being null after the last failed save shows that no save request reached
        // Backend, and the screen stays open.
        TestSupport.settle(200);
        assertTrue(Backend.user(phone).get("realname").isJsonNull());
        assertFalse(a.isFinishing());
    }
}
