/*
 * Supplies the rows of the country list and handles taps on their pictures. When the ListView
 * needs a brand-new row, getView inflates sity_item, shuffles the shared list of ten meal
 * drawables and adds one ImageView per drawable. Recycled rows keep the pictures they were first
 * given and only get a new name, plus a change to the activity title. A picture tap saves an
 * Intent for MainActivity in the shared intent field, then either shows the loaded interstitial ad
 * or starts the activity at once; when an ad closes, its listener reloads the ad and starts that
 * saved intent.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SityAdapter extends ArrayAdapter<Sity> {

    /**
     * Ten drawable ids filled by initImages. The list is shared by all rows and shuffled in place
     * each time a row is inflated, so its order keeps changing.
     */
    ArrayList<Integer> imagesList;

    List<Sity> sityArrayList;

    /**
     * Set on each picture tap and read by next, so only the most recent tap's intent is ever
     * started, whether right away or after the ad closes.
     */
    Intent intent;

    Context context;
    int resource;
    InterstitialAd mInterstitialAd;


    /**
     * The same object as context, cast so the title can be changed; the constructor throws
     * ClassCastException if the context given is not an AppCompatActivity.
     */
    AppCompatActivity bar;

    /**
     * Counts rows inflated so far. It stops growing once the ListView starts handing back recycled
     * rows, and getView uses it to choose which item names the title.
     */
    int visibleItems;



    public SityAdapter(Context _context, int _resource, List<Sity> _sityList) {
        super(_context, _resource, _sityList);

        sityArrayList = _sityList;
        context = _context;
        resource = _resource;


        initImages();


        bar = (AppCompatActivity) _context;
        visibleItems = 0;

        mInterstitialAd = new InterstitialAd(_context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdClosed first requests a fresh ad so a later tap can show one, then calls next to
        // start the intent saved by the tap that showed this ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                next();
            }
        });
        requestNewInterstitial();


    }

    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void initImages() {
        imagesList = new ArrayList<>();
        imagesList.add(R.drawable.fish_cakes_recipe);
        imagesList.add(R.drawable.kale_anchovy_and_lemon_pasta);

        imagesList.add(R.drawable.leftover_salmonand_lentil_salad_with_yogurt_recipe);
        imagesList.add(R.drawable.leftover_pasta_with_beef_and_broccoli_recipe);
        imagesList.add(R.drawable.beef_with_onion_and_broccoli_recipe);
        imagesList.add(R.drawable.oriental_beef_stir_fry_recipejpg);
        imagesList.add(R.drawable.caponata_recipe);


        imagesList.add(R.drawable.bloody_mary_tomato_salad);
        imagesList.add(R.drawable.griddled_chicken_with_almond_courgetti);
        imagesList.add(R.drawable.quick_soak_bircher_muesli);


    }


    /**
     * Adds one clickable ImageView per id. Each is inserted at index 0, so the last id in the list
     * ends up leftmost, which reverses the shuffled order. Each image is 400 by 400 pixels with a
     * 16 pixel right margin.
     */
    private void setImages(LinearLayout linearLayout, ArrayList<Integer> _images) {
        for (int i = 0; i < _images.size(); i++) {


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(400,
                    400);
            linearLayout.clearAnimation();
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(_images.get(i));
            // the drawable id is kept in the tag so the click handler can pass it on
            imageView.setTag(_images.get(i));

            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    ImageView v = (ImageView) view;
                    // The padding shows while the finger is down. Returning false lets the event
                    // through, so the click listener still fires.
                    int action = motionEvent.getActionMasked();
                    int padding = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : 10;
                    if (v != null) v.setPadding(padding,padding,padding,padding);
                    return false;
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView v = (ImageView) view;
                    if (v != null) {
                        // MainActivity receives this drawable id under Model.SELECTEDIMAGE.
                        int imageID = (Integer) v.getTag();
                        intent = new Intent(context, MainActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putInt(Model.SELECTEDIMAGE, imageID);
                        intent.putExtras(bundle);

                        // the activity is started once the ad is closed, or right away if none is loaded
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }else {
                            next();
                        }

                    }
                }
            });

            params.setMargins(0, 0, 16, 0);
            linearLayout.addView(imageView, 0, params);

        }


    }

    private void next(){
        context.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Sity sity = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.sity_item, parent, false);

            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.image_list);

            // Only new rows get pictures, and shuffling first gives each of them a different order
            // of the same ten images.
            Collections.shuffle(imagesList);
            setImages(linearLayout, imagesList);

            visibleItems++;
        } else if (position > visibleItems) {
            // recycled row: show an item near the top of the visible area in the title
            Sity s = getItem(position - visibleItems + 2);

            // The title names an item a fixed distance behind the current one. For example, with 8
            // rows inflated, a recycled row at position 20 sets the title to the name of item 20 -
            // 8 + 2 = 14.
            bar.setTitle("Healthy Meals - " + s.name);
        } else {
            // Reached for recycled rows at positions up to visibleItems, so the title shows this
            // row's own name.
            bar.setTitle("Healthy Meals - " + sity.name);
        }

        // Runs for both new and recycled rows, so the name always matches the current position
        // even when the pictures are left over from an earlier item.
        TextView sityName = (TextView) convertView.findViewById(R.id.sity_name);
        sityName.setText(sity.name);


        return convertView;
    }


}
