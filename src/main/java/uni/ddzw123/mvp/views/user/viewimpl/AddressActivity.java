/*
 * Lists the user's delivery addresses and returns one to the caller. Tapping a row sets RESULT_OK
 * with that UserAddress under "addr" and finishes. The edit icon opens ReceiveAddressActivity with
 * that address, and the right toolbar text opens it empty to add one. AddressPresenter loads the
 * list on init, on resume, on pull-to-refresh and from the retry button, and answers through
 * onGetAddressList or showError. AddressAdapter renders each row.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.views.user.iview.IAddressList;
import uni.ddzw123.mvp.views.user.presenter.AddressPresenter;

public class AddressActivity extends MvpActivity<AddressPresenter> implements IAddressList, OnRefreshListener {


    @BindView(R.id.rv)
    RecyclerView addressRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private AddressAdapter myAdapt;

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(false);
        setTitle("收货地址");
        setRightText("新增地址");

        addressRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; onGetAddressList later replaces it.
        myAdapt = new AddressAdapter(null);
        addressRv.setAdapter(myAdapt);
        myAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // position indexes the adapter's current data, which is the list last passed to
                // setNewInstance.
                UserAddress address = (UserAddress) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("addr", address);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        myAdapt.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                UserAddress address = (UserAddress) adapter.getData().get(position);

                //修改地址
                if (view.getId() == R.id.iv_modify) {
                    // This is a plain start, not a start for result; edits show up through the
                    // reload in onResume.
                    Intent intent = new Intent(AddressActivity.this, ReceiveAddressActivity.class);
                    intent.putExtra("addr", address);
                    ActivityUtils.startActivity(intent);
                }

            }
        });
        //获取所有地址
        mvpPresenter.getAddressList();

        refresh.setOnRefreshListener(this);

    }

    /**
     * Retry button on the error layout; it requests the full list again.
     */
    @OnClick(R.id.click_again)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.click_again) {
            mvpPresenter.getAddressList();
        }
    }

    @Override
    protected int getEmptyViewId() {
        return R.layout.empty_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }

    @Override
    protected void rightIconClick() {
        //新增收货地址
        Intent intent = new Intent(this, ReceiveAddressActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void showError() {
        // Stops both refresh animations, then shows the error layout only if nothing is listed
        // yet. A failed refresh therefore keeps the addresses already on screen.
        super.showError();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (myAdapt.getData().size() == 0) {
            showErrorView();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mvpPresenter.getAddressList();
    }

    @Override
    public void onGetAddressList(List<UserAddress> addressList) {

        // The refresh is finished before the empty check so it ends on both paths.
        refresh.finishRefresh();

        // Null or empty shows the empty layout and leaves the adapter's previous data in place.
        if (addressList == null || addressList.size() == 0) {
            showEmpty();
            return;
        }
        showContent();

        // setNewInstance replaces the adapter's data with this list instead of appending to it.
        myAdapt.setNewInstance(addressList);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so addresses added or edited in
        // ReceiveAddressActivity appear.
        mvpPresenter.getAddressList();
    }

    public static class AddressAdapter extends BaseQuickAdapter<UserAddress, BaseViewHolder> {

        public AddressAdapter(List<UserAddress> data) {
            super(R.layout.list_item_address, data);
            // Registers the edit icon so its taps go to the item child click listener rather than
            // the row click.
            addChildClickViewIds(R.id.iv_modify);
        }

        @Override
        protected void convert(BaseViewHolder holder, UserAddress item) {
            holder.setText(R.id.tv_name, item.consignee);
            holder.setText(R.id.tv_phone, item.phone);
            holder.setText(R.id.tv_address, item.getAllAddress());
            // The default badge is hidden for any value other than 1. For example, 0 or 2 hides it
            // and 1 shows it.
            holder.setGone(R.id.tv_address_default, item.default_address != 1);
        }
    }
}
