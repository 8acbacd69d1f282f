/*
 * Robolectric test that each sound button in MainActivity plays only its own sound and stops the
 * stream started before it. A SoundPool shadow registered through @Config records each stream id
 * that play hands out and each id passed to stop, fixing every id at 1000 plus the sample id. The
 * test taps the buttons from eight down to one, reports each sound loaded after its tap and checks
 * which sounds have played so far. Finally it compares the stopped ids with the started ones.
 */
package zalvirix.sayan.sticker.com.sayancamera.asotunog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundboardTest.Streams.class)
public class SoundboardTest {

    @Implements(SoundPool.class)
    public static class Streams extends ShadowSoundPool {
        /**
         * Static, so ids from every SoundPool instance land in the same two lists.
         */
        static final List<Integer> started = new ArrayList<>(), stopped = new ArrayList<>();

        @Implementation
        protected int _play(int sample, float left, float right, int priority, int loop, float rate, int player) {
            // The parent call keeps wasResourcePlayed working; the returned id is predictable, so
            // sample 3 gives stream 1003.
            super._play(sample, left, right, priority, loop, rate, player);
            started.add(1000 + sample);
            return 1000 + sample;
        }

        @Implementation
        protected void stop(int stream) {
            // Records the id and does nothing else.
            stopped.add(stream);
        }
    }

    @Test
    public void tapOnButtonPlaysItsSoundAndNoOtherAndStopsTheOneBefore() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FartFragment fragment = (FartFragment) activity.getFragmentManager().findFragmentById(R.id.fart_fragment);
        // Must be the same pool the buttons play through, so it is read from the fragment's
        // soundPool field.
        ShadowSoundPool speaker = shadowOf(fragment.soundPool);
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
        int[] sounds = {R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8};
        // Descending taps make "played" mean m >= n: after tapping button 6 (n = 5), sounds a6 to
        // a8 have played and a1 to a5 have not.
        for (int n = 7; n >= 0; n--) {
            activity.findViewById(buttons[n]).performClick();
            // Calls the pool's load-complete listener for this button's sound, so a play that
            // waits on loading happens here.
            speaker.notifyResourceLoaded(sounds[n], true);
            for (int m = 0; m < 8; m++) {
                assertEquals("after tapping button " + (n + 1) + ", sound a" + (m + 1), m >= n, speaker.wasResourcePlayed(sounds[m]));
            }
        }
        // Eight taps start eight streams, and each tap after the first stops the one before it, so
        // stopped equals the first seven started ids in order.
        assertEquals(Streams.started.subList(0, 7), Streams.stopped);
    }
}
