/*
 * Runs the screen for adding a delivery address or editing and deleting an existing one. The
 * fields province, city and district are filled by init when editing, or by the region dialog, and
 * save reads them later. The region dialog works level by level: regionChoices supplies each level
 * from the shared province list. save checks the form, builds a UserAddress and sends it to the
 * presenter to create or update. The presenter answers through onCreateAddress, onUpdateAddress or
 * onDeleteAddress, and each of these closes the screen only on success.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.ProvinceInfo;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.views.user.iview.IReceiveAddress;
import uni.ddzw123.mvp.views.user.presenter.ReceiveAddressPresenter;
import uni.ddzw123.utils.dialog.AddressPickDialog;
import uni.ddzw123.utils.dialog.TipDialog;

/**
 * Adds a delivery address, or edits and deletes the one passed as the "addr" extra. A saved
 * address goes back to the caller as the "addr" extra with RESULT_OK.
 */
public class ReceiveAddressActivity extends MvpActivity<ReceiveAddressPresenter> implements IReceiveAddress {

    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    /**
     * The address being edited; null when adding one.
     */
    private UserAddress editAddress;
    /**
     * Set by init from the edited address or by the region dialog. save checks only province, so
     * city and district may be empty strings when fewer levels were picked.
     */
    private String province;
    private String city;
    private String district;
    /**
     * The address built by the last save. It is kept because onUpdateAddress receives only a
     * success flag, and this object is what goes back to the caller.
     */
    private UserAddress savedAddress;

    @Override
    protected ReceiveAddressPresenter createPresenter() {
        return new ReceiveAddressPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_address;
    }

    @Override
    protected void init() {
        setToolsBarStyle(false);
        // With no "addr" extra this is null, and the screen runs in add mode.
        editAddress = (UserAddress) getIntent().getSerializableExtra("addr");
        if (editAddress == null) {
            setTitle("新增收货地址");
        } else {
            setTitle("编辑收货地址");
            setRightText("删除");
            etConsignee.setText(editAddress.consignee);
            etPhone.setText(editAddress.phone);
            etAddress.setText(editAddress.address);
            // A default_address of 1 means checked; save writes 1 or 0 back from the box.
            cbDefault.setChecked(editAddress.default_address == 1);
            province = editAddress.province;
            city = editAddress.city;
            district = editAddress.district;
            // The region parts are copied into fields, so save sends these values unchanged unless
            // the user picks a region again.
            tvRegion.setText(editAddress.getProvinceCityStreet().trim());
        }
    }

    @OnClick({R.id.tv_region, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_region:
                showRegionDialog();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        String consignee = etConsignee.getText().toString().trim();
        // Every plain space is removed, not just the outer ones, so "138 0000 0000" is sent as
        // "13800000000".
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        String address = etAddress.getText().toString().trim();
        // The checks run in form order, and the first empty value shows its toast and returns
        // before any request is built.
        if (TextUtils.isEmpty(consignee)) {
            ToastUtils.showShort("请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写手机号码");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写详细地址");
            return;
        }
        // When adding, id and email are null. When editing, they are carried over from the
        // original so the update keeps the same id and email.
        String id = editAddress == null ? null : editAddress.id;
        String email = editAddress == null ? null : editAddress.email;
        savedAddress = new UserAddress(cbDefault.isChecked() ? 1 : 0, id, consignee, phone, province, city, district, address, email);
        if (editAddress == null) {
            mvpPresenter.createAddress(savedAddress);
        } else {
            // The result comes back in onUpdateAddress, which returns savedAddress rather than a
            // server copy.
            mvpPresenter.updateAddress(id, savedAddress);
        }
    }

    /**
     * Province, city, then district from the app's region list (assets/province.json).
     */
    private void showRegionDialog() {
        // This may be null, and regionChoices then returns empty lists.
        List<ProvinceInfo> provinces = InputDataActivity.getProvinceInfos();
        AddressPickDialog dialog = new AddressPickDialog(this);
        // Index 0 is the province and missing levels become "". For example, picking ["A", "B"]
        // sets city "B", district "" and region text "A B".
        dialog.setOnAddressSelectedListener(picked -> {
            province = picked.get(0);
            city = picked.size() > 1 ? picked.get(1) : "";
            district = picked.size() > 2 ? picked.get(2) : "";
            tvRegion.setText(TextUtils.join(" ", picked));
            dialog.dismiss();
        });
        // The dialog passes the names picked so far and receives the choices for the next level.
        dialog.setAddressProvider((picked, receiver) -> receiver.send(regionChoices(provinces, picked)));
        dialog.show();
    }

    /**
     * Returns the next level's choices. With picked empty it gives every province name, with one
     * pick that province's cities, and with two picks that city's areas. With three or more picks,
     * or when nothing matches or a city or area list is null, it returns an empty list. Every
     * province or city whose name matches adds its entries.
     */
    private static List<String> regionChoices(List<ProvinceInfo> provinces, List<String> picked) {
        List<String> choices = new ArrayList<>();
        if (provinces == null) return choices;
        for (ProvinceInfo provinceInfo : provinces) {
            if (picked.isEmpty()) {
                choices.add(provinceInfo.getName());
            } else if (TextUtils.equals(provinceInfo.getName(), picked.get(0)) && provinceInfo.getCityList() != null) {
                for (ProvinceInfo.City cityInfo : provinceInfo.getCityList()) {
                    if (picked.size() == 1) {
                        choices.add(cityInfo.getName());
                    } else if (picked.size() == 2 && TextUtils.equals(cityInfo.getName(), picked.get(1)) && cityInfo.getArea() != null) {
                        choices.addAll(cityInfo.getArea());
                    }
                }
            }
        }
        return choices;
    }

    @Override
    protected void rightIconClick() {
        // Only edit mode shows the right-hand delete text, so in add mode a click here does
        // nothing.
        if (editAddress == null) return;
        TipDialog tipDialog = getTipDialog();
        tipDialog.show();
        tipDialog.setTipTitle("删除地址");
        tipDialog.setTipMessage("确定删除该收货地址吗？");
        tipDialog.setTipClickListener(new TipDialog.TipClickListener() {
            @Override
            public void clickSure() {
                // The result arrives in onDeleteAddress.
                mvpPresenter.delteAddress(editAddress.id);
            }

            @Override
            public void clickCancel() {

            }
        });
    }

    @Override
    public void onCreateAddress(boolean success, UserAddress addressBody) {
        // On failure nothing happens here and the form stays open for another try.
        if (success) {
            ToastUtils.showShort("保存成功");
            // The create path returns the object the presenter hands back, not savedAddress.
            finishWith(addressBody);
        }
    }

    @Override
    public void onUpdateAddress(boolean success) {
        if (success) {
            ToastUtils.showShort("保存成功");
            finishWith(savedAddress);
        }
    }

    @Override
    public void onDeleteAddress(boolean success) {
        if (success) {
            ToastUtils.showShort("删除成功");
            // No result is set, so the caller gets Android's default RESULT_CANCELED with no data.
            finish();
        }
    }

    private void finishWith(UserAddress address) {
        Intent intent = new Intent();
        intent.putExtra("addr", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
