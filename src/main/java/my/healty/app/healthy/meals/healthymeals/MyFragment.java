/*
 * Shows one meal's title, text and picture from the fragment's arguments, then fills a strip of
 * tappable thumbnails for all ten built-in meals. onCreateView reads the Bundle, builds the
 * thumbnail id list with initImages and hands it to setImages, which creates one ImageView per id.
 * Each thumbnail gives padding feedback while pressed and, when tapped, starts MainActivity with
 * the chosen drawable id.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MyFragment extends Fragment {

    /**
     * Drawable ids for the thumbnail strip, rebuilt by initImages on every onCreateView.
     */
    ArrayList<Integer> imagesList;
    TextView textView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.my_fragment, container, false);
        // The fragment must be created with an arguments Bundle. Without one, bundle is null and
        // the next line throws. A missing key yields a null string, or 0 for the image id.
        Bundle bundle = getArguments();

        final Model m = new Model();
        m.Title = bundle.getString(Model.TITLE);
        m.Descriptions = bundle.getString(Model.DESCRIPTIONS);
        m.Image = bundle.getInt(Model.IMAGE);

        ((TextView)view.findViewById(R.id.my_title)).setText(m.Title);
        ((TextView)view.findViewById(R.id.my_text)).setText(m.Descriptions);
        ((ImageView)view.findViewById(R.id.my_image)).setImageResource(m.Image);

        LinearLayout similarLinearLayout = (LinearLayout) view.findViewById(R.id.similar_list);
        // Must run before setImages, which reads imagesList. Because it assigns a new list, a
        // recreated view never sees duplicated ids.
        initImages();
        setImages(similarLinearLayout, imagesList);
        return view;
    }

    private void initImages(){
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
     * Each view is inserted at index 0, so the strip ends up reversed. After three passes the
     * children are ids 2, 1, 0, and finally the muesli is first and the fish cakes last. Every
     * thumbnail is 400 by 400 pixels with a 16-pixel right margin.
     */
    private void setImages(LinearLayout linearLayout, ArrayList<Integer> _images){

        for (int i = 0; i < _images.size(); i++){

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(400, 400);
            linearLayout.clearAnimation();
            //new ImageView Instance
            final ImageView imageView=new ImageView(getContext());
            imageView.setImageResource(_images.get(i));
            // The tag carries the drawable id so that the click handler can recover it from the
            // view alone.
            imageView.setTag(_images.get(i));
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ImageView view = (ImageView) v;
                    // The padding shows while the finger is down.
                    int action = event.getActionMasked();
                    // Any action other than release or cancel, such as ACTION_DOWN or ACTION_MOVE,
                    // gives 10 pixels of padding, so the image shrinks inside its fixed box while
                    // pressed.
                    int padding = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : 10;
                    if (view != null) {
                        view.setPadding(padding,padding,padding,padding);
                    }
                    // Returning false leaves the event unconsumed, so the view's own handling
                    // still runs and the click listener below can fire.
                    return false;
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView view = (ImageView) v;
                    if (view != null)
                    {
                        // Sends only the drawable id under SELECTEDIMAGE; MainActivity receives no
                        // title or text.
                        int imageID = (int) view.getTag();
                        Intent myIntent = new Intent(getContext(), MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt(Model.SELECTEDIMAGE, imageID);
                        myIntent.putExtras(bundle);
                        getContext().startActivity(myIntent);
                    }
                }
            });

            params.setMargins(0,0, 16,0);
            //ad imageView instance into the layoutLinearLayout
            linearLayout.addView(imageView, 0, params);
        }
    }
}
