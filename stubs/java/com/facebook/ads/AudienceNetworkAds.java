// Stand-in for the Audience Network ad service, which is not rebuilt here: it never has an ad
// loaded and fetches nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
