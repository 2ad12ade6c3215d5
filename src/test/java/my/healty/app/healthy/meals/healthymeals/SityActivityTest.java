/*
 * Runs SityActivity on a 360 by 640 dp xxhdpi screen and checks its country ListView: the order
 * and count of Sity rows, the ten meal pictures in each row's strip, the window title that follows
 * scrolling, and a picture tap that opens MainActivity on the meal with that picture. Each test
 * gets a new activity from start().
 */
package my.healty.app.healthy.meals.healthymeals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The country list and a tap on one of its pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SityActivityTest {
    private SityActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SityActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.sity_list);
    }

    @Test
    public void rowsFollowFillDataEachWithTheTenMealPictures() {
        assertEquals(179, list.getAdapter().getCount());
        String[] first = {"Canada", "France", "Australia", "Russia", "Italy", "Germany", "Ghana"};
        for (int i = 0; i < first.length; i++) {
            assertEquals(first[i], ((Sity) list.getAdapter().getItem(i)).name);
        }
        // A name of several words is one row.
        assertEquals("Central African Republic", ((Sity) list.getAdapter().getItem(45)).name);
        // Were that name split into its three words, Chad would move from 46 to 48.
        assertEquals("Chad", ((Sity) list.getAdapter().getItem(46)).name);
        assertEquals("Mozambique", ((Sity) list.getAdapter().getItem(178)).name);

        // getChildAt(0) is the first row on screen, which is position 0 only because nothing has
        // scrolled yet.
        View row = list.getChildAt(0);
        assertEquals("Canada", ((TextView) row.findViewById(R.id.sity_name)).getText().toString());
        LinearLayout strip = (LinearLayout) row.findViewById(R.id.image_list);
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Each picture's tag must be the Integer drawable id of its meal.
            shown.add((Integer) strip.getChildAt(i).getTag());
        }
        assertEquals(mealPictures(), shown);
        // The count matters as well: the set comparison alone would pass with a picture repeated.
        assertEquals(10, strip.getChildCount());
    }

    @Test
    public void theTitleFollowsTheRows() {
        // Thirty steps of 200 px scroll 6000 px down; each idle lets the list's posted work run
        // before the next step.
        for (int i = 0; i < 30; i++) {
            list.scrollListBy(200);
            shadowOf(getMainLooper()).idle();
        }
        Set<String> shown = new HashSet<>();
        for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++) {
            shown.add("Healthy Meals - " + ((Sity) list.getItemAtPosition(i)).name);
        }
        // The title need only name one of the visible rows, since which row is topmost depends on
        // row heights; the message prints both on failure.
        assertTrue(activity.getTitle() + " " + shown, shown.contains(activity.getTitle().toString()));

        for (int i = 0; i < 30; i++) {
            list.scrollListBy(-200);
            shadowOf(getMainLooper()).idle();
        }
        // Scrolling the same 6000 px back must return the title to the first row.
        assertEquals("Healthy Meals - Canada", activity.getTitle().toString());
    }

    @Test
    public void tappingAPictureOpensThatMeal() {
        LinearLayout strip = (LinearLayout) list.getChildAt(0).findViewById(R.id.image_list);
        View picture = strip.getChildAt(3);
        picture.performClick();

        Intent meal = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), meal.getComponent().getClassName());
        // getIntExtra gives 0 when the extra is absent, which no resource id equals, and the tag
        // must be an Integer to equal the boxed int.
        assertEquals(picture.getTag(), meal.getIntExtra(Model.SELECTEDIMAGE, 0));
        MainActivity pages = Robolectric.buildActivity(MainActivity.class, meal).setup().get();
        int page = ((ViewPager) pages.findViewById(R.id.myViewPager)).getCurrentItem();
        // The page MainActivity opens on must hold the meal whose picture was tapped.
        assertEquals(picture.getTag(), Model.getStaticData().get(page).Image);
    }

    private static Set<Integer> mealPictures() {
        Set<Integer> pictures = new HashSet<>();
        for (Model meal : Model.getStaticData()) {
            pictures.add(meal.Image);
        }
        return pictures;
    }
}
