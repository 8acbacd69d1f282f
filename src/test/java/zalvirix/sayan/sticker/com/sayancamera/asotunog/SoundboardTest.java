package zalvirix.sayan.sticker.com.sayancamera.asotunog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundboardTest {

    @Test
    public void tapOnButtonPlaysItsSoundAndNoOther() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FartFragment fragment = (FartFragment) activity.getFragmentManager().findFragmentById(R.id.fart_fragment);
        ShadowSoundPool speaker = shadowOf(fragment.soundPool);
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
        int[] sounds = {R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8};
        for (int n = 7; n >= 0; n--) {
            activity.findViewById(buttons[n]).performClick();
            speaker.notifyResourceLoaded(sounds[n], true);
            for (int m = 0; m < 8; m++) {
                assertEquals("after tapping button " + (n + 1) + ", sound a" + (m + 1), m >= n, speaker.wasResourcePlayed(sounds[m]));
            }
        }
    }
}
