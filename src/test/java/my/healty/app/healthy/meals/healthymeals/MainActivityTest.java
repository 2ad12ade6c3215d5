/*
 * Opens MainActivity with an intent whose Model.SELECTEDIMAGE extra is a drawable id, then checks
 * which pager page is current and what a page shows. Expected values come from
 * Model.getStaticData, and the tests take page i to show meals.get(i); page() reads a page's view
 * through the pager's own adapter rather than the screen.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The pager over the meal pages and a tap on a similar picture. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<Model> meals = Model.getStaticData();

    @Test
    public void thePagerOpensOnTheSelectedMealAndShowsItsPage() {
        MainActivity activity = open(R.drawable.caponata_recipe);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.myViewPager);

        assertEquals(10, pager.getAdapter().getCount());
        // caponata_recipe is the picture of meal 6, so the pager opens at index 6 of the ten
        // pages.
        assertEquals(6, pager.getCurrentItem());
        View page = page(pager, 6);
        assertEquals("Caponata recipe", ((TextView) page.findViewById(R.id.my_title)).getText().toString());
        assertEquals(meals.get(6).Descriptions, ((TextView) page.findViewById(R.id.my_text)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.my_image)).getDrawable());
        // The strip under a page holds one picture per meal, ten in all.
        assertEquals(10, ((LinearLayout) page.findViewById(R.id.similar_list)).getChildCount());
        // Page 5 is checked too, so a neighbouring page must show its own meal, not the selected
        // one.
        assertEquals("Oriental beef stir fry recipe",
                ((TextView) page(pager, 5).findViewById(R.id.my_title)).getText().toString());
    }

    @Test
    public void anIdThatNoMealHasOpensTheFirstPage() {
        // An id found in no meal falls back to page 0 instead of failing.
        ViewPager pager = (ViewPager) open(R.drawable.hhhh).findViewById(R.id.myViewPager);
        assertEquals(0, pager.getCurrentItem());
        // The first meal's title names the dish of its picture and its text.
        assertEquals("Fish cakes recipe", ((TextView) page(pager, 0).findViewById(R.id.my_title)).getText().toString());
    }

    @Test
    public void tappingASimilarPictureOpensThatMeal() {
        MainActivity activity = open(R.drawable.caponata_recipe);
        View picture = ((LinearLayout) page((ViewPager) activity.findViewById(R.id.myViewPager), 6)
                .findViewById(R.id.similar_list)).getChildAt(0);
        picture.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The first picture in page 6's strip belongs to meal 9, not meal 0, so the strip does not
        // follow list order.
        assertEquals(meals.get(9).Image, next.getIntExtra(Model.SELECTEDIMAGE, 0));
        ViewPager pager = (ViewPager) Robolectric.buildActivity(MainActivity.class, next).setup().get()
                .findViewById(R.id.myViewPager);
        // The new activity, built from the captured intent, must open on that meal's page.
        assertEquals(9, pager.getCurrentItem());
    }

    private static MainActivity open(int picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Model.SELECTEDIMAGE, picture);
        // setup() runs through resume, so the pager and its adapter are in place when it returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The page the pager's own adapter holds for position. */
    private static View page(ViewPager pager, int position) {
        // The cast needs the adapter to hand out support-library Fragments; anything else throws
        // ClassCastException.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }
}
