/*
 * Plays one of eight raw sound clips when the matching button on screen is tapped. onCreateView
 * creates a SoundPool and the sound list, then initSounds pairs sounds with buttons by index and
 * sets each button's listener. A tap stops and unloads the previous clip, loads the chosen one,
 * and plays it once loading completes, at the music stream's current volume. The sound and stream
 * fields keep the current clip between taps, and onDestroyView releases the pool.
 */
package zalvirix.sayan.sticker.com.sayancamera.asotunog;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;

public class FartFragment extends Fragment {

    /**
     * Sample id from the latest load; 0 means nothing has been loaded yet.
     */
    int sound = 0;
    /**
     * Stream id of the clip now playing, used to stop it on the next tap.
     */
    int stream = 0;
    ArrayList<Integer> sounds;
    SoundPool soundPool;
    ArrayList<ImageButton> buttons;
    int counter = 0;
    private int width;
    private int height;


    private void initSounds(View rootView) {
        sounds.add(R.raw.a1);
        sounds.add(R.raw.a2);
        sounds.add(R.raw.a3);
        sounds.add(R.raw.a4);
        sounds.add(R.raw.a5);
        sounds.add(R.raw.a6);
        sounds.add(R.raw.a7);
        sounds.add(R.raw.a8);


        buttons = new ArrayList<>();

        ImageButton btn1 = rootView.findViewById(R.id.btn1);
        ImageButton btn2 = rootView.findViewById(R.id.btn2);
        ImageButton btn3 = rootView.findViewById(R.id.btn3);
        ImageButton btn4 = rootView.findViewById(R.id.btn4);
        ImageButton btn5 = rootView.findViewById(R.id.btn5);
        ImageButton btn6 = rootView.findViewById(R.id.btn6);
        ImageButton btn7 = rootView.findViewById(R.id.btn7);
        ImageButton btn8 = rootView.findViewById(R.id.btn8);

        buttons.add(btn1);
        buttons.add(btn2);
        buttons.add(btn3);
        buttons.add(btn4);
        buttons.add(btn5);
        buttons.add(btn6);
        buttons.add(btn7);
        buttons.add(btn8);

        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume as a fraction of the maximum, read once here; for example, level 6 of 15 gives
        // 0.4 for both channels, and later volume changes are not picked up.
        final float leftVolume = curVolume / maxVolume;
        final float rightVolume = curVolume / maxVolume;


        for (final ImageButton btn : buttons) {
            counter++;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (soundPool != null && sound != 0) {
                        try {
                            soundPool.stop(stream);
                            soundPool.unload(sound);
                        }catch (Exception e){

                        }
                    }

                    // The button's index in buttons picks the clip at the same index in sounds, so
                    // both lists must keep the same order.
                    sound = soundPool.load(getActivity(), sounds.get(buttons.indexOf(btn)), 1);
                    // Loading is asynchronous, so playback starts from this callback, using the
                    // sample id it reports, at priority 1, with no loop and at normal rate.
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                            stream = soundPool.play(i,
                                    leftVolume, rightVolume, 1, 0, 1f);
                        }
                    });

                }
            });
        }


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // At most four streams play at once, on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        sounds = new ArrayList<>();

        initSounds(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the pool's loaded samples; the next onCreateView creates a new pool.
        soundPool.release();
    }
}
