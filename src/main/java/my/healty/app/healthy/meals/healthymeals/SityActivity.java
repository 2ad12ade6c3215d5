/*
 * Shows a scrolling list of country names, each row carrying a horizontal strip of meal pictures
 * that open a recipe screen when tapped. onCreate inflates the activity_sity layout, initialises
 * Mobile Ads and then calls fillData. fillData builds the whole list in memory in a fixed order
 * and hands it to a SityAdapter bound to the sity_list ListView. From then on the adapter does the
 * work: it inflates rows, fills them with pictures, shows an interstitial ad on taps and sets the
 * activity title while the list scrolls.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.android.gms.ads.MobileAds;

import java.util.LinkedList;
import java.util.List;

/**
 * Has no fields of its own; all list state lives in the list built by fillData and in the adapter
 * that receives it.
 */
public class SityActivity extends AppCompatActivity {

    /**
     * Runs each time the system creates the activity, so the list, the adapter and the ad setup
     * are all rebuilt from scratch every time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before fillData, which looks up sity_list with findViewById.
        // Called earlier, that lookup returns null and setAdapter throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sity);
        // Mobile Ads is initialised before fillData because building the adapter also creates an
        // interstitial ad and starts loading it.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        fillData();
    }

    /**
     * Builds the rows and binds them in one pass. Nothing is read from storage or the network, so
     * the content and order are fixed here. The order of the add calls is the display order,
     * because the adapter shows items by position; 179 names are added in total.
     */
    private void fillData() {
        // The list is only appended to here and then handed to the adapter, which later reads
        // items by position through getItem.
        List<Sity> sityList = new LinkedList<>();

        // These twelve names form a group at the very top of the list, ahead of the alphabetical
        // run that starts at Afghanistan.
        sityList.add(new Sity("Canada"));
        sityList.add(new Sity("France"));
        sityList.add(new Sity("Australia"));
        sityList.add(new Sity("Russia"));
        sityList.add(new Sity("Italy"));
        sityList.add(new Sity("Germany"));
        sityList.add(new Sity("Ghana"));
        sityList.add(new Sity("Denmark"));
        sityList.add(new Sity("Turkey"));
        sityList.add(new Sity("Peru"));
        sityList.add(new Sity("Philippines"));
        sityList.add(new Sity("Cuba"));

        // From here the names run alphabetically for the most part; each Sity carries only the
        // name that getView later writes into the row's sity_name text.
        sityList.add(new Sity("Afghanistan"));
        sityList.add(new Sity("Albania"));
        sityList.add(new Sity("Algeria"));
        sityList.add(new Sity("Andorra"));
        sityList.add(new Sity("Angola"));
        sityList.add(new Sity("Antigua and Barbuda"));
        sityList.add(new Sity("Argentina"));
        sityList.add(new Sity("Armenia"));
        sityList.add(new Sity("Aruba"));
        // Australia is added a second time. Entries are not checked for uniqueness, so it appears
        // as two separate rows; the same holds for Cuba, Denmark and Italy further down.
        sityList.add(new Sity("Australia"));
        sityList.add(new Sity("Austria"));
        sityList.add(new Sity("Azerbaijan"));
        sityList.add(new Sity("Bahamas, The"));
        sityList.add(new Sity("Bahrain"));
        sityList.add(new Sity("Bangladesh"));
        sityList.add(new Sity("Barbados"));
        sityList.add(new Sity("Belarus"));
        sityList.add(new Sity("Belgium"));
        sityList.add(new Sity("Belize"));
        sityList.add(new Sity("Benin"));
        sityList.add(new Sity("Bhutan"));
        sityList.add(new Sity("Bolivia"));
        sityList.add(new Sity("Bosnia and Herzegovina"));
        sityList.add(new Sity("Botswana"));
        sityList.add(new Sity("Brazil"));
        sityList.add(new Sity("Brunei"));
        sityList.add(new Sity("Bulgaria"));
        sityList.add(new Sity("Burkina Faso"));
        sityList.add(new Sity("Burma"));
        sityList.add(new Sity("Burundi"));
        sityList.add(new Sity("Cambodia"));
        sityList.add(new Sity("Cameroon"));
        sityList.add(new Sity("Cabo Verde"));
        sityList.add(new Sity("Central African Republic"));
        sityList.add(new Sity("Chad"));
        sityList.add(new Sity("Chile"));
        sityList.add(new Sity("China"));
        sityList.add(new Sity("Colombia"));
        sityList.add(new Sity("Comoros"));
        sityList.add(new Sity("Congo, Democratic Republic of the"));
        sityList.add(new Sity("Congo, Republic of the"));
        sityList.add(new Sity("Costa Rica"));
        sityList.add(new Sity("Cote d'Ivoire"));
        sityList.add(new Sity("Croatia"));
        sityList.add(new Sity("Cuba"));
        sityList.add(new Sity("Curacao"));
        sityList.add(new Sity("Cyprus"));
        sityList.add(new Sity("Czech Republic"));
        sityList.add(new Sity("Denmark"));
        sityList.add(new Sity("Djibouti"));
        sityList.add(new Sity("Dominica"));
        sityList.add(new Sity("Ecuador"));
        sityList.add(new Sity("Egypt"));
        sityList.add(new Sity("El Salvador"));
        sityList.add(new Sity("Equatorial Guinea"));
        sityList.add(new Sity("Eritrea"));
        sityList.add(new Sity("Estonia"));
        sityList.add(new Sity("Ethiopia"));
        sityList.add(new Sity("Fiji"));
        sityList.add(new Sity("Finland"));
        sityList.add(new Sity("Gabon"));
        sityList.add(new Sity("Gambia"));
        sityList.add(new Sity("Georgia"));
        sityList.add(new Sity("Greece"));
        sityList.add(new Sity("Grenada"));
        sityList.add(new Sity("Guatemala"));
        sityList.add(new Sity("Guinea"));
        sityList.add(new Sity("Guinea-Bissau"));
        sityList.add(new Sity("Guyana"));
        sityList.add(new Sity("Haiti"));
        sityList.add(new Sity("Holysee"));
        sityList.add(new Sity("Honduras"));
        sityList.add(new Sity("Hongkong"));
        sityList.add(new Sity("Hungary"));
        sityList.add(new Sity("Iceland"));
        sityList.add(new Sity("India"));
        sityList.add(new Sity("Indonesia"));
        sityList.add(new Sity("Iran"));
        sityList.add(new Sity("Iraq"));
        sityList.add(new Sity("Ireland"));
        sityList.add(new Sity("Israel"));
        sityList.add(new Sity("Italy"));
        sityList.add(new Sity("Jamaica"));
        sityList.add(new Sity("Japan"));
        sityList.add(new Sity("Jordan"));
        sityList.add(new Sity("Kazakhstan"));
        sityList.add(new Sity("Kenya"));
        sityList.add(new Sity("Kiribati"));
        sityList.add(new Sity("Kosovo"));
        sityList.add(new Sity("Kuwait"));
        sityList.add(new Sity("Kyrgyzstan"));
        sityList.add(new Sity("Laos"));
        sityList.add(new Sity("Latvia"));
        sityList.add(new Sity("Lebanon"));
        sityList.add(new Sity("Lesotho"));
        sityList.add(new Sity("Liberia"));
        sityList.add(new Sity("Libya"));
        sityList.add(new Sity("Liechtenstein"));
        sityList.add(new Sity("Lithuania"));
        sityList.add(new Sity("Luxembourg"));
        // The run jumps from Luxembourg to Namibia; the names beginning with M are added after
        // Vietnam instead.
        sityList.add(new Sity("Namibia"));
        sityList.add(new Sity("Nauru"));
        sityList.add(new Sity("Nepal"));
        sityList.add(new Sity("Netherlands"));
        sityList.add(new Sity("Nicaragua"));
        sityList.add(new Sity("Niger"));
        sityList.add(new Sity("Nigeria"));
        sityList.add(new Sity("Norway"));
        sityList.add(new Sity("Pakistan"));
        sityList.add(new Sity("Palau"));
        sityList.add(new Sity("Palestinian"));
        sityList.add(new Sity("Panama"));
        sityList.add(new Sity("Paraguay"));
        sityList.add(new Sity("Poland"));
        sityList.add(new Sity("Portugal"));
        sityList.add(new Sity("Romania"));
        sityList.add(new Sity("Rwanda"));
        sityList.add(new Sity("Samoa"));
        sityList.add(new Sity("Senegal"));
        sityList.add(new Sity("Serbia"));
        sityList.add(new Sity("Seychelles"));
        sityList.add(new Sity("Singapore"));
        sityList.add(new Sity("Slovakia"));
        sityList.add(new Sity("Slovenia"));
        sityList.add(new Sity("Somalia"));
        sityList.add(new Sity("Spain"));
        sityList.add(new Sity("Sudan"));
        sityList.add(new Sity("Suriname"));
        sityList.add(new Sity("Swaziland"));
        sityList.add(new Sity("Sweden"));
        sityList.add(new Sity("Switzerland"));
        sityList.add(new Sity("Syria"));
        sityList.add(new Sity("Taiwan"));
        sityList.add(new Sity("Tajikistan"));
        sityList.add(new Sity("Tanzania"));
        sityList.add(new Sity("Thailand"));
        sityList.add(new Sity("Togo"));
        sityList.add(new Sity("Tonga"));
        sityList.add(new Sity("Tunisia"));
        sityList.add(new Sity("Turkmenistan"));
        sityList.add(new Sity("Tuvalu"));
        sityList.add(new Sity("Uganda"));
        sityList.add(new Sity("Ukraine"));
        sityList.add(new Sity("Uruguay"));
        sityList.add(new Sity("Uzbekistan"));
        sityList.add(new Sity("Vanuatu"));
        sityList.add(new Sity("Venezuela"));
        sityList.add(new Sity("Vietnam"));
        // Because position follows insertion order, Macau through Mozambique become the last 19
        // rows of the list, below Vietnam.
        sityList.add(new Sity("Macau"));
        sityList.add(new Sity("Macedonia"));
        sityList.add(new Sity("Madagascar"));
        sityList.add(new Sity("Malawi"));
        sityList.add(new Sity("Malaysia"));
        sityList.add(new Sity("Maldives"));
        sityList.add(new Sity("Mali"));
        sityList.add(new Sity("Malta"));
        sityList.add(new Sity("Marshall Islands"));
        sityList.add(new Sity("Mauritania"));
        sityList.add(new Sity("Mauritius"));
        sityList.add(new Sity("Mexico"));
        sityList.add(new Sity("Micronesia"));
        sityList.add(new Sity("Moldova"));
        sityList.add(new Sity("Monaco"));
        sityList.add(new Sity("Mongolia"));
        sityList.add(new Sity("Montenegro"));
        sityList.add(new Sity("Morocco"));
        sityList.add(new Sity("Mozambique"));

        // The activity itself is passed as the context because SityAdapter casts it to
        // AppCompatActivity to change the title and uses it to start MainActivity; an application
        // context would fail that cast in the constructor. The adapter inflates sity_item rows.
        SityAdapter sityAdapter = new SityAdapter(SityActivity.this, R.layout.sity_item, sityList);

        // The cast relies on sity_list in activity_sity being a ListView.
        ListView listView = (ListView) findViewById(R.id.sity_list);
        // After this the ListView asks the adapter for a view for each visible row, and rows
        // scrolled in later reuse earlier views, which the title logic in getView depends on.
        listView.setAdapter(sityAdapter);

    }
}
