/*
 * Shows a single-column list of service entries that can be pulled to refresh, together with a
 * chat button and a phone button. initViews sets up the list and adapter first, then asks the
 * callback to load data. A successful load replaces the contents of the shared items list in place
 * and redraws the adapter. Both success and failure end the refresh animation. Tapping a list
 * entry opens HelpCenterActivity with the tapped position.
 */
package uni.ddzw123.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.adapter.ServiceAdapter;
import app.common.mvp.callback.ServiceDataCallback;
import app.common.mvp.presenter.ServicePresenter;
import app.core.util.AppUtils;
import app.core.util.DialogUtils;
import app.core.util.AppFlags;
import app.core.util.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseFragment;
import uni.ddzw123.bean.ServiceDataBean;
import uni.ddzw123.view.service.HelpCenterActivity;

public class ServiceFragment extends BaseFragment<ServicePresenter, ServiceDataCallback> {

    /**
     * Filled by ServiceFragment_ViewBinding, so it is usable only after binding and until unbind.
     */
    @BindView(R.id.a_service_refresh)
    public SmartRefreshLayout mRvContent;
    @BindView(R.id.a_service_list)
    public RecyclerView mRvData;

    /**
     * Same list instance is handed to the adapter in initList, which is why reloads clear it and
     * refill it instead of assigning a new list.
     */
    public List<ServiceDataBean.DataBean.DataBeanX> items = new ArrayList<>();
    public ServiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.a_fragment_service;
    }

    @Override
    public void initViews() {
        initList();
        // initList runs first, so adapter is already set when a load result calls
        // notifyDataSetChanged.
        getCallback().requestServiceData(getActivity());
        // pulling to refresh reloads the service list
        mRvContent.setOnRefreshListener(refreshLayout -> {
            // The flag is cleared only before a pull refresh; the first request above leaves it
            // unchanged.
            AppFlags.showLoading = false;
            getCallback().requestServiceData(getActivity());
        });
    }


    @Override
    public ServicePresenter createPresenter() {
        return new ServicePresenter();
    }

    /**
     * A new callback object is built on every call; it holds no state of its own and reads and
     * writes the fragment's fields.
     */
    public ServiceDataCallback getCallback() {
        return new ServiceDataCallback() {
            @Override
            public void onLoadFailed() {
                AppUtils.finishRefresh(mRvContent);
            }

            @Override
            public void requestServiceData(final Context context) {
                presenter.getModel().loadServiceData(context);
            }

            @Override
            public void onServiceDataLoaded(ServiceDataBean serviceDataBean) {
                // Clearing before adding means a reload replaces entries instead of adding to
                // them; a response with zero entries leaves the list empty.
                items.clear();
                if (serviceDataBean.data.data.size() > 0) {
                    items.addAll(serviceDataBean.data.data);
                }
                // Runs even when nothing was added, so an empty response still removes the rows
                // that were on screen.
                adapter.notifyDataSetChanged();
                AppUtils.finishRefresh(mRvContent);
            }
        };
    }

    @OnClick({R.id.a_service_phone, R.id.a_service_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a_service_chat:
                // requireLogin decides whether the dialog opens now; the same dialog construction
                // is also handed to it as a lambda.
                if (requireLogin(() -> new ConfirmDialog(getActivity()))) {
                    new ConfirmDialog(getActivity());
                }
                break;
            case R.id.a_service_phone:
                // The number in the message and the one dialled are separate literals, so change
                // both together; the call happens only when the user confirms the dialog.
                DialogUtils.showConfirmDialog(getActivity(), "提示", "是否拨打电话至" + "0000-00000000",
                        () -> AppUtils.callPhone(getActivity(), "0000-00000000"));
                break;
        }
    }

    public void initList() {
        // A grid with a span count of 1 gives a plain vertical single-column list.
        mRvData.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        adapter = new ServiceAdapter(items);
        mRvData.setAdapter(adapter);
        // tapping an entry opens the help center at that position
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HelpCenterActivity.class);
            // The adapter position goes under the key "index", which HelpCenterActivity must read
            // under the same key.
            intent.putExtra("index", position);
            startActivity(intent);
        });
    }
}
