package zalvirix.sayan.sticker.com.sayancamera.asotunog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on this machine: Robolectric, as the Android host, launches the manifest's
 * launcher activity, runs its main looper for a few seconds and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent of the manifest's launcher activity. It is null if there is none, and
        // the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // A condition that never holds runs the full five seconds, so delayed work gets time to
        // finish before printing.
        runLooper(() -> false);
        print(activity.getWindow().getDecorView(), "");
    }

    /** Runs the main looper, as time passes, until the condition holds or five seconds are over. */
    public static void runLooper(BooleanSupplier until) throws InterruptedException {
        // 50 rounds of 100 ms gives at most five seconds, both in real time and in looper time.
        for (int i = 0; i < 50 && !until.getAsBoolean(); i++) {
            System.gc(); // as on a device, what is only weakly held may go
            // Real sleep gives background threads time to finish and post their results to the
            // main looper.
            Thread.sleep(100);
            // Moves the looper clock ahead by 100 ms and runs every message due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views without an id have View.NO_ID, which is -1, so only set ids are looked up.
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            line += ((ImageView) view).getDrawable() == null ? " (no image)" : " (image)";
        }
        System.out.println(line);
        // Depth-first, indenting two more spaces per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
