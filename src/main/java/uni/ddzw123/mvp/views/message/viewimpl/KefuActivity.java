package uni.ddzw123.mvp.views.message.viewimpl;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.HeZuoBean;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.MsgBean;
import uni.ddzw123.mvp.views.message.iview.IKefu;
import uni.ddzw123.mvp.views.message.presenter.KefuPresenter;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.decoration.SpaceItemDec;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.qiyu.UnicornManager;

public class KefuActivity extends MvpActivity<KefuPresenter> implements IKefu {

    @BindView(R.id.question_tv)
    TextView questionTv;
    @BindView(R.id.zilin_tv)
    TextView zilinTv;
    @BindView(R.id.zhuyi_tv)
    TextView zhuyiTv;
    @BindView(R.id.kefu_line)
    LinearLayoutCompat kefuLine;
    @BindView(R.id.kefu_phone)
    LinearLayoutCompat kefuPhone;
    @BindView(R.id.hezuo_ll)
    LinearLayoutCompat hezuo_ll;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MyHezuoAdapt myHezuoAdapt;

    @OnClick({R.id.question_tv, R.id.zilin_tv, R.id.zhuyi_tv, R.id.kefu_line, R.id.kefu_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_tv:
                List<MsgBean> list = new ArrayList<>();
                list.add(new MsgBean("为什么选择租赁？",
                        "1、芝麻信用免押，根据个人芝麻信用获得免押金额，降低租赁成本。\n" +
                                "2、资金压力小，每月支付租金享受新款热门商品。\n" +
                                "3、新机正品，商品通过正规渠道采购，品质有保障。\n" +
                                "4、意外保障，购买意外保险，外屏损坏免费修。\n" +
                                "5、隐私保障，采用国际标准专业隐私清除技术，清除数据永久不可恢复。\n" +
                                "6、极速发货，下单后快速审核发货，专线速递安全送达。"));
                initBottomDialog(list, "常见问题");
                break;
            case R.id.zilin_tv:
                List<MsgBean> list1 = new ArrayList<>();
                list1.add(new MsgBean("租赁流程",
                        "选品 -> 下单 -> 减免押金 -> 审核 -> 商品发货 -> 月付租金 - 租后方案选择"));
                list1.add(new MsgBean("租赁方案", "租期结束后邮寄归还商品，质检无误清除数据，服务完结。"));
                list1.add(new MsgBean("续租", "续租下单、原订单完结、续租成功继续使用商品。"));
                list1.add(new MsgBean("买断", "申请买断、支付商品尾款、买断成功，终生拥有。"));
                list1.add(new MsgBean("租完即送", "正常还款租期完结终生拥有。"));
                initBottomDialog(list1, "租赁方案");
                break;
            case R.id.zhuyi_tv:
                List<MsgBean> list2 = new ArrayList<>();
                list2.add(new MsgBean("多久进入审核？", "下单后请您耐心等待，商家在48小时内通过电话、短信等方式反馈审核结果，如果审核不通过订单将关闭，具体审核结果将会及时通知您，请保持手机畅通。"));
                list2.add(new MsgBean("首期付款方式？", "商家在发货前会根据审核结果对您的订单进行租金代扣，所代扣租金可能是一期或者多期，最终扣款租金以实际情况为准。"));
                list2.add(new MsgBean("租金如何支付？", "每月还款日会自动扣除，请保证扣款日支付宝账号或绑定的其他支付方式余额充足。"));
                list2.add(new MsgBean("如何更换联系方式？", "请及时联系商家客服变更，如因您更换联系方式或其他相关信息未及时通知商家，造成未按时付款而产生的违约罚金，需您自行承担。\n"));
                initBottomDialog(list2, "注意事项");
                break;
            case R.id.kefu_line:
                new UnicornManager(this);
                break;
            case R.id.kefu_phone:
                TipDialog tipDialog = getTipDialog();
                tipDialog.show();
                tipDialog.setTipTitle("温馨提示");
                tipDialog.setTipMessage("是否确认呼叫电话客服");
                tipDialog.setTipClickListener(new TipDialog.TipClickListener() {
                    @Override
                    public void clickSure() {
                        PhoneUtils.dial(SPUtils.getInstance().getString("call_phone", "000-00000000"));
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                break;
        }
    }

    @Override
    protected KefuPresenter createPresenter() {
        return new KefuPresenter(this);
    }

    @Override
    protected void init() {
        setTitle("客服中心");
        setToolsBarStyle(false);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        rv.addItemDecoration(new SpaceItemDec(ConvertUtils.dp2px(10)));
        myHezuoAdapt = new MyHezuoAdapt(null);
        myHezuoAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                HeZuoBean item = myHezuoAdapt.getData().get(i);
                WebActivity.startWebActivity(KefuActivity.this, item.getTitle(), item.getLink());
            }
        });
        rv.setAdapter(myHezuoAdapt);

        mvpPresenter.getHeZuo();
    }

    class MyHezuoAdapt extends BaseQuickAdapter<HeZuoBean, BaseViewHolder> {

        public MyHezuoAdapt(List<HeZuoBean> data) {
            super(R.layout.hezuo_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, HeZuoBean hezuoBean) {
            ImageView img = baseViewHolder.getView(R.id.img);
            Utils.loadRoundImage(getContext(), hezuoBean.getImage(), img, ImageType.PRODUCT, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    private void initBottomDialog(List<MsgBean> msgBeanList, String typeName) {
        if (msgBeanList == null || msgBeanList.size() == 0) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.bottom_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.msg_item, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(typeName);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(view1 -> dialog.dismiss());
        RecyclerView content_rv = view.findViewById(R.id.content_rv);
        content_rv.addItemDecoration(new SpaceItemDec(ConvertUtils.dp2px(10)));
        content_rv.setLayoutManager(new LinearLayoutManager(this));
        content_rv.setAdapter(new MyAdapt(msgBeanList));
        dialog.setContentView(view);
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight() * 2 / 3);
        window.setGravity(Gravity.BOTTOM);
    }

    private static class MyAdapt extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

        public MyAdapt(List<MsgBean> data) {
            super(R.layout.msg_bean_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, MsgBean msgBean) {
            baseViewHolder.setText(R.id.title, msgBean.getTitle())
                    .setText(R.id.msg, msgBean.getMsg());
        }
    }

    @Override
    public void getHeZuo(List<HeZuoBean> list) {
        hezuo_ll.setVisibility(View.VISIBLE);
        myHezuoAdapt.setNewInstance(list);
    }
}
