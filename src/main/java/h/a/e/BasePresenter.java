package h.a.e;

/**
 * Presenter base of the older screens (uni.ddzw123.base.BaseActivity): holds the screen from
 * attachView to detachView. Answers that arrive after detachView are dropped by the request layer,
 * which asks {@link #getView()} at delivery time.
 */
public class BasePresenter<V> {
    private V view;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * The attached screen, or null once detached.
     */
    public V getView() {
        return view;
    }
}
