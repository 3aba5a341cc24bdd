/*
 * Drives the search screen. Hot terms and result pages come from the server, while the search
 * history is kept through SPUtils under "history_search" as a JSON array of strings. search
 * records its key in that history once a result arrives, and getHistory both updates the stored
 * list and pushes it to the view. clearHistory empties the stored value, so the next read starts a
 * fresh history.
 */
package uni.ddzw123.mvp.views.product.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.ProductBeanBase;
import uni.ddzw123.mvp.views.product.iview.ISearch;

public class SearchPresenter extends BasePresenter<ISearch> {
    public SearchPresenter(ISearch iSearch) {
        super(iSearch);
    }

    public void getHot() {
        addNetworkObservable(apiStores.getHot(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                mView.getHot((List<String>) httpResponse.getData());
            }
        });
    }


    public void search(final String key, int page) {
        addNetworkObservable(apiStores.search(key, page), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                ProductBeanBase bean = (ProductBeanBase) httpResponse.getData();
                if (bean != null) {
                    mView.getProduct(bean.getData());
                }
                // History is updated from the success callback even when the body is null, so the
                // query is recorded whenever a response is delivered here.
                getHistory(key);
            }
        });
    }


    /**
     * Moves key to the front of the stored history, or starts a new history with it; for example,
     * stored ["a","b"] with key "b" becomes ["b","a"]. An empty or null key only reads the list,
     * and when nothing is stored the view gets null.
     */
    public void getHistory(String key) {
        List<String> ret = null;
        List<String> list = null;
        String tempHistory = SPUtils.getInstance().getString("history_search");
        if (!TextUtils.isEmpty(tempHistory)) {//表示包含内容
            list = new Gson().fromJson(tempHistory, new TypeToken<List<String>>() {
            }.getType());
            if (!TextUtils.isEmpty(key)) {
                // remove drops the first equal entry, and every add removes the key first, so each
                // key appears once; the list has no size limit.
                list.remove(key);
                list.add(0, key);
                SPUtils.getInstance().put("history_search", new Gson().toJson(list));
            }
            ret = list;
        } else {
            if (!TextUtils.isEmpty(key)) {
                list = new ArrayList<>();
                list.add(key);
                SPUtils.getInstance().put("history_search", new Gson().toJson(list));
                ret = list;
            }
        }
        mView.getHistory(ret);

    }

    public void clearHistory() {
        SPUtils.getInstance().put("history_search","");
    }
}
