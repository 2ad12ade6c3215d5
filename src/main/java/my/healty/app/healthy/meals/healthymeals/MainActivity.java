/*
 * Shows a swipeable ViewPager over Model.getStaticData() and starts it on the entry whose Image
 * equals the drawable id passed under Model.SELECTEDIMAGE. It also initialises the Mobile Ads SDK.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The launching intent must carry extras, since getExtras() returns null when it has none.
        int imageID = getIntent().getExtras().getInt(Model.SELECTEDIMAGE);


        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");


        ArrayList<Model> modelArrayList = Model.getStaticData();

        // Stays 0 when no entry matches, so an unknown id opens the first page.
        int selected = 0;
        for (int i =0; i < modelArrayList.size(); i++){
            Model tmp = modelArrayList.get(i);
            if (imageID == tmp.Image)
            {
                selected=i;
                break;
            }
        }



        viewPager = (ViewPager) findViewById(R.id.myViewPager);
        SwipeAdapter swipeAdapter = new SwipeAdapter(getSupportFragmentManager(), modelArrayList);
        viewPager.setAdapter(swipeAdapter);

        viewPager.setCurrentItem(selected);



    }
}
