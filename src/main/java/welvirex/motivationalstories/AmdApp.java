/*
 * Initializes the Audience Network ads SDK when the application object is created.
 */
package welvirex.motivationalstories;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class AmdApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
    }
}
