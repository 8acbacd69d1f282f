/*
 * Robolectric tests of push handling. Before each test StubServer is started, a
 * MyGcmListenerService is created and its notification manager is watched through a shadow. Two
 * tests hand a service a RemoteMessage of fixed data and check the posted notification's title,
 * text, click intent and large icon. The third calls onTokenRefresh on MyInstanceIDListenerService
 * and checks that StubServer recorded exactly one registration with the current token and the app
 * type.
 */
package funny.vn.iamsurethiswillwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalvirix.sayan.sticker.com.sayancamera.asotunog.AppStart.runLooper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private MyGcmListenerService service;
    /**
     * Shadow of the manager that records each posted notification for size() and
     * getAllNotifications().
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        service = Robolectric.setupService(MyGcmListenerService.class);
        notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Map.of rejects null values, so icon must not be null; only the icon path differs between
     * tests.
     */
    private static RemoteMessage message(String icon) {
        return new RemoteMessage(Map.of("icon", icon, "title", "New sounds", "message", "Ten new sounds are in",
                "link", "market://details?id=com.example.drumkit", "smallicon", "ic_launcher"));
    }

    @Test
    public void messageShowsANotificationThatOpensItsLink() throws Exception {
        Robolectric.setupService(MyGcmListenerService.class).onMessageReceived(message("icons/push.png"));
        // The notification may appear only after main-looper work, so the looper runs up to five
        // seconds until one is posted.
        runLooper(() -> notifications.size() == 1);
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("New sounds", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ten new sounds are in", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the Intent the PendingIntent was built from, so the tap target is
        // checked without firing it.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.drumkit", opened.getDataString());
    }

    @Test
    public void messageWhoseIconTheServerLacksShowsItsNotificationWithoutTheIcon() throws Exception {
        // StubServer answers 404 for a path with no file under stubs/server; the notification is
        // still expected, only with a null large icon.
        service.onMessageReceived(message("icons/missing.png"));
        runLooper(() -> notifications.size() == 1);
        assertEquals(1, notifications.size());
        assertEquals(null, notifications.getAllNotifications().get(0).getLargeIcon());
    }

    @Test
    public void tokenRefreshRegistersTheTokenOnTheServer() throws Exception {
        Robolectric.setupService(MyInstanceIDListenerService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The looper runs until a registration arrives; registrations is a CopyOnWriteArrayList,
        // so the test thread can read it while the server's thread appends.
        runLooper(() -> !StubServer.registrations.isEmpty());
        assertEquals(1, StubServer.registrations.size());
        // StubServer stores each registration as its URL-decoded query parameters, so gcm_id and
        // app_type are names in the register.php query string.
        assertEquals(token, StubServer.registrations.get(0).get("gcm_id"));
        assertEquals("Soundboard", StubServer.registrations.get(0).get("app_type"));
    }
}
