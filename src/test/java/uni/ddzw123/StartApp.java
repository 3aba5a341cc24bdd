/*
 * Boots the app under Robolectric the way a launcher would: it starts the backend and points the
 * app at it, resolves which activity to open, and builds that activity through its lifecycle up to
 * visible. It then pumps the main looper for a set time so network answers can land. After that it
 * walks the decor view tree, printing each visible non-empty text indented two spaces per level,
 * and renders the same tree into a PNG file. System properties steer it: activity picks the class,
 * wait sets the settle time in milliseconds (default 3000) and shot names the output file.
 */
package uni.ddzw123;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): not a test. Starts the backend stand-in, launches the manifest's launcher activity
 * (or the one named by -Dactivity=...) as Android would, under Robolectric, prints the texts the screen shows and
 * writes a screenshot (-Dshot=..., default target/screenshot.png). Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    /**
     * The order of steps matters: the backend must run before the activity is built so its first
     * requests reach it, and settling must come before printing and drawing, or texts filled in
     * from answers would be missing.
     */
    @Test
    public void start() throws Exception {
        TestSupport.backend();
        Context context = RuntimeEnvironment.getApplication();
        // An empty name, the default, means the launcher activity is resolved from the merged
        // manifest, as a home screen would.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
            // When several activities match MAIN and LAUNCHER, the first one the package manager
            // returns is used.
            name = found.get(0).activityInfo.name;
        } else {
            // A named activity gets a bare intent with no MAIN action or LAUNCHER category, and
            // that is what its getIntent returns.
            intent = new Intent();
        }
        // The component is set in both branches, so the intent is explicit and names the same
        // class that Class.forName loads next; a name not on the test classpath fails there with
        // ClassNotFoundException.
        intent.setComponent(new ComponentName(context, name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        TestSupport.settle(Long.getLong("wait", 3000));
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " shows:");
        print(root, "");
        // A view that was never laid out reports 0 by 0, and createBitmap rejects a zero size, so
        // each side is held at one pixel or more.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, which is the module root for a
        // Maven run; mkdirs creates target when it is missing.
        File shot = new File(System.getProperty("shot", "target/screenshot.png")).getAbsoluteFile();
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + shot);
    }

    private static void print(View view, String indent) {
        // An invisible or gone view skips its whole subtree, so the children of hidden containers
        // print nothing even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(indent + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
