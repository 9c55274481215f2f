/*
 * Shows a scrollable, fixed catalogue of other apps and opens an entry's store link when its row
 * is tapped, with optional banner and interstitial ads. onCreate builds the entry list once and
 * passes that same list both to OtherAppsAdapter for display and to the touch listener for lookup,
 * so a tapped position resolves to the row the user saw. When ads are enabled, a one-second timer
 * counts how long the screen has been open, and onBackPressed reads that count to decide whether
 * to try the interstitial before leaving. onDestroy releases whichever ad objects and timer were
 * created.
 */
package welvirex.motivationalstories;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OtherApps extends Activity {

    /**
     * Holds the same list instance that the click handler indexes, so adapter positions and click
     * positions refer to the same entries.
     */
    private OtherAppsAdapter mAdapter;
    private RecyclerView recyclerView;
    private AdView adView;
    /**
     * Stays null unless ads are enabled in onCreate; every later use is either null-checked or
     * reached only after the timer, which starts in the same branch, has ticked.
     */
    InterstitialAd fbInterstitialAd;
    String TAG = "SAM";
    /**
     * Created only when ads are enabled; it drives tCount and is cancelled both on back press and
     * in onDestroy.
     */
    private Timer appTimer;
    /**
     * Number of one-second ticks since the timer started, changed only on the UI thread, so
     * onBackPressed can read and reset it without locking.
     */
    private int tCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.other_apps);

        recyclerView = (RecyclerView) findViewById(R.id.main_view);
        // Declared final so the anonymous click listener below can capture it; it is the only
        // source of link data for taps.
        final ArrayList<OtherAppDetails> list = getOtherAppsList();
        mAdapter = new OtherAppsAdapter(list, OtherApps.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Tap handling goes through a touch listener on the RecyclerView rather than per-row click
        // listeners, and it reports the adapter position of the tapped row.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The stored link is a full web URL, so ACTION_VIEW hands it to whichever
                // installed app handles such links; with none installed, startActivity throws
                // ActivityNotFoundException.
                intent.setData(Uri.parse(list.get(position).getAppLink()));
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Timer, interstitial and banner are all created only inside this branch, which is why
        // onDestroy and onBackPressed must cope with them being absent.
        if (Utils.showAdds(getApplicationContext())) {
            startTimer();
            loadInterstitial();
            loadBanner();
        }


    }

    /**
     * Creates a fixed-height banner, attaches it to the layout's banner container, then requests
     * its content; the view must be added before loading so it has a place to appear.
     */
    private void loadBanner() {
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout ll = (LinearLayout) findViewById(R.id.other_apps_banner);
        ll.addView(adView);
        adView.loadAd();
    }

    /**
     * Shows the interstitial only if a load has finished; otherwise it just starts another load
     * and shows nothing this time.
     */
    void showInterstitial() {
        // Assumes loadInterstitial has already run; that holds because this is reached only after
        // timer ticks, and the timer starts in the same branch as loadInterstitial.
        if (fbInterstitialAd.isAdLoaded()) {
            Log.i(TAG, "ShowAdd");
            fbInterstitialAd.show();
        } else {
            Log.i(TAG, "Loading Ad If Ad is Not Loaded");
            fbInterstitialAd.loadAd();
        }
    }

    /**
     * Creates the interstitial and begins loading it at screen start, so it may already be ready
     * when the user presses back a few seconds later.
     */
    private void loadInterstitial() {
        // Instantiate an InterstitialAd object.
        this.fbInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Every callback only logs under TAG; none of them shows or reloads the ad, so display
        // happens solely through showInterstitial.
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.i(TAG, "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.i(TAG, "onInterstitialDismissed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i(TAG, "onError");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.i(TAG, "onLoggingImpression");
            }
        };

        // The listener is attached through the load configuration, so it receives callbacks for
        // this first load.
        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * Releases each ad object and stops the timer before the activity goes away; the timer is a
     * daemon, but cancelling it stops further UI-thread posts to a dead activity.
     */
    @Override
    protected void onDestroy() {
        // Null checks are needed because these objects exist only when ads were enabled in
        // onCreate.
        if (adView != null) {
            adView.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if (appTimer != null) {
            appTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds the catalogue in code, with no network or storage access, and returns a new list on
     * each call; display order is insertion order.
     */
    private ArrayList<OtherAppDetails> getOtherAppsList() {
        ArrayList<OtherAppDetails> list = new ArrayList<OtherAppDetails>();

        OtherAppDetails appDetails_1 = new OtherAppDetails();
        appDetails_1.setAppName("English Stories");
        appDetails_1.setAppDesc("The best collection of Stories only for those who are fond of reading and looking out for knowledge.");
        // The image value is a drawable resource name, not a path; the adapter resolves it by name
        // at bind time, so it must match a drawable in this package.
        appDetails_1.setImg("stories");
        appDetails_1.setAppLink("https://play.google.com/store/apps/details?id=sampledev.englishstories");
        list.add(appDetails_1);

        OtherAppDetails appDetails_2 = new OtherAppDetails();
        appDetails_2.setAppName("Beauty Tips");
        appDetails_2.setAppDesc("Best and effective Beauty tips to enhance your body and beauty.");
        appDetails_2.setImg("beauty_tips");
        appDetails_2.setAppLink("https://play.google.com/store/apps/details?id=sampledev.beautytips");
        list.add(appDetails_2);

        OtherAppDetails appDetails_3 = new OtherAppDetails();
        appDetails_3.setAppName("QUOTES");
        appDetails_3.setAppDesc("QUOTES is an app that provides large collection of QUOTES for different categories. There are more than 1,000 picture quotes and many more are on the way with our regular updates.");
        appDetails_3.setImg("quotes");
        appDetails_3.setAppLink("https://play.google.com/store/apps/details?id=sampledev.quotes");
        list.add(appDetails_3);

        OtherAppDetails appDetails_4 = new OtherAppDetails();
        appDetails_4.setAppName("Love Messages");
        appDetails_4.setAppDesc("Find Out the one of the best love/romantic message here and its 100% free also no internet connection needed (completely offline messages) .");
        appDetails_4.setImg("love_messages");
        appDetails_4.setAppLink("https://play.google.com/store/apps/details?id=sampledev.lvmsg");
        list.add(appDetails_4);

        OtherAppDetails appDetails_5 = new OtherAppDetails();
        appDetails_5.setAppName("Funny Jokes In Hindi");
        appDetails_5.setAppDesc("Ek se badhkar ek majeedar chutkulo, lteefo se bhara hua ye app aap ko le chalta hai ek aisi jagah jaha sirf or sirf hasni ke thake hi hai .");
        appDetails_5.setImg("quotes");
        appDetails_5.setAppLink("https://play.google.com/store/apps/details?id=sampledev.majedarchutkule");
        list.add(appDetails_5);

        OtherAppDetails appDetails_6 = new OtherAppDetails();
        appDetails_6.setAppName("NCERT Books Solutions Notes Papers for All Classes");
        appDetails_6.setAppDesc("NCERT Books, Solutions, Notes, Papers, General Knowledge and all you can expect from an educational app is here in this app.");
        appDetails_6.setImg("ncert");
        appDetails_6.setAppLink("https://play.google.com/store/apps/details?id=sampledev.ncretbooks");
        list.add(appDetails_6);

        OtherAppDetails appDetails_7 = new OtherAppDetails();
        appDetails_7.setAppName("Neck Designs Gallery");
        appDetails_7.setAppDesc("Latest Trendy and Cool Neck Designs for Ladies and Girls.");
        appDetails_7.setImg("neck_designs_gallery");
        appDetails_7.setAppLink("https://play.google.com/store/apps/details?id=sampledev.neckdesignsgallery");
        list.add(appDetails_7);

        OtherAppDetails appDetails_8 = new OtherAppDetails();
        appDetails_8.setAppName("Love messages for Her");
        appDetails_8.setAppDesc("Spice up your Love Life or Relationship with Beautiful Romantic Love Quotes.");
        appDetails_8.setImg("love_messages");
        appDetails_8.setAppLink("https://play.google.com/store/apps/details?id=sampledev.lovemessages");
        list.add(appDetails_8);

        OtherAppDetails appDetails_9 = new OtherAppDetails();
        appDetails_9.setAppName("Nail Polish");
        appDetails_9.setAppDesc("Hundreds of Nail Polish images for giving you best idea for your nail design.");
        appDetails_9.setImg("nail_polish");
        appDetails_9.setAppLink("https://play.google.com/store/apps/details?id=sampledev.nailpolish");
        list.add(appDetails_9);

        OtherAppDetails appDetails_10 = new OtherAppDetails();
        appDetails_10.setAppName("पौराणिक कथाएं");
        appDetails_10.setAppDesc("आध्यात्मिक, प्रेरक, तेनाली रमन, पंचतंत्र, बेताल पच्चीसी और बहुत कुछ, पौराणिक कहानियों के बारे में कई दिलचस्प कहानियों का वर्णन करता है। ");
        appDetails_10.setImg("p_kahaniya");
        appDetails_10.setAppLink("https://play.google.com/store/apps/details?id=sampledev.pouranikkahaniya");
        list.add(appDetails_10);

        OtherAppDetails appDetails_11 = new OtherAppDetails();
        appDetails_11.setAppName("Device Details");
        appDetails_11.setAppDesc("Details of Device, Build, CPU, Battery & Memory of your Phone or Tablet.");
        appDetails_11.setImg("device_details");
        appDetails_11.setAppLink("https://play.google.com/store/apps/details?id=devicedetails.sd.com.devicedetails");
        list.add(appDetails_11);

        OtherAppDetails appDetails_12 = new OtherAppDetails();
        appDetails_12.setAppName("Sainik Schools");
        appDetails_12.setAppDesc("A descriptive app for all the SAINIK SCHOOLS in India.");
        appDetails_12.setImg("sainik_schools");
        appDetails_12.setAppLink("https://play.google.com/store/apps/details?id=com.sampledev.sainikschools");
        list.add(appDetails_12);

        OtherAppDetails appDetails_13 = new OtherAppDetails();
        appDetails_13.setAppName("The Great Indians");
        appDetails_13.setAppDesc("Important Information, Achievements, Awards, Biography of Great Indians.");
        appDetails_13.setImg("the_great_indians");
        appDetails_13.setAppLink("https://play.google.com/store/apps/details?id=com.sdv.thegreatindians");
        list.add(appDetails_13);

        OtherAppDetails appDetails_14 = new OtherAppDetails();
        appDetails_14.setAppName("Guide for Game Of Thrones");
        appDetails_14.setAppDesc("Guide for Game Of Thrones is a complete reading Guide, to your favorite show Game Of Thrones.");
        appDetails_14.setImg("guide_for_got");
        appDetails_14.setAppLink("https://play.google.com/store/apps/details?id=com.sampledevr.gotguide");
        list.add(appDetails_14);

        OtherAppDetails appDetails_15 = new OtherAppDetails();
        appDetails_15.setAppName("Neck Designs");
        appDetails_15.setAppDesc("Latest Trendy and Cool Neck and Collar Design for Ladies and Girls.");
        appDetails_15.setImg("neck_designs");
        appDetails_15.setAppLink("https://play.google.com/store/apps/details?id=sampledev.designs");
        list.add(appDetails_15);

        OtherAppDetails appDetails_16 = new OtherAppDetails();
        appDetails_16.setAppName("Easy Weight Loss Tips and Tricks");
        appDetails_16.setAppDesc("Weight Loss Tips and techniques to loose weight easily. Using this any one loose weight very easily.");
        appDetails_16.setImg("weightloss");
        appDetails_16.setAppLink("https://play.google.com/store/apps/details?id=sampledev.weightloss");
        list.add(appDetails_16);

        OtherAppDetails appDetails_17 = new OtherAppDetails();
        appDetails_17.setAppName("Latest Beautiful Mehndi Designs");
        appDetails_17.setAppDesc("All the latest, cool, trendy Mehndi Designs at single place.");
        appDetails_17.setImg("mehndidesigns");
        appDetails_17.setAppLink("https://play.google.com/store/apps/details?id=sampledev.designs.menhdi");
        list.add(appDetails_17);

        OtherAppDetails appDetails_18 = new OtherAppDetails();
        appDetails_18.setAppName("Famous Temples of India");
        appDetails_18.setAppDesc("We provide information about various indian temples, their pictures and architecture and many more details.");
        appDetails_18.setImg("temples");
        appDetails_18.setAppLink("https://play.google.com/store/apps/details?id=sampledev.temples");
        list.add(appDetails_18);

        OtherAppDetails appDetails_19 = new OtherAppDetails();
        appDetails_19.setAppName("हिन्दू संस्कार");
        appDetails_19.setAppDesc("हिन्दू धर्म के सोलह संस्कार - क्या आप जानते हैं अपने धर्म के षोडश संस्कारों को ?");
        appDetails_19.setImg("hindu_sanskar");
        appDetails_19.setAppLink("https://play.google.com/store/apps/details?id=sampledev.hindurituals");
        list.add(appDetails_19);

        OtherAppDetails appDetails_20 = new OtherAppDetails();
        appDetails_20.setAppName("वैदिक साहित्य");
        appDetails_20.setAppDesc("वैदिक साहित्य भारतीय संस्कृति के प्राचीनतम स्वरूप पर प्रकाश डालने वाला तथा विश्व का प्राचीनतम् साहित्य है। ");
        appDetails_20.setImg("vedic_literature");
        appDetails_20.setAppLink("https://play.google.com/store/apps/details?id=sampledev.vedicliterature");
        list.add(appDetails_20);

        OtherAppDetails appDetails_21 = new OtherAppDetails();
        appDetails_21.setAppName("Acrylic Nail Designs");
        appDetails_21.setAppDesc("Latest Trendy and Cool Acrylic Nail paints for Ladies and Girls.");
        appDetails_21.setImg("acrylic");
        appDetails_21.setAppLink("https://play.google.com/store/apps/details?id=sampledev.nailpolishes.acrylicnd");
        list.add(appDetails_21);

        OtherAppDetails appDetails_22 = new OtherAppDetails();
        appDetails_22.setAppName("Iridescent Nail Designs");
        appDetails_22.setAppDesc("Latest Trendy and Cool Iridescent Nail paints for Ladies and Girls.");
        appDetails_22.setImg("iridescent");
        appDetails_22.setAppLink("https://play.google.com/store/apps/details?id=sampledev.nailpolishes.iridescent");
        list.add(appDetails_22);

        OtherAppDetails appDetails_23 = new OtherAppDetails();
        appDetails_23.setAppName("Japanese Nail Art");
        appDetails_23.setAppDesc("Latest Trendy and Cool Japanese Nail Art for Ladies and Girls.");
        appDetails_23.setImg("japanese");
        appDetails_23.setAppLink("https://play.google.com/store/apps/details?id=sampledev.nailpolishes.japanese");
        list.add(appDetails_23);


        OtherAppDetails appDetails_24 = new OtherAppDetails();
        appDetails_24.setAppName("Natural Nails");
        appDetails_24.setAppDesc("Latest Trendy and Cool Natural Nail paints for Ladies and Girls.");
        appDetails_24.setImg("natural_nails");
        appDetails_24.setAppLink("https://play.google.com/store/apps/details?id=sampledev.nailpolishes.naturalnails");
        list.add(appDetails_24);


        // Returns 24 entries; the adapter's item count and the valid click positions both follow
        // from this size.
        return list;
    }

    /**
     * Counts elapsed seconds on screen so that a quick visit can leave without an interstitial.
     */
    private void startTimer() {
        // A daemon timer thread does not keep the process alive by itself.
        appTimer = new Timer(true);
        // The first tick comes after one second and then every second, so after 4.5 seconds tCount
        // is 4.
        appTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the increment is posted to the UI thread,
                // where onBackPressed also reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tCount++;
                        Log.i("SAMUEL", "" + tCount);
                    }
                });
            }
        }, 1000, 1000);

    }

    /**
     * Uses the tick count to gate the interstitial, then resets and stops the timer before the
     * default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // Needs at least four ticks, about four seconds on screen: leaving at 2.5 seconds gives
        // tCount 2 and no ad, and leaving at 4.5 seconds gives 4 and an attempt.
        if (tCount > 3) {
            showInterstitial();
        }
        // Resetting together with cancelling stops the count from carrying into another back press
        // if the activity is not finished.
        tCount = 0;
        // Null when ads were disabled, because startTimer never ran.
        if (appTimer != null) {
            appTimer.cancel();
        }
        super.onBackPressed();
    }

    /**
     * Plain holder for one catalogue row: display name, description, drawable resource name and
     * store link, all filled through setters after construction.
     */
    class OtherAppDetails {

        private String appName;
        private String appDesc;
        private String img;
        private String appLink;

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }


        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

    }

    /**
     * Callback used by the touch listener to report taps and long presses with the adapter
     * position of the touched row.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
