/*
 * Shows one story passed in through the launching Intent: its title in a collapsing toolbar, its
 * HTML description in a custom font, and an optional header image. The image comes either from a
 * drawable resource named by the "image" extra or, for a 32-character value, from a background
 * LongThread whose result message arrives in handleMessage and is read from the app's private
 * imageDir. When Utils.showAdds returns true, a banner and an interstitial are loaded and a
 * one-second timer counts time on screen. onBackPressed shows the interstitial only after more
 * than 21 ticks.
 */
package welvirex.motivationalstories;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class DescriptionActivity extends AppCompatActivity implements View.OnClickListener, Handler.Callback {
    Toolbar mToolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    LinearLayout coverLayout;
    InterstitialAd fbInterstitialAd;
    private AdView adView;
    int descLength = 1000;
    String details = "";
    int limit = 300;
    boolean isAddLoaded = false;
    private Timer appTimer;
    /**
     * Seconds counted since startTimer, written only on the UI thread and reset to 0 on back
     * press; it stays 0 when ads are off because the timer is never started.
     */
    private int tCount = 0;
    private ImageView imageView;
    String TAG = "SAM";

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scrolling);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        collapsingToolbar = (CollapsingToolbarLayout)
                findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.app_name));
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedappbar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);

        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if (isShow) {
                    isShow = false;
                }
            }
        });
        String title = getIntent().getStringExtra("title");
        // Replaces the app-name title set a few lines earlier with the story title.
        collapsingToolbar.setTitle(title);
        getIntent().getStringExtra("location");
        // The "image" extra selects one of three paths: the literal "Image" in any case hides the
        // view, a 32-character value is fetched in the background, and anything else is treated as
        // a drawable name.
        String imgSrc = getIntent().getStringExtra("image");

        imageView = (ImageView) findViewById(R.id.desc_img);
        if (imgSrc.equalsIgnoreCase("Image")) {
            imageView.setVisibility(View.GONE);
        } else {
            int imgId = 0;
            String packageName = getApplicationContext().getPackageName();
            if(imgSrc.length()==32){
                // Load the image in the background; the result arrives in handleMessage
                int numOfCores=Runtime.getRuntime().availableProcessors();
                // The pool is sized at twice the core count (8 threads on a 4-core device), though
                // only one task is submitted; shutdown lets that task finish and only refuses new
                // submissions.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(numOfCores*2,
                        numOfCores*2,
                        60,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
                // new Handler(this) binds to the current looper, which is the main one inside
                // onCreate, so handleMessage runs on the UI thread and may touch imageView
                // directly.
                executor.execute(new LongThread(0, imgSrc, new Handler(DescriptionActivity.this), DescriptionActivity.this));
                executor.shutdown();
            }else {
                // Resolves "package:drawable/name" to a resource id, which is 0 when no drawable
                // of that name exists.
                imgId = this.getResources().getIdentifier(packageName + ":drawable/" + imgSrc, null, null);
                System.out.println("IMG ID :: " + imgId);
                System.out.println("PACKAGE_NAME :: " + packageName);

                if (imageView.getVisibility() != View.VISIBLE) {
                    imageView.setVisibility(View.VISIBLE);
                }
                imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), imgId));
            }

        }
        details += "\n" + title + " : ";
        String descriptions = getIntent().getStringExtra("desc");
        details += "\n" + descriptions;
        descLength = descriptions.length();
        Typeface type = Typeface.createFromAsset(getAssets(), "gotham_medium.ttf");
        TextView pName = (TextView) findViewById(R.id.name);
        pName.setTypeface(type);

        // The description is parsed as HTML, so tags in the string resource render as formatting
        // instead of literal text.
        pName.setText(Html.fromHtml(descriptions));
        if (Utils.showAdds(getApplicationContext())) {

            // The timer and the interstitial are created together, so fbInterstitialAd is non-null
            // whenever tCount can pass 21.
            startTimer();
            loadInterstitial();
            loadBanner();
        }
    }

    /**
     * Called only from onBackPressed; if the ad is not ready, it requests another load, and
     * nothing is shown on this press.
     */
    void showInterstitial(){
        if (fbInterstitialAd.isAdLoaded()) {
            Log.i(TAG, "ShowAdd");
            fbInterstitialAd.show();
        }else {
            Log.i(TAG, "Loading Ad If Ad is Not Loaded");
            fbInterstitialAd.loadAd();
        }
    }
    private void loadInterstitial() {

        this.fbInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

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
                Log.i(TAG, "onError");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i(TAG, "onLoggingImpression");
            }
        };
        // The listener only logs events; showing the ad happens later in showInterstitial, not in
        // onAdLoaded.
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    private void loadBanner() {
        adView = new AdView(this, "YOUR_DESCRIPTION_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.decs_act_banner);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        // The Timer keeps firing until cancelled, so it is stopped here together with the ad
        // objects.
        if (appTimer != null)
            appTimer.cancel();
        super.onDestroy();
    }

    private void startTimer() {
        // The daemon timer ticks first after 1000 ms and then every 1000 ms; each tick is posted
        // to the UI thread, so tCount is never written from the timer thread.
        appTimer = new Timer(true);
        appTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        tCount++;
                        Log.i("SAMUEL", tCount + "");
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void onBackPressed() {
        // More than 21 ticks means at least 22 seconds on this screen: leaving after 30 s tries to
        // show the ad, leaving after 15 s does not.
        if (tCount > 21) {
            showInterstitial();
        }
        tCount = 0;
        if (appTimer != null)
            appTimer.cancel();
        super.onBackPressed();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is read as text: "Thread Completed abc.png" yields the file name "abc.png", and
        // any other message hides the image.
        if(msg.obj.toString().contains("Thread Completed")){
            loadImageFromStorage(msg.obj.toString().replace("Thread Completed ",""));
        }else{
            imageView.setVisibility(View.GONE);
        }

        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    private void loadImageFromStorage(String imgSrc)
    {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // getDir creates the private directory when it does not exist yet, so the same folder is
        // found on every call.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File f=new File(directory, imgSrc);
        try (FileInputStream in = new FileInputStream(f)) {
            // decodeStream returns null for data it cannot decode, which leaves the view empty; a
            // missing file raises FileNotFoundException, is printed, and keeps whatever the view
            // showed.
            Bitmap b = BitmapFactory.decodeStream(in);
            imageView.setImageBitmap(b);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }
}
