/*
 * Checks NotificationServices against the in-memory database and Robolectric's notification
 * manager. Each test starts from an empty database, writes a child under "notifications" either
 * after the service started or before it was created, idles the main looper so the posted
 * callbacks run, then counts the notifications posted and reads the node back through stored().
 */
package my.healty.app.healthy.meals.healthymeals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A child written under "notifications" gives a notification and is cleared. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServicesTest {
    private DatabaseReference notifications;
    private NotificationManager notificationManager;

    @Before
    public void emptyDatabase() {
        FirebaseDatabase.reset();
        notifications = FirebaseDatabase.getInstance().getReference("notifications");
        notificationManager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aChildWrittenAfterTheStartIsNotifiedAndCleared() {
        Robolectric.buildService(NotificationServices.class).create().startCommand(0, 1);
        // Idling before the write lets the start's own callbacks run first, so n1 arrives as a new
        // child; the second test uses the opposite order.
        shadowOf(getMainLooper()).idle();
        notifications.child("n1").setValue("Green soup");
        shadowOf(getMainLooper()).idle();

        assertEquals(1, shadowOf(notificationManager).size());
        // The notification is expected under id 1.
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("New meal is added", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("click to see more", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        // A PendingIntent can hold several intents; the last is the screen a tap shows.
        assertEquals(HomeActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());
        // Null means the service removed the child, leaving nothing under notifications.
        assertNull(stored());

        // Clearing first makes the next count of 1 come from n2 alone, not from n1's notification
        // still posted.
        notificationManager.cancelAll();
        notifications.child("n2").setValue("Caponata");
        shadowOf(getMainLooper()).idle();
        assertEquals(1, shadowOf(notificationManager).size());
        assertNull(stored());
    }

    @Test
    public void aChildThereBeforeTheStartIsClearedWithoutANotification() {
        notifications.child("n1").setValue("Green soup");
        ServiceController<NotificationServices> service = Robolectric.buildService(NotificationServices.class).create();
        shadowOf(getMainLooper()).idle();
        // n1 is stored before the service exists and its posted callbacks run before startCommand;
        // it must be removed yet post nothing.
        service.startCommand(0, 1);

        assertEquals(0, shadowOf(notificationManager).size());
        assertNull(stored());
    }

    /** What is under "notifications" now, as the database reports it. */
    private Object stored() {
        final List<Object> values = new ArrayList<>();
        // A fresh listener is added on every call and never removed, so it stays attached for the
        // rest of the test.
        notifications.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                values.add(snapshot.getValue(Object.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The first callback is only posted, so values stays empty until this idle; get(0) throws
        // if none arrived.
        shadowOf(getMainLooper()).idle();
        return values.get(0);
    }
}
