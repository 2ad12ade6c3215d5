/*
 * Shows one meal's title, country, description and picture, read from intent extras under the
 * Model key constants that LatestNewsFragment's click handler fills in. It then initialises the
 * Mobile Ads SDK.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

public class MealPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_preview);

        // The starting intent must carry extras; getString returns null for a missing key, and
        // setText then shows empty text.
        Bundle bundle = getIntent().getExtras();

        Model m = new Model();
        m.Title = bundle.getString(Model.TITLE);
        m.Descriptions = bundle.getString(Model.DESCRIPTIONS);
        m.Country = bundle.getString(Model.COUNTRY);
        Bitmap im = bundle.getParcelable(Model.IMAGE);



        TextView title = (TextView)findViewById(R.id.new_title);
        title.setText(m.Title);

        TextView country = (TextView)findViewById(R.id.country_text);
        country.setText(m.Country);


        TextView description = (TextView)findViewById(R.id.new_description);
        description.setText(m.Descriptions);



        // Without an IMAGE bitmap, the image view keeps whatever the layout gives it.
        if (im!=null) {
            ImageView imageView = (ImageView) findViewById(R.id.new_image);
            imageView.setImageBitmap(im);
        }


        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
    }
}
