/*
 * Collects a complaint or suggestion with a category, free text and an optional single picture,
 * and sends it through FeedbackPresenter. Picking a picture opens a gallery selector whose images
 * are compressed first; the chosen file is previewed and uploaded at once, and the URL from the
 * upload callback is stored in picUrl. Submitting reads the checked radio's tag and the trimmed
 * text and passes them with picUrl, which is still null if no upload has answered. A successful
 * submit shows a dialog whose confirm button closes the screen.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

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
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.UploadImgResp;
import uni.ddzw123.mvp.views.user.iview.IFeedback;
import uni.ddzw123.mvp.views.user.presenter.FeedbackPresenter;
import uni.ddzw123.utils.dialog.FeedbackSuccessDialog;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.photos.GlideEngine;

public class FeedbackActivity extends MvpActivity<FeedbackPresenter> implements IFeedback {

    @BindView(R.id.radio_1)
    RadioButton radio1;
    @BindView(R.id.radio_2)
    RadioButton radio2;
    @BindView(R.id.radio_3)
    RadioButton radio3;
    @BindView(R.id.radio_4)
    RadioButton radio4;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.edit_content)
    AppCompatEditText editContent;
    @BindView(R.id.iv_select_pic)
    ImageView ivSelectPic;
    @BindView(R.id.ll_delete)
    ViewGroup llDelete;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The radio that is currently checked. The radio listener keeps it up to date, and submit
     * reads its tag as the feedback type.
     */
    private RadioButton curRadio;
    private RadioButtonListener listener;
    private File file1;
    /**
     * Written here but never read in this class.
     */
    private boolean isUploadSucc = true;
    private String picUrl;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(true);
        setTitle("投诉建议");

        initRadios();

        addEditListener();
    }

    /**
     * The tags are the type codes sent on submit. Note that the fourth radio sends "0", not "4".
     */
    private void initRadios() {
        listener = new RadioButtonListener();
        radio1.setOnCheckedChangeListener(listener);
        // The first radio counts as selected from the start, so a type is always available on
        // submit even before the user taps a radio.
        curRadio = radio1;
        radio1.setTag("1");

        radio2.setOnCheckedChangeListener(listener);
        radio2.setTag("2");

        radio3.setOnCheckedChangeListener(listener);
        radio3.setTag("3");

        radio4.setOnCheckedChangeListener(listener);
        radio4.setTag("0");
    }

    private void addEditListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so "  ab " shows "2/200". Only the counter
                // changes; the input itself is not limited here.
                int len = s.toString().trim().length();
                tvInputCount.setText(len + "/" + "200");
            }
        });

    }

    private void onClickSubmit() {
        if (curRadio == null) {
            ToastUtils.showShort("请选择问题类型");
            return;
        }
        // The value is the tag string set in initRadios, for example "3" for the third radio.
        String type = (String) curRadio.getTag();

        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的问题");
            return;
        }

        mvpPresenter.submitFeedback(type, content, picUrl);
    }

    @OnClick({R.id.iv_delete, R.id.iv_select_pic, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing file1 is what makes a late upload callback get ignored. picUrl is
                // cleared too, so a submit after deleting sends no picture.
                file1 = null;
                ivSelectPic.setImageResource(R.mipmap.ic_add_image);
                llDelete.setVisibility(View.GONE);
                picUrl = null;
                break;
            case R.id.iv_select_pic:
                // Only the storage permission is checked. When it is missing, a tip dialog is
                // shown instead, and its confirm button opens the same picker.
                if (AndPermission.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    takePhoto(1);
                } else {
                    TipDialog tipDialog = getTipDialog();
                    tipDialog.show();
                    tipDialog.setTipTitle("权限申请");
                    tipDialog.setTipMessage(getString(R.string.app_request_permission_camera));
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
            case R.id.tv_submit:
                onClickSubmit();
                break;
        }
    }

    /**
     * The only caller passes 1, which is the one value the result handler acts on. The picker
     * allows exactly one image and runs it through Luban before returning it.
     */
    private void takePhoto(int t) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban skips compressing images at or below 100 KB. Each result is
                        // reported through call, keyed by the source URI, so the selector can
                        // attach a compressed path to the media.
                        Luban.with(context).load(source).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) {
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            // On failure a null path is reported, so the media has
                                            // no compress path and onResult falls back to the real
                                            // path.
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (t == 1) {
                            // The compressed path is tried first, then the real path. If both are
                            // empty, nothing is previewed or uploaded.
                            String path = result.get(0).getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                path = result.get(0).getRealPath();
                            }
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }
                            file1 = new File(path);
                            // The preview is fitted and given 5 dp rounded corners, converted to
                            // pixels for this screen.
                            Glide.with(FeedbackActivity.this).load(file1)
                                    .apply(new RequestOptions()
                                            .transform(new FitCenter(),
                                                    new RoundedCorners(CommonHelper.INSTANCE.dip2px(FeedbackActivity.this, 5.0F)))
                                    ).into(ivSelectPic);
                            llDelete.setVisibility(View.VISIBLE);
                            // The upload starts as soon as the picture is picked. Its URL arrives
                            // later in onUploadImg, so a submit made before then is sent without
                            // picUrl.
                            mvpPresenter.uploadImg(file1, "images");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Makes the four radios exclusive. Checking one unchecks the previous one and records the new
     * one in curRadio.
     */
    class RadioButtonListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Unchecking the previous radio triggers this listener again with isChecked false,
                // and that call changes nothing.
                if (curRadio != null && curRadio != buttonView) {
                    curRadio.setChecked(false);
                }
                curRadio = (RadioButton) buttonView;
            }
        }
    }

    @Override
    public void onUploadImg(boolean isSuccess, UploadImgResp uploadImgResp) {
        // A picture removed before its upload answered is not sent.
        if (file1 != null) this.picUrl = uploadImgResp.getUrl();
    }

    FeedbackSuccessDialog feedbackSuccessDialog = null;

    private void showFeedbackSuccessDialog() {
        // A tap while the dialog is already showing does not stack a second dialog.
        if (feedbackSuccessDialog != null && feedbackSuccessDialog.isShowing()) {
            return;
        }
        feedbackSuccessDialog = new FeedbackSuccessDialog(this);
        feedbackSuccessDialog.show();
        feedbackSuccessDialog.setSureClickListener(new FeedbackSuccessDialog.UpdateClickListener() {
            @Override
            public void clickSure() {
                // Confirming the success dialog closes the whole screen.
                finish();
            }
        });
    }

    @Override
    public void onSubmitFeedback(boolean isSuccess) {
        // On failure nothing happens here, and the form stays as filled.
        if (isSuccess) {
            showFeedbackSuccessDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The success dialog is dismissed when the activity is destroyed, so it does not outlive
        // its window.
        if (feedbackSuccessDialog != null && feedbackSuccessDialog.isShowing()) {
            feedbackSuccessDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
