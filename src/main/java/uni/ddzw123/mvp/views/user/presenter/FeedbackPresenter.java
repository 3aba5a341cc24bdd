/*
 * Sends feedback in two requests. uploadImg posts a single file as multipart form data, and
 * submitFeedback posts a type, the content and an image URL. Each result goes to the IFeedback
 * view.
 */
package uni.ddzw123.mvp.views.user.presenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.UploadImgResp;
import uni.ddzw123.mvp.views.user.iview.IFeedback;

public class FeedbackPresenter extends BasePresenter<IFeedback> {
    public FeedbackPresenter(IFeedback iChangePhone) {
        super(iChangePhone);
    }


    public void uploadImg(File file, String model) {
        addNetworkObservable(apiStores.uploadImg(getPart("file", file), model), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // Only a successful upload reaches the view, always with true; when isSuccess() is
                // false, this handler makes no onUploadImg call.
                if (httpResponse.isSuccess())
                    mView.onUploadImg(true, (UploadImgResp) httpResponse.getData());
            }
        });
    }

    /**
     * 单图上传
     *
     * @param contentName
     * @param file
     */
    public static MultipartBody.Part getPart(String contentName, File file) {
        // The body is typed multipart/form-data, and the part takes file.getName() as its file
        // name, e.g. field "file" with name "a.jpg" for /x/a.jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(contentName, file.getName(), requestFile);
    }

    public void submitFeedback(String type, String content, String img_url) {
        addNetworkObservable(apiStores.submitFeedback(type, content, img_url), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                // Unlike uploadImg, this handler passes both outcomes to the view.
                mView.onSubmitFeedback(mHttpResponse.isSuccess());
            }
        });
    }


}
