/*
 * Shows a scrolling list of meal cards and opens a preview of the one tapped. onCreateView builds
 * two built-in rows and a LatestAdapter, then registers a child listener whose onChildAdded passes
 * each database entry to LatestAdapter.add, which puts it on top of the list. onDestroyView
 * detaches that listener again. A tap packs the card's shown title, description, country and
 * picture into the shared intent field, and next() starts MealPreviewActivity with it, either at
 * once or after a loaded interstitial ad is closed.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

public class LatestNewsFragment extends Fragment {

    /**
     * Kept as fields so onDestroyView can detach from the same query the very listener that
     * onCreateView registered.
     */
    Query latestQuery;
    ChildEventListener latestListener;


    public LatestNewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_latest_news, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.latest_news_list);

        // These two rows stay at the bottom because add() inserts database rows at index 0; with
        // isBitmap false they only ever show their drawable resource.
        List<Model> modelList = new LinkedList<Model>();
        Model model = new Model();
        model.Title = "Caramelised peaches on vanilla brioche recipe";
        model.Descriptions = "An indulgent, comforting way to enjoy the season's sweetest peaches – caramelised in brown sugar and butter and served on crisp, golden brioche infused with cinnamon, vanilla and orange. Finish off this easy summer dessert with a dollop of rich, rum-spiked cream.\n\n";
        model.Descriptions += "In a small pan, poach the fish in the milk with the bay leaf and peppercorns for 8 minutes, or until opaque and flaky. Remove from the heat and drain well. Flake.\n\n";
        model.Descriptions += "Soorce: https://realfood.tesco.com/recipes/kale-anchovy-and-lemon-pasta.html \n\n";
        model.Country = "Turkey";
        model.Image = R.drawable.hhhh;
        model.isBitmap = false;
        modelList.add(model);
        Model model1 = new Model();
        model1.Title = "Kale, anchovy and lemon pasta";
        model1.Descriptions = "This quick and easy pasta dish is full of vibrant flavour. Packed with nutritious kale, lemon and anchovies, and with a velvety crème fraîche sauce, it makes an ideal midweek meal. Add a few chilli flakes with the garlic and anchovies if you like heat.\n\n";
        model1.Descriptions += "In a large frying pan, gently heat the olive oil with the anchovies and garlic. To avoid burning the garlic, cook it over a very low heat and push it all to the side of the pan.\n\n";
        model1.Descriptions += "After about 5 minutes, add the lemon zest and kale. Give it all a stir and cover with a lid. Cook for another 10 minutes.\n\n";
        model1.Descriptions += "Meanwhile, cook the pasta in a pan of salted boiling water, following the packet instructions. Stir the crème fraîche (or cream) through the kale, add a little lemon juice and turn off the heat.\n\n";
        model1.Descriptions += "Drain the pasta and add it to the pan with the kale. Stir and serve with a little grating of Parmesan, if you like.\n\n";
        model1.Descriptions += "Soorce: https://realfood.tesco.com/recipes/kale-anchovy-and-lemon-pasta.html \n\n";
        model1.Country = "Colombia";
        model1.Image = R.drawable.er;
        model1.isBitmap = false;
        modelList.add(model1);

        // The adapter constructor creates an interstitial ad and starts loading it through
        // getContext(), so it must be built while the fragment is attached.
        final LatestAdapter latestAdapter = new LatestAdapter(modelList);
        final LinearLayoutManager llm = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(latestAdapter);


        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("messages");
        // orderByKey with limitToFirst(5) delivers at most the five lowest keys, in key order.
        // Because add() inserts at index 0, the highest of those keys ends up on top. Changes,
        // removals and moves on the server are not reflected in the list. onDestroyView removes the
        // listener, and a new view adds its own.
        latestQuery = myRef.orderByKey().limitToFirst(5);
        latestListener = latestQuery.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Each added child is read into a Me, whose id, title, Country and description
                // fields add() copies into a Model row.
                NewMealActivity.Me me = dataSnapshot.getValue(NewMealActivity.Me.class);
                 latestAdapter.add(me);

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

        // This adapter is never attached to a RecyclerView, so it stops listening at once.
        new FirebaseRecyclerAdapter<NewMealActivity.Me, LatestAdapter.ModelViewHolder>(
                NewMealActivity.Me.class,
                R.layout.item_latest,
                LatestAdapter.ModelViewHolder.class,
                myRef
        ) {
            @Override
            protected NewMealActivity.Me parseSnapshot(DataSnapshot snapshot) {
                return super.parseSnapshot(snapshot);
            }

            @Override
            protected void populateViewHolder(LatestAdapter.ModelViewHolder viewHolder, NewMealActivity.Me model, int position) {

                viewHolder.Title.setText(model.title);
                viewHolder.Description.setText(model.description);
                viewHolder.Country.setText(model.Country);
                viewHolder.Image.setImageResource(R.drawable.beef_with_onion_and_broccoli_recipe);


                 decodeBase64(model.Image);
            }
        }.cleanup();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, each recreated view would register one more listener, and the old one
        // would keep adding rows to an adapter whose view is gone.
        latestQuery.removeEventListener(latestListener);
    }


    /**
     * decodeByteArray returns null when the bytes are not an image
     * format BitmapFactory can read.
     */
    public Bitmap decodeBase64(String input) {
        // android.util.Base64 throws IllegalArgumentException when the input is not valid Base64.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }


    /**
     * Holds the list passed in by reference, so add() changes the fragment's list directly. It
     * also owns the interstitial ad that is shown between a tap and the preview.
     */
    class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.ModelViewHolder> {

        List<Model> modelList;
        InterstitialAd mInterstitialAd;
        public LatestAdapter(List<Model> modelList) {
            this.modelList = modelList;

            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // After the ad is dismissed, a fresh ad is requested for the next tap, and the preview
            // stored by the last click is opened.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                    next();
                }
            });

            // Loading starts at construction so that an ad may already be ready by the first tap.
            requestNewInterstitial();
        }

        /**
         * Converts a database entry into a row flagged isBitmap, so its picture is fetched from
         * Storage by id. The drawable id is shown until that picture has loaded, and is stored in the
         * view tag. notifyDataSetChanged rebinds every row.
         */
        public void add(NewMealActivity.Me m){


            Model model  = new Model();
            model.id = m.id;
            model.Title = m.title;
            model.Country = m.Country;
            model.Descriptions = m.description;
            model.isBitmap = true;
            model.Image = R.drawable.beef_with_onion_and_broccoli_recipe;
            modelList.add(0,model);
            notifyDataSetChanged();
        }

        /**
         * An interstitial can be shown once per load, so every show is followed by a new request.
         */
        private void requestNewInterstitial() {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
        @Override
        public int getItemCount() {
            return modelList.size();
        }

        @Override
        public ModelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_latest, viewGroup, false);
            ModelViewHolder holder = new ModelViewHolder(v);
            // The values are read back from the row's views rather than from modelList, so the
            // preview gets exactly what is on screen, including a picture Picasso has already
            // loaded.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ImageView image = (ImageView) view.findViewById(R.id.item_image);

                    TextView title = (TextView)view.findViewById(R.id.titel);

                    TextView country = (TextView)view.findViewById(R.id.item_country);

                    TextView description = (TextView)view.findViewById(R.id.item_description);

                    // The picture comes from the ImageView's current drawable, so it is the
                    // Storage picture if that has arrived, and otherwise the drawable resource.
                    Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();

                    Bundle bundle = new Bundle();
                    // The keys MealPreviewActivity reads.
                    bundle.putParcelable(Model.IMAGE, bitmap);
                    bundle.putString(Model.TITLE, title.getText().toString());
                    bundle.putString(Model.DESCRIPTIONS, description.getText().toString());
                    bundle.putString(Model.COUNTRY, country.getText().toString());


                    // Stored in a field so that next() can use it later from onAdClosed; each new
                    // tap overwrites it.
                    intent = new Intent(getActivity(), MealPreviewActivity.class);
                    intent.putExtras(bundle);


                    // When no ad is loaded yet, the preview opens straight away; otherwise it
                    // opens only after the ad closes.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        next();
                    }

                }
            });

            return holder;
        }

        Intent intent;

        /**
         * Starts whatever intent the most recent click stored.
         */
        public void next(){
                startActivity(intent);
        }

        @Override
        public void onBindViewHolder(ModelViewHolder holder, int i) {


            // All three texts are set on every bind because holders are reused for different rows.
            holder.Title.setText(modelList.get(i).Title);
            holder.Description.setText(modelList.get(i).Descriptions);
            holder.Country.setText(modelList.get(i).Country);

            // Every row shows its drawable id. isBitmap rows then show the picture Picasso loads
            // from the download URL of images/<id>.jpg in Firebase Storage. A load for the row this
            // holder showed before is cancelled, and a URL that arrives after the holder is bound
            // to another row is dropped.
            final Model model = modelList.get(i);
            Picasso.with(getContext()).cancelRequest(holder.Image);
            holder.Image.setTag(R.id.item_image, model);
            holder.Image.setImageResource(model.Image);
            if (modelList.get(i).isBitmap) {
                FirebaseStorage storage = FirebaseStorage.getInstance();
                StorageReference storageRef = storage.getReference();
                final ImageView imageView = holder.Image;
                storageRef.child("images/" + modelList.get(i).id + ".jpg").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        // This is a reference check: another Model object counts as a different
                        // row, even one with the same id.
                        if (imageView.getTag(R.id.item_image) == model) {
                            Picasso.with(getContext()).load(uri).noPlaceholder().into(imageView);
                        }
                    }
                });
            }

            // The keyed tag set above is stored separately, so this plain tag does not replace the
            // Model used for the URL check.
            holder.Image.setTag(modelList.get(i).Image);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

        }

        /**
         * Looks up the row's views once, when the holder is created, so that binding only sets
         * their contents.
         */
        public class ModelViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView Title;
            TextView Country;
            TextView Description;
            ImageView Image;


            ModelViewHolder(View itemView) {

                super(itemView);

                // findViewById returns null if item_latest lacks one of these ids.
                cv = (CardView) itemView.findViewById(R.id.cv);
                Title = (TextView) itemView.findViewById(R.id.titel);
                Country = (TextView) itemView.findViewById(R.id.item_country);
                Description = (TextView) itemView.findViewById(R.id.item_description);

                Image = (ImageView) itemView.findViewById(R.id.item_image);
            }

        }


    }

}
