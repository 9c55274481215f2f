/*
 * Runs the app's launcher activity under Robolectric. It checks that the application class is
 * AmdApp and that the list shows the stories from ITEM_0 to ITEM_2. Tapping a story opens
 * DescriptionActivity with that story's fields and moves the story to the end without its label in
 * a later launch. The options menu opens OtherApps and AboutApp. In each story array, indexes 1 to
 * 4 hold title, location, description and image.
 */
package welvirex.motivationalstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    private ListActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // This proves the manifest's launcher entry resolves to ListActivity, and not only that
        // the class can be built.
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        // Idling the main looper for 2 s of simulated time lets work posted during setup run
        // before the rows are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static String title(LinearLayout layout, int index) {
        return ((TextView) layout.getChildAt(index).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void launcherStartsTheListUnderAmdApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AmdApp);
        assertNotNull(launch().findViewById(R.id.layout));
    }

    @Test
    public void tappedStoryOpensAndThenListsLastWithoutItsLabel() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        TypedArray story = res.obtainTypedArray(R.array.ITEM_0);
        ListActivity list = launch();
        LinearLayout layout = list.findViewById(R.id.layout);
        assertEquals(3, layout.getChildCount());
        // Rows follow the array order on the first launch, so ITEM_0's title is first and ITEM_2's
        // is last.
        assertEquals(story.getString(1), title(layout, 0));
        assertEquals(res.obtainTypedArray(R.array.ITEM_2).getString(1), title(layout, 2));

        layout.getChildAt(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(story.getString(1), started.getStringExtra("title"));
        assertEquals(story.getString(2), started.getStringExtra("location"));
        assertEquals(story.getString(3), started.getStringExtra("desc"));
        assertEquals(story.getString(4), started.getStringExtra("image"));

        // This is a new ListActivity instance, so the moved order must come from state kept
        // outside the first activity. The tapped story sits last, with rlRight hidden only on that
        // row.
        layout = launch().findViewById(R.id.layout);
        assertEquals(3, layout.getChildCount());
        assertEquals(story.getString(1), title(layout, 2));
        assertEquals(View.GONE, layout.getChildAt(2).findViewById(R.id.rlRight).getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(0).findViewById(R.id.rlRight).getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(1).findViewById(R.id.rlRight).getVisibility());
    }

    @Test
    public void menuOpensOtherAppsAndAbout() {
        ListActivity list = launch();
        // RoboMenu lets onCreateOptionsMenu fill a menu without a real action bar, and item order
        // decides which index is which.
        Menu menu = new RoboMenu(list);
        assertTrue(list.onCreateOptionsMenu(menu));
        assertEquals("Other Apps", menu.getItem(0).getTitle().toString());
        assertEquals("About", menu.getItem(1).getTitle().toString());
        assertTrue(list.onOptionsItemSelected(menu.getItem(0)));
        assertEquals(OtherApps.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so this check sees only the
        // intent started by the About item.
        assertTrue(list.onOptionsItemSelected(menu.getItem(1)));
        assertEquals(AboutApp.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
