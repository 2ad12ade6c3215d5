/*
 * Prints rather than tests: for every activity of this package that answers MAIN with the LAUNCHER
 * category, it builds the screen on a 411 by 891 dp xxhdpi display, idles the main looper and
 * walks the view tree. It asserts nothing, so it fails only when a screen throws while starting.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -q test -Dtest=Launch` opens each launcher entry of the manifest under
 * Robolectric, as a launcher would on a phone's screen, and prints its title and the texts it
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // setPackage keeps other apps' launcher entries out of the query.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // An explicit copy of the launcher intent, with NEW_TASK as a launcher sends it from
            // outside any task.
            Intent start = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(entry.activityInfo.name);
            Activity activity = Robolectric.buildActivity(screen, start).setup().get();
            // Lets posted callbacks, such as database listeners, fill the screen before it is
            // read.
            shadowOf(getMainLooper()).idle();
            System.out.println("== " + activity.getTitle());
            print(activity.getWindow().getDecorView());
            System.out.println();
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under an INVISIBLE or
        // GONE group is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
