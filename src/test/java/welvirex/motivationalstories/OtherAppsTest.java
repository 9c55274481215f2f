/*
 * Runs OtherApps and AboutApp under Robolectric. It checks that OtherAppsAdapter binds 24 rows,
 * each with a title, description and picture. A tap sent through the RecyclerView's touch listener
 * starts an ACTION_VIEW intent for that row's link, while a long press starts nothing. AboutApp
 * shows BuildConfig.VERSION_NAME.
 */
package welvirex.motivationalstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Test
    public void listsEveryAppWithTextAndPicture() {
        RecyclerView list = Robolectric.setupActivity(OtherApps.class).findViewById(R.id.main_view);
        OtherAppsAdapter adapter = (OtherAppsAdapter) list.getAdapter();
        assertEquals(24, adapter.getItemCount());
        for (int i = 0; i < 24; i++) {
            // Each position is bound into a freshly created holder, so all 24 rows are checked,
            // not just those laid out on screen.
            OtherAppsAdapter.MyViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            assertFalse(row.appTitle.getText().toString().isEmpty());
            assertFalse(row.appDesc.getText().toString().isEmpty());
            assertNotNull(row.appImg.getDrawable());
        }
    }

    @Test
    public void tapOpensTheRowsLinkAndLongPressOpensNothing() {
        OtherApps activity = Robolectric.setupActivity(OtherApps.class);
        RecyclerView list = activity.findViewById(R.id.main_view);
        // Idling lets the RecyclerView lay out its children before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(1);
        assertEquals("Beauty Tips", ((TextView) row.findViewById(R.id.oa_title)).getText().toString());
        // getX and getY are relative to the list, which matches the coordinates of events sent to
        // the list itself.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;

        // A down followed at once by an up is a tap. The gesture detector reports it on the up,
        // and RecyclerTouchListener calls onClick with position 1.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=sampledev.beautytips", view.getDataString());

        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the clock past twice the long-press timeout lets the detector fire
        // onLongPress. The following up is then not treated as a tap, so onClick is not called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
        touch(list, MotionEvent.ACTION_UP, x, y);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutApp about = Robolectric.setupActivity(AboutApp.class);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.app_version)).getText().toString());
    }
}
