/*
 * Collects a name, an ID card number and an address, and sends them as a UserInfoBody through
 * InputDataPresenter. At init, a province/city/area list is read from a bundled JSON asset and
 * turned into three nested lists indexed alike, which feed a three-column picker. The picker
 * writes the chosen region into tvAddress. Saving checks each field in turn, stops at the first
 * failure with a toast, and closes the screen once the presenter reports success.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.common.RegexUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.ProvinceInfo;
import uni.ddzw123.mvp.model.UserInfoBody;
import uni.ddzw123.mvp.views.user.iview.IInputData;
import uni.ddzw123.mvp.views.user.presenter.InputDataPresenter;

public class InputDataActivity extends MvpActivity<InputDataPresenter> implements IInputData {

    @BindView(R.id.edit_name)
    AppCompatEditText editName;
    @BindView(R.id.edit_id)
    AppCompatEditText editId;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edit_address)
    AppCompatEditText editAddress;
    /**
     * options1Items[i] is a province. options2Items[i][j] is the name of city j in that province.
     * options3Items[i][j] is that city's area list. All three must share the same indices for the
     * picker to work.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * Set only after loadData finishes. Until then, the picker refuses to open.
     */
    private boolean mHasLoaded;


    @Override
    protected InputDataPresenter createPresenter() {
        return new InputDataPresenter(this);
    }

    @Override
    protected void init() {
        setTitle("填写资料");
        setToolsBarStyle(true);

        // The asset is read and parsed on the calling thread, so the data is loaded before init
        // returns.
        loadData(getProvinceInfos());
    }

    /**
     * Reads the province.json asset and parses it with Gson as a List of ProvinceInfo.
     */
    public static List<ProvinceInfo> getProvinceInfos() {
        //获取assets目录下的json文件数据
        String json = ResourceUtils.readStringFromAssert("province.json");
        //解析的目标类型
        Type listType = new TypeToken<List<ProvinceInfo>>() {
        }.getType();
        //返回解析后的列表
        return JsonUtil.fromJson(json, listType);
    }

    /**
     * 初始化城市数据
     */
    private void loadData(List<ProvinceInfo> provinceinfos) {
        // 选项1
        options1Items = provinceinfos;
        for (ProvinceInfo provinceInfo : provinceinfos) {//遍历省份
            List<String> options2Items_01 = new ArrayList<>();
            List<List<String>> options3Items_01 = new ArrayList<>();
            for (ProvinceInfo.City city : provinceInfo.getCityList()) {//遍历该省份的所有城市
                String cityName = city.getName();
                options2Items_01.add(cityName);//添加城市
                List<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (city.getArea() == null || city.getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(city.getArea());
                }
                options3Items_01.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
        mHasLoaded = true;
    }

    private void showPickerView(boolean isDialog) {
        if (!mHasLoaded) {
            ToastUtils.showShort("数据加载中...");
            return;
        }
        // The picker opens on a default region found by name.
        int[] defaultCity = getDefaultCity();
        // The names from the three selected columns are joined with no separator, for example
        // "广东省" + "深圳市" + "福田区". A city with no areas adds an empty string.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (view, options1, options2, options3) -> {
            String text = options1Items.get(options1).getPickerViewText() +
                    options2Items.get(options1).get(options2) +
                    options3Items.get(options1).get(options2).get(options3);
            tvAddress.setText(text);
            return false;
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(isDialog)
                .setSelectOptions(defaultCity[0], defaultCity[1], defaultCity[2])
                .build();
        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.show();
    }

    /**
     * Returns province, city and area indices for the default region. Any level that isn't found
     * stays 0. For example, if 广东省 is at index 18 and 深圳市 at index 2 but 福田区 is missing, the
     * result is {18, 2, 0}.
     */
    private int[] getDefaultCity() {
        int[] ints = new int[3];
        for (int i = 0; i < options1Items.size(); i++) {
            ProvinceInfo provinceInfo = options1Items.get(i);
            if ("广东省".equals(provinceInfo.getName())) {//默认显示深圳市福田区
                ints[0] = i;
                List<ProvinceInfo.City> cityList = provinceInfo.getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    ProvinceInfo.City city = cityList.get(j);
                    if ("深圳市".equals(city.getName())) {
                        ints[1] = j;
                        List<String> area = city.getArea();
                        // This reads the raw area list, not the padded copy made in loadData.
                        for (int k = 0; k < area.size(); k++) {
                            if ("福田区".equals(area.get(k))) {
                                ints[2] = k;
                                return ints;
                            }
                        }
                        return ints;
                    }
                }
                return ints;
            }
        }
        return ints;
    }

    private void onClickSaveInfo() {
        String name = editName.getText().toString().trim();
        String idCard = editId.getText().toString().trim();
        String adressChose = tvAddress.getText().toString().trim();
        String adressEdit = editAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }

        // Both the 15-digit and the 18-digit ID formats are accepted.
        if (!RegexUtils.isIDCard15(idCard) && !RegexUtils.isIDCard18(idCard)) {
            ToastUtils.showShort("请输入有效的身份证");
            return;
        }

        if (TextUtils.isEmpty(adressChose)) {
            ToastUtils.showShort("请选择地址信息");
            return;
        }

        if (TextUtils.isEmpty(adressEdit)) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }

        // The picker text and the typed detail are joined with no separator to form a single
        // address string.
        mvpPresenter.updateUserInfo(new UserInfoBody(name, idCard, adressChose + adressEdit));
    }

    @OnClick({R.id.tv_address, R.id.tv_save_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                showPickerView(false);
                break;
            case R.id.tv_save_input:
                onClickSaveInfo();

                break;
        }
    }

    @Override
    public void onUpateUserInfo(Boolean isSuccess) {
        // Only success gives feedback and closes the screen. On failure the entered data stays in
        // place.
        if (isSuccess) {
            ToastUtils.showShort("保存成功");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_data;
    }
}
