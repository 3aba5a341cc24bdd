package uni.ddzw123.mvp.base;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import uni.ddzw123.mvp.retrofit.ApiStores;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;

/**
 * Holds the view and the API. Requests run on the io scheduler and report on the main thread;
 * detachView disposes the ones still running.
 */
public class BasePresenter<V> {

    protected V mView;
    protected ApiStores apiStores = RetrofitFactory.retrofit().create(ApiStores.class);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * Subscribes the observer to the request. The subscription is kept so that detachView can
     * dispose it.
     */
    @SuppressWarnings("unchecked")
    public void addNetworkObservable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> compositeDisposable.add((Disposable) d))
                .subscribe(observer);
    }

    /**
     * Disposes the running requests, so no callback reaches the view after its screen is gone.
     */
    public void detachView() {
        compositeDisposable.clear();
    }
}
