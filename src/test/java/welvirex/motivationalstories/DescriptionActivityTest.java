/*
 * Runs DescriptionActivity under Robolectric from an intent carrying title, HTML description,
 * image and location extras. It checks the title, the rendered text and a picture taken from the
 * app's resources, or hidden for "Image". It also checks a picture downloaded by LongThread from a
 * local HttpServer and saved to imageDir. story, open and newThreadsEnd are also used by AdsTest.
 */
package welvirex.motivationalstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DescriptionActivityTest {
    /**
     * Names both the file under stubs/picture-server that the local server returns and the file
     * expected in imageDir afterwards.
     */
    private static final String PICTURE_ID = "5f2b8c1d9e4a7b3c6d0e1f2a3b4c5d6e";

    static Intent story(String image) {
        return new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                .putExtra("title", "The Bamboo Farmer")
                .putExtra("desc", "<p>Roots grow <b>first</b>.</p>")
                .putExtra("image", image)
                .putExtra("location", "A village");
    }

    static DescriptionActivity open(String image) {
        return Robolectric.buildActivity(DescriptionActivity.class, story(image)).setup().get();
    }

    /** True once every thread named prefix... that was not in before has ended. */
    static boolean newThreadsEnd(Set<Thread> before, String prefix) throws InterruptedException {
        // Only threads that did not exist in the before snapshot and that carry the prefix are
        // joined, each for up to 2 seconds. The first one still alive makes the result false. With
        // no such threads the result is true.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith(prefix)) {
                thread.join(2000);
                if (thread.isAlive()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void showsTitleRenderedTextAndDrawablePicture() {
        DescriptionActivity activity = open("bamboo");
        assertEquals("The Bamboo Farmer", activity.collapsingToolbar.getTitle().toString());
        // trim allows for line breaks that the paragraph markup can leave around the rendered
        // text.
        assertEquals("Roots grow first.", ((TextView) activity.findViewById(R.id.name)).getText().toString().trim());
        ImageView picture = activity.findViewById(R.id.desc_img);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNotNull(picture.getDrawable());

        assertEquals(View.GONE, open("Image").findViewById(R.id.desc_img).getVisibility());
    }

    @Test
    public void serverPictureIsSavedAndShownOrHiddenWhenMissing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        byte[] png = Files.readAllBytes(Paths.get("stubs/picture-server", PICTURE_ID));
        // The server binds to the port taken from image_server_url, so the URL that LongThread
        // builds from that string plus imgSrc reaches it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Uri.parse(app.getString(R.string.image_server_url)).getPort()), 0);
        server.createContext("/" + PICTURE_ID, exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        // The snapshot is taken after server.start so that threads the server itself started are
        // not mistaken for loader threads.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        try {
            ImageView shown = awaitPicture(open(PICTURE_ID));
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(160, shown.getDrawable().getIntrinsicWidth());
            assertTrue(new File(app.getDir("imageDir", Context.MODE_PRIVATE), PICTURE_ID).exists());

            String unknownId = "00000000000000000000000000000000";
            // The server has no context for this id and answers with an error status. LongThread's
            // getInputStream then throws before the FileOutputStream in the same resource list is
            // opened. The handler receives "Thread Failed", the picture is hidden, and no file is
            // created.
            assertEquals(View.GONE, awaitPicture(open(unknownId)).getVisibility());
            assertFalse(new File(app.getDir("imageDir", Context.MODE_PRIVATE), unknownId).exists());
            assertTrue("each picture's loader threads end", newThreadsEnd(before, "pool-"));
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            server.stop(0);
        }
    }

    /** Runs the main looper until LongThread's message has set or hidden the picture. */
    private static ImageView awaitPicture(DescriptionActivity activity) throws InterruptedException {
        ImageView picture = activity.findViewById(R.id.desc_img);
        // The loop polls for up to 200 × 50 ms = 10 s. It stops as soon as a drawable is set or
        // the view is hidden, and returns at once if either is already so.
        for (int i = 0; i < 200 && picture.getDrawable() == null && picture.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picture;
    }
}
