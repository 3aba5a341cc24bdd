package uni.ddzw123.mvp.views.entry.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.BorrowBackResp;

/**
 * View
 */
public interface IWeb extends BaseView {
    //返回挽留信息
    void onGetBorrowBackInfo(BorrowBackResp data);
}
