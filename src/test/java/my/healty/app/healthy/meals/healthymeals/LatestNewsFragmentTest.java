/*
 * Runs HomeActivity under Robolectric against the in-memory database and a temporary picture
 * folder, then reads what the latest-meals RecyclerView shows. Each test empties the database,
 * points the firebase.storage.dir property at its own folder, writes entries under "messages" with
 * write(), builds the screen with startHome(), and idles the main looper so posted database
 * callbacks reach the list. Rows are read two ways: findViewHolderForAdapterPosition gives the
 * holder actually on screen, while row() binds a fresh holder, which reaches any position but
 * never the pictures loaded later.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The latest meals on HomeActivity, the preview a row opens, decodeBase64. */
@RunWith(RobolectricTestRunner.class)
public class LatestNewsFragmentTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private HomeActivity home;
    private RecyclerView list;

    /**
     * Without the reset, entries and listeners from an earlier test would still be in the shared
     * database instance.
     */
    @Before
    public void emptyDatabaseAndStorage() {
        FirebaseDatabase.reset();
        // storePicture writes under images/ in this folder, and assertShowsTheStoredPicture
        // expects that file to reach the row.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
    }

    /**
     * setup() runs create, start and resume; the idle then runs the callbacks the database posted,
     * so entries stored before this call are listed when it returns.
     */
    private void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        list = (RecyclerView) home.findViewById(R.id.latest_news_list);
    }

    @Test
    public void homeShowsTheBuiltInMealsAndStartsTheService() {
        startHome();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Caramelised peaches on vanilla brioche recipe", text(row(0), R.id.titel));
        assertEquals("Turkey", text(row(0), R.id.item_country));
        assertEquals("Kale, anchovy and lemon pasta", text(row(1), R.id.titel));
        assertEquals("Colombia", text(row(1), R.id.item_country));
        // Robolectric records the intent HomeActivity passed to startService instead of running
        // the service.
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(NotificationServices.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aMealWrittenUnderMessagesAppearsOnTopWithItsStoragePicture() throws Exception {
        startHome();
        storePicture("p1");
        write("m1", "p1", "Green soup", "Peru", "Blend the peas.");
        // The write's callback is only posted, so the third row appears only after this idle.
        shadowOf(getMainLooper()).idle();

        // Three rows: the new entry at position 0 above the two built-in meals, each moved down by
        // one.
        assertEquals(3, list.getAdapter().getItemCount());
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Green soup", text(top, R.id.titel));
        assertEquals("Peru", text(top, R.id.item_country));
        assertEquals("Blend the peas.", text(top, R.id.item_description));
        assertEquals("Caramelised peaches on vanilla brioche recipe", text(row(1), R.id.titel));
        assertShowsTheStoredPicture(top);
    }

    @Test
    public void anEntryMissingFieldsOrItsPictureShowsWhatItHasNotTheRowBeforeIt() throws Exception {
        startHome();
        storePicture("p1");
        write("m1", "p1", "Green soup", "Peru", "Blend the peas.");
        shadowOf(getMainLooper()).idle();
        // The holder that was loading p1 is bound again, now to an entry whose picture is missing.
        write("m0", "absent", "Only a title", null, null);
        shadowOf(getMainLooper()).idle();

        View top = list.findViewHolderForAdapterPosition(0).itemView;
        View soup = list.findViewHolderForAdapterPosition(1).itemView;
        // The soup's picture must still arrive at its new position 1, not on the top row that took
        // over its holder.
        assertShowsTheStoredPicture(soup);
        assertEquals("Green soup", text(soup, R.id.titel));
        assertEquals("Only a title", text(top, R.id.titel));
        // A missing country or description shows as empty text, not the text the reused holder
        // showed before.
        assertEquals("", text(top, R.id.item_country));
        assertEquals("", text(top, R.id.item_description));
        // It keeps showing its own drawable id, the placeholder.
        assertEquals(0xFFA1887F, pixel(top));
    }

    @Test
    public void onlyTheFiveLowestKeysAreShownTheHighestOnTop() {
        // The keys are written in shuffled order before the activity exists, so the list is filled
        // from entries already stored.
        for (String key : new String[] {"k7", "k3", "k1", "k6", "k5", "k2", "k4"}) {
            write(key, key, "Meal " + key, "Cuba", "");
        }
        startHome();

        // Only k1 to k5 are expected, k5 first, above the two built-in meals; k6 and k7 never
        // show, giving seven rows.
        String[] titles = {"Meal k5", "Meal k4", "Meal k3", "Meal k2", "Meal k1",
                "Caramelised peaches on vanilla brioche recipe", "Kale, anchovy and lemon pasta"};
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(i), R.id.titel));
        }
    }

    @Test
    public void tappingARowOpensItsPreview() {
        startHome();
        // Row 0 is the first built-in meal, since nothing was written in this test.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(MealPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Building the preview from the captured intent checks that the texts and picture travel
        // in its extras.
        View screen = Robolectric.buildActivity(MealPreviewActivity.class, preview).setup().get().getWindow().getDecorView();
        assertEquals("Caramelised peaches on vanilla brioche recipe", text(screen, R.id.new_title));
        assertEquals("Turkey", text(screen, R.id.country_text));
        assertTrue(text(screen, R.id.new_description).startsWith("An indulgent"));
        assertNotNull(((ImageView) screen.findViewById(R.id.new_image)).getDrawable());
    }

    @Test
    public void aPreviewWithoutAPictureStillShowsItsTexts() {
        // No picture extra is given, so the preview must still start and leave its ImageView
        // empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MealPreviewActivity.class)
                .putExtra(Model.TITLE, "Soup").putExtra(Model.COUNTRY, "Chad").putExtra(Model.DESCRIPTIONS, "Hot.");
        View screen = Robolectric.buildActivity(MealPreviewActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("Soup", text(screen, R.id.new_title));
        assertEquals("Chad", text(screen, R.id.country_text));
        assertEquals("Hot.", text(screen, R.id.new_description));
        assertNull(((ImageView) screen.findViewById(R.id.new_image)).getDrawable());
    }

    @Test
    public void decodeBase64GivesABitmapForAPictureAndNullForOtherBytes() throws Exception {
        LatestNewsFragment fragment = new LatestNewsFragment();
        byte[] png;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.meal)) {
            // available() is taken as the whole resource length; the next assert fails the test if
            // one read returns fewer bytes.
            png = new byte[in.available()];
            assertEquals(png.length, in.read(png));
        }
        Bitmap picture = fragment.decodeBase64(Base64.encodeToString(png, Base64.DEFAULT));
        assertNotNull(picture);
        assertEquals(48, picture.getWidth());
        // Valid Base64 whose bytes are no image must give null rather than throw.
        assertNull(fragment.decodeBase64(Base64.encodeToString("no picture".getBytes("UTF-8"), Base64.DEFAULT)));
    }

    /**
     * Call only after startHome, since it reads resources through home, and at most once per test,
     * since newFolder fails when images already exists.
     */
    private void storePicture(String id) throws Exception {
        File picture = new File(storage.newFolder("images"), id + ".jpg");
        try (InputStream png = home.getResources().openRawResource(R.drawable.caponata_recipe)) {
            Files.copy(png, picture.toPath());
        }
    }

    /** Waits for Picasso's threads until the row shows the picture storePicture stored. */
    private static void assertShowsTheStoredPicture(View row) throws InterruptedException {
        // At most 200 rounds, each sleeping 10 ms of real time and advancing the looper 250 ms, so
        // it gives up after about 2 s of wall time and 50 s of looper time.
        for (int i = 0; i < 200 && pixel(row) != 0xFF7986CB; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(0xFF7986CB, pixel(row));
    }

    /** The colour a row's picture shows; the row tap casts it the same way. */
    private static int pixel(View row) {
        // Reads the top-left pixel; a row with no drawable throws NullPointerException, and a
        // drawable that is not a BitmapDrawable throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_image)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static void write(String key, String id, String title, String country, String description) {
        // Null fields are dropped when the entry is stored, so a null country or description
        // leaves that key out; Image is never set here.
        NewMealActivity.Me meal = new NewMealActivity.Me();
        meal.id = id;
        meal.title = title;
        meal.Country = country;
        meal.description = description;
        // The key names the child under messages and is separate from id, which the tests set to
        // the name passed to storePicture.
        FirebaseDatabase.getInstance().getReference("messages").child(key).setValue(meal);
    }

    /** Row i as the list's own adapter makes and fills it. */
    @SuppressWarnings("unchecked")
    private View row(int i) {
        // Creating view type 0 and binding it works for positions not on screen, but the holder is
        // never attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
