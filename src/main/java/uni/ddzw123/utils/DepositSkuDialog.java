/*
 * Shows a bottom-anchored dialog for picking one rental SKU and optional assurance items, and
 * reports the choice through DepositSkuCallback. setSkuData first adds two extra attributes, lease
 * term and plan, to each SKU's compose list. It then passes the list to SkuSelectScrollView and
 * preselects the first SKU whose status is positive. The scroll view reports full and partial
 * choices through OnSkuListener. Each report updates selectedSku, the selecting flag, the price
 * views and the header text, and forwards that text to the callback. While no complete SKU is
 * chosen, the prices show the lowest value of each rent field across all SKUs.
 */
package uni.ddzw123.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.widget.Toast;

import app.common.adapter.AssureAdapter;
import app.core.util.AppUtils;
import app.core.util.AlertDialogHelper;
import app.core.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.AssureBean;
import uni.ddzw123.bean.ComposeSkuBean;
import uni.ddzw123.bean.SkuBean;
import uni.ddzw123.utils.view.CustomMoneyView;
import uni.ddzw123.utils.view.OnSkuListener;
import uni.ddzw123.utils.view.SkuSelectScrollView;

/**
 * Views are injected by ButterKnife inside initViews, and every listener set up there reads the
 * shared public fields below.
 */
public class DepositSkuDialog extends Dialog {

