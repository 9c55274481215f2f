/*
 * Runs under Robolectric to check that four screens each get one banner while online and none
 * offline. It checks that OtherApps tries an interstitial on back only after its timer has ticked
 * three times, and never offline. It also checks that the activities' timer threads end when the
 * screens are destroyed. An interstitial attempt is detected only through the message logged under
 * the tag SAM.
 */
package welvirex.motivationalstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String LOADING = "Loading Ad If Ad is Not Loaded";

    private static int banners(Activity activity, int container) {
        LinearLayout banner = activity.findViewById(container);
        // A container counts 1 only when it holds exactly one child and that child is an AdView. A
        // sum of 4 therefore means each of the four screens got exactly one banner, while a second
        // view or a different view counts 0.
        return banner.getChildCount() == 1 && banner.getChildAt(0) instanceof AdView ? 1 : 0;
    }

    private static int bannersOnEveryScreen() {
        return banners(Robolectric.setupActivity(ListActivity.class), R.id.list_activity_banner)
                + banners(DescriptionActivityTest.open("Image"), R.id.decs_act_banner)
                + banners(Robolectric.setupActivity(OtherApps.class), R.id.other_apps_banner)
                + banners(Robolectric.setupActivity(AboutApp.class), R.id.about_app_banner);
    }

    private static boolean interstitialTried() {
        return ShadowLog.getLogsForTag("SAM").stream().anyMatch(log -> log.msg.equals(LOADING));
    }

    /** Waits out more than three timer ticks of real time, then lets the ticks run on the main looper. */
    private static void waitPastThreeTicks() throws InterruptedException {
        // The timer ticks come from timer threads that run in real time, so the paused main-looper
        // clock cannot fast-forward them. A real sleep is needed first, and idle then runs the
        // work they posted to the main thread.
        Thread.sleep(4300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineEveryScreenHasABannerAndOtherAppsTriesTheInterstitialAfterThreeTicks() throws Exception {
        assertEquals(4, bannersOnEveryScreen());

        // Both screens are created before the wait so that late's timer is already running while
        // time passes. early is backed out at once, before any tick, and the check follows before
        // waiting.
        OtherApps early = Robolectric.setupActivity(OtherApps.class);
        OtherApps late = Robolectric.setupActivity(OtherApps.class);
        early.onBackPressed();
        assertFalse(interstitialTried());
        waitPastThreeTicks();
        late.onBackPressed();
        assertTrue(interstitialTried());
    }

    @Test
    public void timersEndWhenTheScreenIsDestroyedWithoutBack() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(OtherApps.class).setup().destroy();
        Robolectric.buildActivity(DescriptionActivity.class, DescriptionActivityTest.story("Image")).setup().destroy();
        assertTrue(DescriptionActivityTest.newThreadsEnd(before, "Timer-"));
    }

    @Test
    public void offlineNoScreenHasABannerAndOtherAppsTriesNoInterstitial() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.showAdds returns false, which should suppress both banners
        // and the interstitial.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, bannersOnEveryScreen());

        OtherApps otherApps = Robolectric.setupActivity(OtherApps.class);
        // The full wait still happens, so a missing attempt cannot be blamed on too little time.
        waitPastThreeTicks();
        otherApps.onBackPressed();
        assertFalse(interstitialTried());
    }
}
