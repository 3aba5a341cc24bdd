package h.a.e;

/**
 * Presenter base of the older tab fragments (uni.ddzw123.base.BaseFragment); attached in
 * onCreateView, detached in onDetach.
 */
public class FragmentPresenter<V> extends BasePresenter<V> {
}
