/*
 * Callbacks that FeedbackPresenter uses after an image upload and after submitting feedback text.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.UploadImgResp;

public interface IFeedback extends BaseView {
    void onUploadImg(boolean result, UploadImgResp mHttpResponse);


    void onSubmitFeedback(boolean result);
}
