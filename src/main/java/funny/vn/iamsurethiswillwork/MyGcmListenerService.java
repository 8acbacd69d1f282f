/*
 * Turns each incoming push message into a system notification whose large icon is downloaded
 * first. onMessageReceived reads the data map and builds a Picasso target. That target calls
 * sendNotification with the bitmap on success, or with null on failure. The load itself is started
 * on the main thread. sendNotification takes the link, message, title and small icon name from the
 * same map, and posts a notification that opens the link when tapped.
 */
package funny.vn.iamsurethiswillwork;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Map;

public class MyGcmListenerService extends FirebaseMessagingService {
    private static final String TAG = "MyGcmListenerService";
    // Static: Picasso holds targets weakly, and the service may stop first.
    private static Target target;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        final Map data = message.getData();
        // The icon value is a path relative to BASE_URL, which is prepended to it in the load
        // below.
        final String bigIconURL = (String) data.get("icon");
        // Reassigning the single static target means a newer message replaces the reference held
        // for an earlier one that may still be loading.
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                sendNotification(data, bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Log.d(TAG, "BitmapLoadFailed");
                sendNotification(data, null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso's into() has to be called on the main thread, while message callbacks arrive on
        // a background thread, so the load is posted to the main looper.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Picasso.with(MyGcmListenerService.this).load(GCM_Config.BASE_URL + bigIconURL).into(target);
            }
        });
    }

    /**
     * Resolves a drawable resource id from its name within this package; getIdentifier returns 0
     * when no drawable has that name.
     */
    private int lookUpForDrawableByString(String name) {
        Log.d(TAG, "lookUpForDrawableByString: " + name);
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }


    private void sendNotification(Map data, Bitmap bitmap) {

        final String URLToOpen = (String) data.get("link");
        String msg = (String) data.get("message");
        String title = (String) data.get("title");
        String smallIcon = (String) data.get("smallicon");
        Log.d(TAG, "SendNotif called");


        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(URLToOpen));
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setSmallIcon(lookUpForDrawableByString(smallIcon))
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Log.d(TAG, "Notification sent");
        // Every notification uses id 0, so each new message replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
