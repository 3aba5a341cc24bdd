/*
 * Uploads the front and back image files of an identity body as multipart parts, then tells the
 * IIDAuth view whether the upload succeeded.
 */
package uni.ddzw123.mvp.views.user.presenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.IdentityBody;
import uni.ddzw123.mvp.views.user.iview.IIDAuth;

public class IDAuthPresenter extends BasePresenter<IIDAuth> {
    public IDAuthPresenter(IIDAuth mView) {
        super(mView);
    }

    public void identityInfo(IdentityBody identityBody) {
        // Both getFront and getBack must return non-null files, because getPart reads the file
        // name. The view gets back the same identityBody object that was passed in.
        addNetworkObservable(apiStores.identityInfo(getPart("front", identityBody.getFront()), getPart("back", identityBody.getBack())), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                mView.result(mHttpResponse.isSuccess(), identityBody);
            }
        });
    }

    /**
     * For example, getPart("front", a file at /a/id.jpg) yields a form field named front with the
     * filename id.jpg.
     */
    public static MultipartBody.Part getPart(String key, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }
}
