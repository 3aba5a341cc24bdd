/*
 * View callbacks that BorrowPresenter calls with borrow info and with the borrowBuriedPoint report
 * result.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.BorrowInfoResp;

public interface IBorrow extends BaseView {
    void onGetBorrowInfo(BorrowInfoResp borrowInfoResp);

    void onBorrowBuriedPoint(Object data);
}
