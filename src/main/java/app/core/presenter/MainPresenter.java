package app.core.presenter;

import h.a.e.BasePresenter;

/**
 * The main screen sends no request of its own; its tabs do.
 */
public class MainPresenter extends BasePresenter<Object> {
}
