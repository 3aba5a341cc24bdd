/*
 * Sets permission grants and the notification switch on the Robolectric application, then opens
 * PermissionManagerActivity. Only camera shows as on, because coarse location, contacts, gallery
 * and notifications are all left off. Each of the four permission rows opens the app-details
 * settings for this package, and the notify row opens the app notification settings.
 */
package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.user.viewimpl.PermissionManagerActivity;

/** PermissionManagerActivity: each permission's state, each row opening the system settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void rowsShowTheStateAndOpenTheSettings() {
        // Only camera and fine location are granted; the location row still reads 去设置 with coarse
        // location missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION); // coarse location not granted
        // With notifications disabled, the notify row reads 去设置 as well.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        PermissionManagerActivity s = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();
        assertEquals("已开启", UserSteps.text(s.findViewById(R.id.tv_camera)));
        assertEquals("去设置", UserSteps.text(s.findViewById(R.id.tv_location)));
        assertEquals("去设置", UserSteps.text(s.findViewById(R.id.tv_contacts)));
        assertEquals("去设置", UserSteps.text(s.findViewById(R.id.tv_gallery)));
        assertEquals("去设置", UserSteps.text(s.findViewById(R.id.tv_notify)));

        for (int row : new int[]{R.id.csl_location, R.id.csl_contacts, R.id.csl_camera, R.id.csl_gallery}) {
            TestSupport.click(s.findViewById(row));
            // Read right after each click, so every row is checked against the intent it started.
            Intent settings = shadowOf(s).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + s.getPackageName(), settings.getDataString());
        }
        TestSupport.click(s.findViewById(R.id.csl_notify));
        Intent notify = shadowOf(s).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        // The notification settings screen gets the package as an extra, not as a package: URI the
        // way the other rows do.
        assertEquals(s.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
