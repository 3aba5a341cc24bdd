// Stand-in for the Geetest OneLogin SDK (closed, not runnable here): the token request listener.
// Only onResult is called by the stand-in, which shows no auth page.
package com.geetest.onelogin.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onPrivacyClick(String name, String url) {
    }

    public void onLoginButtonClick() {
    }

    public void onLoginLoading() {
    }

    public void onSwitchButtonClick() {
    }

    public void onBackButtonClick() {
    }

    public void onRequestTokenSecurityPhone(String securityPhone) {
    }

    public void onAuthActivityCreate(Activity activity) {
    }

    public void onAuthWebActivityCreate(Activity activity) {
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onAuthActivityViewInit(TextView textTitle, TextView textPhone, TextView textSwitch,
                                       TextView textLogin, TextView textSlogan, TextView textPsTxt,
                                       CheckBox checkBox, RelativeLayout rvCheck, RelativeLayout rvTitle,
                                       RelativeLayout rvPhone, RelativeLayout rvSlogan,
                                       LinearLayout lvProtocol, RelativeLayout rvLogin, RelativeLayout rvSwitch,
                                       ImageView imgBack, ImageView imgLogo, LoadingImageView loadingImageView,
                                       GTGifView gifLoadingView, GTContainerWithLifecycle bgContainer,
                                       GTVideoView bgVideoView, ImageView imgBackground,
                                       FrameLayout rvLoadingRoot) {
    }
}
