/*
 * The activity adds nothing; its nested Me is the record written to and read from the database,
 * and each public field name becomes the stored key, capitals included.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.support.v7.app.AppCompatActivity;

/**
 * Holds the type of one meal entry under the "messages" node of the Realtime Database.
 */
public class NewMealActivity extends AppCompatActivity {

    /**
     * One database entry. The database fills the public fields by name; fields the entry lacks
     * stay null.
     */
    public static class Me {
        public String id;
        public String title;
        public String description;
        public String Country;
        /**
         * The picture as Base64 text, as LatestNewsFragment.decodeBase64 reads it.
         */
        public String Image;

        /**
         * Reading an entry into Me needs this public no-argument constructor.
         */
        public Me() {
        }
    }
}
