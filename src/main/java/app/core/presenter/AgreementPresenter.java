package app.core.presenter;

import h.a.e.BasePresenter;
import uni.ddzw123.view.mine.AgreementActivity;

/**
 * The agreement page makes no requests of its own.
 */
public class AgreementPresenter extends BasePresenter<AgreementActivity> {
}