    @BindView(R.id.tv_compose_total)
    public TextView mTvComposeTotal;
    @BindView(R.id.iv_sku_img)
    public ImageView mIvSkuImg;
    @BindView(R.id.tv_day_rent)
    public CustomMoneyView mTvDayRent;
    @BindView(R.id.tv_month_rent)
    public TextView mTvMonthRent;
    @BindView(R.id.tv_total_rent)
    public TextView mTvTotalRent;
    @BindView(R.id.tv_buy_price)
    public TextView mTvBuyPrice;
    @BindView(R.id.iv_buy_price)
    public ImageView mIvBuyPrice;
    @BindView(R.id.scrollSkuList)
    public SkuSelectScrollView scrollSkuList;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_close)
    public TextView mTvClose;
    @BindView(R.id.layout_total)
    public RelativeLayout mLayoutTotal;
    @BindView(R.id.layout_assure)
    public LinearLayout mLayoutAssure;
    @BindView(R.id.rv_assure)
    public RecyclerView mRvAssure;

    /**
     * This is the caller's own list object after appendLeaseOptions has extended it.
     */
    public List<SkuBean> skuList;
    /**
     * Starts empty and is replaced only by the two-argument constructor; the is_select flags of
     * its entries are changed in place by this dialog.
     */
    public List<AssureBean> assureList=new ArrayList<>();

    public DepositSkuCallback callback;

    /**
     * appendLeaseOptions changes the given list and each SKU's compose list in place, so passing
     * the same list again adds another lease-term and plan pair. An empty list leaves the scroll
     * view unset and no minima computed.
     */
    public void setSkuData(List<SkuBean> skuList, DepositSkuCallback callback) {
        this.skuList = appendLeaseOptions(skuList); // 在每个复合sku末尾增加租期和方案两项
        this.callback = callback;
        if (skuList.size() > 0) {
            selectFirstAvailableSku();
        }
    }



    /**
     * Null while only a partial combination is chosen; the confirm button needs it non-null.
     */
    public SkuBean selectedSku;
    /**
     * findLowestRents computes each minimum independently, so the four values can come from
     * different SKUs.
     */
    public double minDayRent = 0;
    public double minMonthRent = 0;
    public double minTotalRent = 0;
    public double minBuyPrice = 0;
    /**
     * Position of the SKU with the lowest day rent; only its image is used when nothing is
     * selected.
     */
    public int minDayRentIndex = 0;

    /**
     * True when at least one attribute has a value; it picks between the two prefixes shown in
     * mTvComposeTotal.
     */
    public boolean selecting;
    public Context context;

    public AssureAdapter assureAdapter;

    /**
     * Inflates and binds the content view immediately, so the view fields are usable before show()
     * is called.
     */
    public DepositSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    /**
     * The call to this(...) already ran initViews with the empty default list. The second call
     * re-inflates and rebinds, so visibility and the adapter use the list given here.
     */
    public DepositSkuDialog(Context context, List<AssureBean> assureList) {
        this(context, R.style.a2_sku_dialog);
        this.assureList=assureList;
        initViews();
    }

    /**
     * Joins the assure_id of every item whose is_select is 1. For ids 3 and 7 the builder holds
     * "3,7,", and cutting the last character gives "3,7". With nothing selected it returns an
     * empty string.
     */
    public final String buildAssureIds(){
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<assureList.size();i++){
            AssureBean assureBean=assureList.get(i);
            if (assureBean.is_select==1){
                sb.append(assureBean.assure_id);
                sb.append(",");
            }
        }
        if(!StringUtils.isEmpty(sb.toString())){
            return sb.substring(0,sb.length()-1);
        }
        return sb.toString();
    }

    /**
     * Builds space-separated header text from the scroll view's current attributes, using the
     * chosen value where one exists and otherwise the attribute name as a prompt. It also sets
     * selecting to true if any value is present, and callers read that flag right after. Returns
     * null when the scroll view gives no list.
     */
    public final String buildSkuSpecText() {
        List<ComposeSkuBean> skuSpecBean = scrollSkuList.getSelectedAttributeList();
        if (skuSpecBean != null) {
            // Reset first so the flag reflects only this pass.
            setSelecting(false);
            StringBuilder sb = new StringBuilder();
            List<ComposeSkuBean> composeSku = skuSpecBean;
            int totalSize = composeSku.size();
            for (int i = 0; i < totalSize; i++) {
                ComposeSkuBean sku = composeSku.get(i);
                if (i != 0) {
                    sb.append(" ");
                }
                if (TextUtils.isEmpty(sku.getValue())) {
                    sb.append(sku.getName());
                } else {
                    sb.append(sku.getValue());
                    setSelecting(true);
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Each SKU's compose list must be non-null and modifiable, because entries are added to it
     * directly. For a lease term of 30, the first entry gets value "30天" and value_id 30, with
     * name id -2. The second entry gets name id -1, stores the lease code as value_id, and takes
     * one of two texts depending on whether that code equals 1.
     */
    public final List<SkuBean> appendLeaseOptions(List<SkuBean> skuList){
        for (int i=0;i<skuList.size();i++){
            SkuBean skuBean=skuList.get(i);
            List<ComposeSkuBean> composeSkuBeans=skuBean.getCompose_sku();
             ComposeSkuBean leaseBean=new ComposeSkuBean();
             int leaseTerm=skuBean.getLease_term();
            leaseBean.setName("租期");
            leaseBean.setName_id(-2);
            leaseBean.setValue(leaseTerm+"天");
            leaseBean.setValue_id(leaseTerm);
            composeSkuBeans.add(leaseBean);
            ComposeSkuBean leaseTypeBean=new ComposeSkuBean();
            int lease=skuBean.getLease();
            leaseTypeBean.setName("方案");
            leaseTypeBean.setName_id(-1);
            leaseTypeBean.setValue(lease==1?"租完归还/续租/买断":"租完即送");
            leaseTypeBean.setValue_id(lease);
            composeSkuBeans.add(leaseTypeBean);
            skuList.get(i).setCompose_sku(composeSkuBeans);
        }
        return  skuList;
    }

    /**
     * One pass keeps a running minimum for each of the four price strings, with index 0 seeding
     * every minimum. Comparisons are strict, so ties keep the earliest SKU: day rents 2.5, 1.8,
     * 1.8 leave minDayRentIndex at 1. Every price string must parse as a double, or parseDouble
     * throws.
     */
    public final void findLowestRents() {
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean skuBean = skuList.get(i);
            double dayRent = Double.parseDouble(skuBean.getDay_lease_rent());

            System.out.println(dayRent);

            if (i == 0) {
                minDayRentIndex = i;
                minDayRent = dayRent;
            } else {
                if (dayRent < minDayRent) {
                    minDayRentIndex = i;
                    minDayRent = dayRent;
                }
            }

            double monthRent = Double.parseDouble(skuBean.getMonth_lease_rent());
            if (i == 0) {
                minMonthRent = monthRent;
            } else {
                if (monthRent < minMonthRent) {
                    minMonthRent = monthRent;
                }
            }

            double totalRent = Double.parseDouble(skuBean.getTotal_lease_rent());
            if (i == 0) {
                minTotalRent = totalRent;
            } else {
                if (totalRent < minTotalRent) {
                    minTotalRent = totalRent;
                }
            }

            double buyPrice = Double.parseDouble(skuBean.getBuy_out_price());
            if (i == 0) {
                minBuyPrice = buyPrice;
            } else {
                if (buyPrice < minBuyPrice) {
                    minBuyPrice = buyPrice;
                }
            }
        }
    }

    /**
     * Marks the first item and every item with choose equal to 1 as selected, without clearing any
     * others, and hides the section when the list is empty. It touches mLayoutAssure, so it must
     * run after binding.
     */
    public final void updateAssureVisibility(){
        if(assureList.size()>0){
            mLayoutAssure.setVisibility(View.VISIBLE);
            for (int i=0;i<assureList.size();i++){
                AssureBean assureBean=assureList.get(i);
                if(i==0){
                    assureBean.is_select=1;
                }
                if(assureBean.choose==1){
                    assureBean.is_select=1;
                }
            }

        }else{
            mLayoutAssure.setVisibility(View.GONE);
        }
    }

    /**
     * With a selected SKU, shows that SKU's own price strings as they are. Otherwise it shows the
     * minima formatted to two decimals, so 1.8 becomes "1.80", along with the image of the SKU at
     * minDayRentIndex. That fallback reads skuList and the minima, so findLowestRents must have
     * run first.
     */
    public final void updatePriceViews() {
        if (selectedSku != null) {
            if (!TextUtils.isEmpty(selectedSku.getSku_img())) {
                new RequestOptions();
                RequestOptions options = new RequestOptions()
                        .transform(new RoundedCorners(AppUtils.dp2px(context, 10.0F)));
                Glide.with(context)
                        .load(selectedSku.getSku_img())
                        .apply(options)
                        .into(mIvSkuImg);
            }

            mTvDayRent.setMoneyText(selectedSku.getDay_lease_rent() + "/天");
            mTvMonthRent.setText("￥" + selectedSku.getMonth_lease_rent());
            mTvTotalRent.setText("￥" + selectedSku.getTotal_lease_rent());
            // Only is_buy_out equal to 1 shows the buy-out price; any other value shows the
            // unsupported text in the other colour.
            if (selectedSku.getIs_buy_out() == 1) {
                mTvBuyPrice.setText("￥" + selectedSku.getBuy_out_price());
                mTvBuyPrice.setTextColor(AppUtils.getColor(context, R.color.a_sku_price_off));
            } else {
                mTvBuyPrice.setText("不支持");
                mTvBuyPrice.setTextColor(AppUtils.getColor(context, R.color.a_sku_price_on));
            }
        } else {
            if (!TextUtils.isEmpty(skuList.get(minDayRentIndex).getSku_img())) {
                new RequestOptions();
                RequestOptions options = new RequestOptions()
                        .transform(new RoundedCorners(AppUtils.dp2px(context, 10.0F)));
                Glide.with(context)
                        .load(skuList.get(minDayRentIndex).getSku_img())
                        .apply(options)
                        .into(mIvSkuImg);
            }

            DecimalFormat df = new DecimalFormat("0.00");

            mTvDayRent.setMoneyText(df.format(minDayRent) + "/天");
            mTvMonthRent.setText("￥" + df.format(minMonthRent));
            mTvTotalRent.setText("￥" + df.format(minTotalRent));
            mTvBuyPrice.setText("￥" + df.format(minBuyPrice));
            mTvBuyPrice.setTextColor(AppUtils.getColor(context, R.color.a_sku_price_off));
        }
    }

    /**
     * Inflates the layout into the window and binds the fields before anything uses them. The
     * listeners registered below share selectedSku, assureList and the selecting flag.
     */
    public final void initViews() {
        View view = View.inflate(context, R.layout.a2_dialog_sku, null);
        getWindow().setContentView(view);

        ButterKnife.bind(this, view);


        updateAssureVisibility();
        mRvAssure.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false));
        assureAdapter=new AssureAdapter(assureList);
        mRvAssure.setAdapter(assureAdapter);
        mRvAssure.scrollToPosition(0);
        // Items with choose equal to 1 cannot be toggled and show a notice instead. A tap on any
        // other item flips is_select between 0 and 1 and redraws the whole list.
        assureAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if(assureList.get(position).choose==1){
                Toast.makeText(context, "当前意外保险为必选，不可取消", Toast.LENGTH_SHORT).show();
            }else{
                //选择或反选
                if(assureList.get(position).is_select==1){
                    assureList.get(position).is_select=0;
                }else{
                    assureList.get(position).is_select=1;
                }
                assureAdapter.notifyDataSetChanged();
            }

        });

        mIvBuyPrice.setOnClickListener(v -> {
            AlertDialogHelper.show(context, "买断金", "买断金是指该款商品到期买断所需款项，如需提前买断以发起买断时页面展示支付金额为准。");
        });

        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

        scrollSkuList.setOnSkuListener(new OnSkuListener() {
            @Override
            public void onSkuSelected(SkuBean skuBean) {
                selectedSku = skuBean;
                List<ComposeSkuBean> composeSkuLists = selectedSku.getCompose_sku();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < composeSkuLists.size(); i++) {
                    ComposeSkuBean composeSkuBean = composeSkuLists.get(i);
                    if (i != 0) {
                        builder.append(" ");
                    }
                    builder.append(composeSkuBean.getValue());
                }
                mTvComposeTotal.setText("已选：" + builder.toString());
                setSelecting(true);
                updatePriceViews();
                if (callback != null) {
                    callback.onSkuNameChanged(builder.toString());
                }
            }

            @Override
            public void onSelect(ComposeSkuBean composeSkuBean) {
                updatePriceViews();
                String skuSpecText = buildSkuSpecText();
                if (callback != null) {
                    callback.onSkuNameChanged(skuSpecText);
                }
                mTvComposeTotal.setText((isSelecting() ? "已选： " : "请选择： ") + skuSpecText);
            }

            @Override
            public void onUnselected(ComposeSkuBean composeSkuBean) {
                // Clearing selectedSku makes the prices fall back to the minima and makes the
                // confirm button prompt for a missing attribute.
                selectedSku = null;
                updatePriceViews();
                String skuSpecText = buildSkuSpecText();
                if (callback != null) {
                    callback.onSkuNameChanged(skuSpecText);
                }
                mTvComposeTotal.setText((isSelecting() ? "已选： " : "请选择： ") + skuSpecText);
            }
        });

        // Confirms only a complete SKU with positive status. A status of 0 or less shows an
        // off-shelf notice, and no selection names the first attribute still unchosen.
        mTvClose.setOnClickListener(v -> {
            if (selectedSku != null) {
                if(selectedSku.getStatus()>0){
                    if (callback != null) {
                        callback.onConfirm(selectedSku,buildAssureIds());
                    }
                }else{
                    Toast.makeText(context, "当前商品已下架，请选择其他商品", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "请选择" + scrollSkuList.getFirstUnelectedAttributeName(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean isSelecting() {
        return selecting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Caps the height at 80% of the screen only when the content is at least that tall, and
     * stretches the width to the full screen. On a 2000px-high screen the cap is 1600px: content
     * 1700px high is cut to 1600, while content 1200px high keeps its size.
     */
    public final void adjustWindowSize() {
        Window win = this.getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams p = win.getAttributes();  //获取对话框当前的参数值
        int height = win.getDecorView().getHeight();
        if (height >= (int) (dm.heightPixels * 0.8)) {
            p.height = (int) (dm.heightPixels * 0.8);    //高度设置为屏幕的0.8
        }
        p.width = dm.widthPixels;    //宽度设置为屏幕
        win.setAttributes(p);
        win.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gaining or losing, and re-applies the size from the decor
        // view's current height.
        adjustWindowSize();
    }

    /**
     * Hands the list to the scroll view, then selects the first SKU with positive status and fills
     * the header and prices the same way onSkuSelected does. findLowestRents runs after the loop
     * in every case. If no SKU was available, selectedSku is not set here, and the final
     * updatePriceViews call shows the minima, which is why it comes after findLowestRents.
     */
    public final void selectFirstAvailableSku() {
        scrollSkuList.setSkuList(skuList);
        boolean isGetOk = false;
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean skuBean = skuList.get(i);
            if (skuBean.getStatus() > 0) {
                selectedSku = skuBean;
                scrollSkuList.setSelectedSku(selectedSku);
                updatePriceViews();

                List<ComposeSkuBean> composeSkuLists = selectedSku.getCompose_sku();
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < composeSkuLists.size(); j++) {
                    ComposeSkuBean composeSkuBean = composeSkuLists.get(j);
                    if (j != 0) {
                        builder.append(" ");
                    }
                    builder.append(composeSkuBean.getValue());
                }
                mTvComposeTotal.setText("已选：" + builder.toString());
                setSelecting(true);

                if (callback != null) {
                    callback.onSkuNameChanged(builder.toString());
                }

                isGetOk = true;
                break;
            } else {
                // Each unavailable SKU met before an available one clears the flag, so it stays
                // false if none is available.
                setSelecting(false);
            }
        }
        findLowestRents();
        if (!isGetOk) {
            updatePriceViews();
        }

    }

    /**
     * onSkuNameChanged receives the header text, which may be null when it comes from
     * buildSkuSpecText. onConfirm receives the chosen SKU and the result of buildAssureIds, which
     * may be empty.
     */
    public interface DepositSkuCallback {
        void onSkuNameChanged(String skuName);

        void onConfirm(SkuBean skuBean,String assure);
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }
}
