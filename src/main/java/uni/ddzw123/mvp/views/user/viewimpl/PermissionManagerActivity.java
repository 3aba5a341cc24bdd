/*
 * Shows whether location, contacts, camera, storage and notification access are granted and opens
 * the matching system settings page when a row is tapped. judgePermissions reads each state into a
 * five-slot array and writes its description into the matching text view. It runs in init and
 * again in onRestart, so the labels reflect whatever the user changed in settings before coming
 * back.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.PermissionState;
import uni.ddzw123.mvp.views.user.iview.IPermissionManager;
import uni.ddzw123.mvp.views.user.presenter.PermissionManagerPresenter;
import uni.ddzw123.utils.PermissionUtils;

/**
 * 权限管理
 */
public class PermissionManagerActivity extends MvpActivity<PermissionManagerPresenter> implements IPermissionManager {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_gallery)
    TextView tvGallery;
    @BindView(R.id.tv_notify)
    TextView tvNotify;

    /**
     * Slots: 0 location, 1 contacts, 2 camera, 3 storage, 4 notifications; created in init before
     * the first judgePermissions call fills it.
     */
    private PermissionState[] permissionStateList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permissions;
    }

    @Override
    protected PermissionManagerPresenter createPresenter() {
        return new PermissionManagerPresenter(this);
    }

    @Override
    protected void init() {
        setTitle("系统权限管理");
        setToolsBarStyle(true);
        permissionStateList = new PermissionState[5];
        judgePermissions();
    }

    private void judgePermissions() {
        // Location and storage each pass a pair of permissions for one combined state.
        permissionStateList[0] = PermissionUtils.getPermissionState(this, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionStateList[1] = PermissionUtils.getPermissionState(this, Manifest.permission.READ_CONTACTS);
        permissionStateList[2] = PermissionUtils.getPermissionState(this, Manifest.permission.CAMERA);
        permissionStateList[3] = PermissionUtils.getPermissionState(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE);
        // Notifications are not checked as a runtime permission here, so their state is only
        // GRANTED or DENIED depending on whether notifications are enabled for the app.
        if (PermissionUtils.isNotificationEnabled(this)) {
            permissionStateList[4] = PermissionState.GRANTED;
        } else {
            permissionStateList[4] = PermissionState.DENIED;
        }

        tvLocation.setText(permissionStateList[0].getDesc());
        tvContacts.setText(permissionStateList[1].getDesc());
        tvCamera.setText(permissionStateList[2].getDesc());
        tvGallery.setText(permissionStateList[3].getDesc());
        tvNotify.setText(permissionStateList[4].getDesc());

    }

    @OnClick({R.id.csl_location, R.id.csl_contacts, R.id.csl_camera, R.id.csl_gallery, R.id.csl_notify})
    public void onViewClicked(View view) {

        // Each row opens the settings page for the permissions it displays, except gallery, which
        // passes only the write permission, and notifications, which go to the app's notification
        // settings.
        switch (view.getId()) {
            case R.id.csl_location:
                goSettings(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.csl_contacts:
                goSettings(Manifest.permission.READ_CONTACTS);
                break;
            case R.id.csl_camera:
                goSettings(Manifest.permission.CAMERA);
                break;
            case R.id.csl_gallery:
                goSettings(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.csl_notify:
                PermissionUtils.openNotificationSettingsForApp(this);
                break;
            default:
                goSettings();
                break;
        }
    }

    private void goSettings(String... permission) {
        XXPermissions.startPermissionActivity(this, permission);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        judgePermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
