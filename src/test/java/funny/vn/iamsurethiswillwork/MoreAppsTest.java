/*
 * Robolectric tests of the more-apps list in MainActivity. The first starts StubServer, runs the
 * main looper until the list holds two rows and checks their titles. It then taps the second row's
 * download button and checks that a view intent for that row's market link was started. The second
 * feeds handleJSON a JSON array directly and checks that an entry lacking appPhotoURL adds no row
 * while a complete one does.
 */
package funny.vn.iamsurethiswillwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zalvirix.sayan.sticker.com.sayancamera.asotunog.AppStart.runLooper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import zalvirix.sayan.sticker.com.sayancamera.asotunog.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Reads the title of the row at that index; a row without a gma_app_tv view makes getText
     * throw NullPointerException.
     */
    private static String name(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.gma_app_tv)).getText().toString();
    }

    @Test
    public void listShowsTheServersAppsAndATapOpensOne() throws Exception {
        // Started before the activity is built, so requests made during setup find it listening;
        // later calls do nothing.
        StubServer.start();
        // visible() attaches and lays out the window, which getLocationInWindow and the touch
        // dispatch below rely on.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewGroup list = activity.findViewById(R.id.gma_fragment);
        // Runs the looper up to fifty 100 ms steps, five seconds in all; on timeout the asserts
        // below report the failure.
        runLooper(() -> list.getChildCount() == 2);
        assertEquals("Drum Kit", name(list, 0));
        assertEquals("Piano Keys", name(list, 1));

        // A tap on the second row's Download button opens that row's app.
        int[] at = new int[2];
        // Fills at with the button's top-left corner in window pixels.
        list.getChildAt(1).findViewById(R.id.gma_btn_download).getLocationInWindow(at);
        // A down then an up one pixel inside that corner form a click routed through normal hit
        // testing; a button at (40, 300) is touched at (41, 301).
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
        // A view posts its click on ACTION_UP instead of running it during dispatch, so the queued
        // work must run first.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which makes the next line throw.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.pianokeys", opened.getDataString());
    }

    @Test
    public void entryMissingAFieldIsLeftOut() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A layout-declared fragment's root view takes its id, so one id finds both the fragment
        // and the list.
        GetMoreAppsFragment fragment = (GetMoreAppsFragment) activity.getFragmentManager().findFragmentById(R.id.gma_fragment);
        ViewGroup list = activity.findViewById(R.id.gma_fragment);
        int before = list.getChildCount();
        // The count must grow by one and the new row sit at index before, so the first entry,
        // without appPhotoURL, is dropped.
        fragment.handleJSON(new JSONArray("[{\"appName\": \"No icon\", \"appURL\": \"market://a\"},"
                + " {\"appName\": \"Whole\", \"appURL\": \"market://b\", \"appPhotoURL\": \"//127.0.0.1:8089/icons/app1.png\"}]"));
        assertEquals(before + 1, list.getChildCount());
        assertEquals("Whole", name(list, before));
    }
}
