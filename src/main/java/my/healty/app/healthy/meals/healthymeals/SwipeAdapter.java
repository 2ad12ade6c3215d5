/*
 * Feeds a ViewPager with one MyFragment page per Model in the list it was given. getCount reports
 * the list size, and getItem turns the Model at a position into a new fragment whose arguments
 * carry its title, description text and image id.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class SwipeAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Model> modelArrayList;

    public SwipeAdapter(FragmentManager fm, ArrayList<Model> elements){
        super(fm);
        modelArrayList = elements;
    }

    /**
     * A new fragment is built on every call, with no caching here; the base class saves and
     * restores page state itself.
     */
    @Override
    public Fragment getItem(int position) {
        Model model = modelArrayList.get(position);
        Fragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Model.TITLE, model.Title);
        bundle.putString(Model.DESCRIPTIONS, model.Descriptions);
        bundle.putInt(Model.IMAGE, model.Image);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {

        return modelArrayList.size();
    }
}
