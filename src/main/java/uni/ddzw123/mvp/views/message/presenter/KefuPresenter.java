package uni.ddzw123.mvp.views.message.presenter;

import java.util.List;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HeZuoBean;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.message.iview.IKefu;

public class KefuPresenter extends BasePresenter<IKefu> {
    public KefuPresenter(IKefu view) {
        super(view);
    }

    public void getHeZuo() {
        addNetworkObservable(apiStores.getHeZuo(), new BaseObserver(null) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.getHeZuo((List<HeZuoBean>) httpResponse.getData());
            }
        });

    }
}
