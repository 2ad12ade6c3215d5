/*
 * Runs an unbound background service that watches the "notifications" node of Firebase Realtime
 * Database and turns each entry reported there into a system notification that opens HomeActivity.
 * onCreate attaches a listener to the first child by key, and every reported child causes the
 * whole node to be deleted, so the node works as a one-shot signal rather than a store. The public
 * firstTime flag, cleared in onStartCommand, holds back notifications until the service has been
 * started. This matters because onCreate runs before onStartCommand, and the listener also reports
 * a child that already exists when it attaches.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class NotificationServices extends Service
{
    /**
     * True from construction until the first onStartCommand. While it is true, children are
     * deleted without any notification being shown.
     */
    public boolean firstTime = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        firstTime = false;
        // START_STICKY asks the system to recreate the service after it is killed for memory.
        return START_STICKY;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        final DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("notifications");
        myRef.orderByKey().limitToFirst(1).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                // Deletes the entire node, not just this child, so a later write becomes the first
                // child again and is reported as a new addition.
                myRef.removeValue();
                if(!firstTime) setNotification();
            }

            public void setNotification()
            {
                NotificationCompat.Builder mBuilder =
                        (NotificationCompat.Builder) new NotificationCompat.Builder(getBaseContext())
                                .setSmallIcon(R.drawable.meal)
                                .setContentTitle("New meal is added")
                                .setContentText("click to see more");

                mBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                Intent resultIntent = new Intent(getBaseContext(), HomeActivity.class);
                mBuilder.setAutoCancel(true);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mBuilder.setSound(soundUri);
                // The LED blinks in the primary colour, 1000 ms on and 1000 ms off.
                mBuilder.setLights(getResources().getColor(R.color.colorPrimary), 1000, 1000);
                // Vibration pattern: wait 100 ms, vibrate 100 ms, then wait 100 ms.
                mBuilder.setVibrate(new long[]{100, 100, 100} );

                // Builds a back stack from HomeActivity's declared parents, so Back from the
                // opened screen goes to its parent rather than leaving the app.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getBaseContext());
                // Adds the back stack
                stackBuilder.addParentStack(HomeActivity.class);
                // Adds the Intent to the top of the stack
                stackBuilder.addNextIntent(resultIntent);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and
                // refreshes its extras each time.
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 1 makes each new notification replace the previous one instead of
                // stacking.
                mNotificationManager.notify(1, mBuilder.build());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

}
