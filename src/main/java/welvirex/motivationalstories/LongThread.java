package welvirex.motivationalstories;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a story's picture from the story-picture server and saves it as imgSrc in the
 * "imageDir" folder, then tells the handler "Thread Completed " + imgSrc, or "Thread Failed "
 * + imgSrc when the picture could not be had.
 */
public class LongThread implements Runnable {

    private int threadNo;
    private String imgSrc;
    private Handler handler;
    private Context context;

    public LongThread(int threadNo, String imgSrc, Handler handler, Context context) {
        this.threadNo = threadNo;
        this.imgSrc = imgSrc;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        String result = "Thread Completed " + imgSrc;
        try {
            URL url = new URL(context.getString(R.string.image_server_url) + imgSrc);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            File file = new File(context.getDir("imageDir", Context.MODE_PRIVATE), imgSrc);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "Thread Failed " + imgSrc;
        }
        handler.sendMessage(Message.obtain(handler, threadNo, result));
    }
}
