/*
 * Collects two ID card photos, the portrait side and the emblem side, and submits them for
 * identity verification. Tapping a placeholder picks one image through PictureSelector and
 * compresses it with Luban. The compressed file is stored in file1 or file2 and shown with a close
 * icon, and the close icon clears that file and restores the placeholder. The ok button submits
 * only when both files are set, through IDAuthPresenter, which answers in result. On success the
 * IdentityBody goes back to the caller under "identity" with RESULT_OK.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.IdentityBody;
import uni.ddzw123.mvp.views.user.iview.IIDAuth;
import uni.ddzw123.mvp.views.user.presenter.IDAuthPresenter;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.photos.GlideEngine;

public class IDAuthActivity extends MvpActivity<IDAuthPresenter> implements IIDAuth {


    @BindView(R.id.person_1)
    ImageView person_1;
    @BindView(R.id.close_1)
    ImageView close_1;
    @BindView(R.id.person_2)
    ImageView person_2;
    @BindView(R.id.close_2)
    ImageView close_2;
    /**
     * Compressed photo for each side. Null means the side has not been chosen, and the ok checks
     * rely on that.
     */
    private File file1;
    private File file2;

    @Override
    protected void init() {
        setTitle("实名认证");
        setToolsBarStyle(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    /**
     * person_1 with close_1 and person_2 with close_2 mirror each other, using type 1 and type 2
     * respectively.
     */
    @OnClick({R.id.person_1, R.id.person_2, R.id.close_1, R.id.close_2, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_1:
                // If the permission is already held, the picker opens at once. Otherwise a tip
                // dialog explains the need; its sure button opens the picker and cancel does
                // nothing.
                if (AndPermission.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    takePhoto(1);
                } else {
                    TipDialog tipDialog = getTipDialog();
                    tipDialog.show();
                    tipDialog.setTipTitle("权限申请");
                    tipDialog.setTipMessage("星辰App需要手机相机和读取相册的权限来拍摄身份证照片，是否授权 ？");
                    tipDialog.setSureText("去授权");
                    tipDialog.setCancelText("拒绝");
                    tipDialog.setTipClickListener(new TipDialog.TipClickListener() {
                        @Override
                        public void clickSure() {
                            takePhoto(1);
                        }

                        @Override
                        public void clickCancel() {

                        }
                    });
                }

                break;
            case R.id.close_1:
                // Clears both the file and the preview, so ok will ask for this side again.
                file1 = null;
                person_1.setImageResource(R.mipmap.person_1_icon);
                close_1.setVisibility(View.GONE);
                break;
            case R.id.person_2:
                if (AndPermission.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
                    takePhoto(2);
                } else {
                    TipDialog tipDialog = getTipDialog();
                    tipDialog.show();
                    tipDialog.setTipTitle("权限申请");
                    tipDialog.setTipMessage("星辰App需要手机相机和读取相册的权限来拍摄身份证照片，是否授权 ？");
                    tipDialog.setSureText("去授权");
                    tipDialog.setCancelText("拒绝");
                    tipDialog.setTipClickListener(new TipDialog.TipClickListener() {
                        @Override
                        public void clickSure() {
                            takePhoto(2);
                        }

                        @Override
                        public void clickCancel() {

                        }
                    });
                }

                break;
            case R.id.close_2:
                file2 = null;
                person_2.setImageResource(R.mipmap.person_2_icon);
                close_2.setVisibility(View.GONE);
                break;
            case R.id.ok:
                // The checks run in order, so when both photos are missing only the portrait-side
                // message is shown.
                if (file1 == null) {
                    ToastUtils.showShort("请拍摄身份证人像面");
                    return;
                }
                if (file2 == null) {
                    ToastUtils.showShort("请拍摄身份证国徽面");
                    return;
                }
                // The outcome arrives later in result.
                mvpPresenter.identityInfo(new IdentityBody(file1, file2));
                break;
        }
    }

    /**
     * type selects which slot the picked image fills: 1 for the portrait side and 2 for the emblem
     * side. Any other value leaves both slots unchanged.
     */
    private void takePhoto(final int type) {
        // The gallery allows one image in single-selection mode, which is why onResult reads only
        // index 0.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(100) leaves images of 100 KB or less uncompressed.
                        Luban.with(context)
                                .load(source).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) {
                                            // The compressed file's absolute path is handed back
                                            // to the picker keyed by its source, and the picker
                                            // later reports it as that item's compress path.
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            // On error the path is null, so onResult finds no
                                            // compress path and does not set the file.
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                }).setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        switch (type) {
                            case 1:
                                // A null compress path leaves file1 and its preview as they were.
                                if (result.get(0).getCompressPath() == null) {
                                    break;
                                }
                                file1 = new File(result.get(0).getCompressPath());
                                // FitCenter is applied first and then RoundedCorners of 5 dp,
                                // converted to pixels for this screen's density.
                                Glide.with(IDAuthActivity.this).load(file1).apply(new RequestOptions().transform(
                                        new FitCenter(), new RoundedCorners(ConvertUtils.dp2px(5)))).into(person_1);
                                close_1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if (result.get(0).getCompressPath() == null) {
                                    break;
                                }
                                file2 = new File(result.get(0).getCompressPath());
                                Glide.with(IDAuthActivity.this).load(file2).apply(new RequestOptions().transform(
                                        new FitCenter(), new RoundedCorners(ConvertUtils.dp2px(5)))).into(person_2);
                                close_2.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected IDAuthPresenter createPresenter() {
        return new IDAuthPresenter(this);
    }

    @Override
    public void result(boolean isSuccess, IdentityBody identityBody) {
        // Failure is not handled here, so the screen stays open and both photos remain selected.
        if (isSuccess) {
            ToastUtils.showShort("实名认证成功");
            Intent intent = new Intent();
            intent.putExtra("identity", identityBody);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
