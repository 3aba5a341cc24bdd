package h.a.e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The sign-in gate: opens uni.ddzw123.view.login.LoginActivity; the result is true when it comes back
 * with RESULT_OK (LoginActivity sets it after storing the token).
 */
public class LoginResultContract extends ActivityResultContract<Boolean, Boolean> {
    public static final String LOGIN_ACTIVITY = "uni.ddzw123.view.login.LoginActivity";

    @Override
    public Intent createIntent(Context context, Boolean input) {
        return new Intent().setClassName(context, LOGIN_ACTIVITY);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK;
    }
}
