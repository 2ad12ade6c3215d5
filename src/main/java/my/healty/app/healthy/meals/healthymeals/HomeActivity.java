/*
 * Adds one LatestNewsFragment to the content area only on a fresh start, while every onCreate,
 * including one after rotation, asks to start NotificationServices.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher screen: it shows LatestNewsFragment and starts NotificationServices, which points
 * its notifications back here.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LatestNewsFragment())
                    .commit();
        }

        // Starting a service that already runs delivers another start command to it, not a second
        // instance.
        startService(new Intent(this, NotificationServices.class));
    }
}
