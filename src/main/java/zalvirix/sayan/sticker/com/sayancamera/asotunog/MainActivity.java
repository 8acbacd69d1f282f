/*
 * Activity whose creation only inflates R.layout.activity_main as its content view, adding no
 * behavior of its own.
 */
package zalvirix.sayan.sticker.com.sayancamera.asotunog;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
