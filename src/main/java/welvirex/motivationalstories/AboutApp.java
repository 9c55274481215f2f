/*
 * Shows the about screen with the app's version name from BuildConfig and, when Utils.showAdds
 * returns true, a 50-dp-high banner placed in the about_app_banner container.
 */
package welvirex.motivationalstories;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AboutApp extends Activity {
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_app);

        TextView version=(TextView) findViewById(R.id.app_version);
        version.setText(BuildConfig.VERSION_NAME);

        // The banner is created only after setContentView, because loadBanner looks up its
        // container in the inflated layout.
        if(Utils.showAdds(getApplicationContext())){
            loadBanner();
        }

    }
    private void loadBanner() {
        adView = new AdView(this, "YOUR_ABOUT_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.about_app_banner);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView stays null when ads were not requested, so it is destroyed only if loadBanner
        // ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Utils.showAdds(getApplicationContext());
        super.onBackPressed();
    }
}
