/*
 * Builds the story list from array resources named ITEM_0, ITEM_1 and so on, and records which
 * stories the user has opened. getMultiTypedArray collects unread arrays in index order and
 * appends read ones through getReadLists. populateData inflates one card per array and adds the
 * cards to the layout with staggered animations. Tapping a card saves its id through storeId and
 * opens DescriptionActivity with title, description, image and location extras. The opened ids
 * live as a string set in the MOTIV_STO preferences, and a read card has its rlRight label hidden.
 */
package welvirex.motivationalstories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListActivity extends Activity {
    private AdView adView;
    private LinearLayout layout;
    private Activity context;
    /**
     * Preference key of the set of opened ids, each stored as a decimal string.
     */
    private String VISITED="visited";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        layout = (LinearLayout) findViewById(R.id.layout);
        context = this;
        populateData();

        if (Utils.showAdds(getApplicationContext())) {
            loadBanner();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items open OtherApps or AboutApp; any other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.menu_other_apps) {
            startActivity(new Intent(this, OtherApps.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_about) {
            startActivity(new Intent(this, AboutApp.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadBanner() {
        adView = new AdView(this, "YOUR_LIST_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.list_activity_banner);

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
        super.onDestroy();
    }

    private void populateData() {
        try {
            layout.removeAllViews();
            Set<String> visitedID=getSavedStringSets();
            // Cards are added one after another with a growing delay
            int listPostDelay = 120;
            for (TypedArray item : getMultiTypedArray(this, "ITEM")) {
                // Column 0 is the id saved on tap; columns 1 to 4 hold title, location,
                // description and image name.
                final int id=item.getInt(0, 0);
                String titleVal = item.getString(1);
                final String titleLoc = item.getString(2);
                final String titleDesc = item.getString(3);
                final String imgName=item.getString(4);
                LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final CardView cardView = (CardView) inf.inflate(R.layout.custom_row, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 20);

                cardView.setLayoutParams(params);
                TextView visitedText=(TextView) cardView.findViewById(R.id.rlRight);
                // getStringSet gives null before any card was ever tapped, and then every card
                // keeps its label.
                if(visitedID!=null && visitedID.contains(""+id)){
                    visitedText.setVisibility(View.GONE);
                }
                final TextView tv = (TextView) cardView.findViewById(R.id.name);
                tv.setText(titleVal);

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = tv.getText().toString();
                        Intent i = new Intent(ListActivity.this, DescriptionActivity.class);
                        i.putExtra("title", text);
                        i.putExtra("desc", titleDesc);
                        i.putExtra("image", imgName);
                        i.putExtra("location", titleLoc);
                        storeId(id);
                        startActivity(i);
                    }
                });
                // Each card is posted to the main looper with its own delay, so the first appears
                // after 120 ms and each next one 300 ms later: 120, 420, 720 ms, and so on.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.addView(cardView);
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_animation_from_right);
                        cardView.startAnimation(animation);
                    }
                }, listPostDelay);
                listPostDelay=listPostDelay+300;
                // The values were copied out above and the posted runnable only touches cardView,
                // so the array can be recycled before it runs.
                item.recycle();
            }
        } catch (Exception ex) {
            // An exception ends the loop but keeps the cards already posted.
            ex.printStackTrace();
        }
    }

    /**
     * Returns unread arrays first in index order, then read ones; with ITEM_0 to ITEM_4 and saved
     * ids {"1","3"}, the list is ITEM_0, ITEM_2, ITEM_4, then ITEM_1 and ITEM_3 in the set's
     * iteration order.
     */
    public List<TypedArray> getMultiTypedArray(Context context, String name) {

        List<TypedArray> items = new ArrayList<>();
        Field field = null;
        try {
            int i = 0;
            Set<String> visitedID=getSavedStringSets();
            // Runs until no array resource named name_i exists
            do {
                // getField throws NoSuchFieldException once name_i is missing, and that exception
                // is the only exit from this loop, since field is never null after a successful
                // call.
                field = R.array.class.getField(name + "_" + i);
                // The resource index i is matched against the saved ids; a match is skipped here
                // and added at the end instead.
                if(visitedID==null || !visitedID.contains(""+i)) {
                    TypedArray value = context.getResources().obtainTypedArray(field.getInt(null));
                    items.add(value);
                }
                i++;
            } while (field != null);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
        // Visited items go to the end of the list
        items.addAll(getReadLists(getSavedStringSets(),name));
        return items;
    }

    private List<TypedArray> getReadLists(Set<String> savedStringSets, String name) {
        Field field = null;
        List<TypedArray> items = new ArrayList<>();
        try {
            // A null set, meaning nothing opened yet, throws here and yields an empty list; a
            // saved id with no matching array ends the loop, keeping the arrays found before it.
            for(String id : savedStringSets){
                System.out.println(id);
                field = R.array.class.getField(name + "_" + id);
                TypedArray value = context.getResources().obtainTypedArray(field.getInt(null));
                items.add(value);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return items;
    }

    private void storeId(int id){
        Set<String> rVStringSet=getSavedStringSets();
        // A fresh set is written instead of adding to the one from getStringSet, which must not be
        // modified in place; tapping the same card twice leaves a single entry.
        Set<String> mStringSet = new HashSet<>();
            mStringSet.add(id+"");
        if(rVStringSet != null){
            mStringSet.addAll(rVStringSet);
        }
        SharedPreferences.Editor mEdit=getSharedPreferences("MOTIV_STO", Context.MODE_PRIVATE).edit();
        mEdit.putStringSet(VISITED,mStringSet);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getSavedStringSets call in this process already sees the new id.
        mEdit.apply();
    }

    public Set<String> getSavedStringSets() {
        SharedPreferences mPrefs = getSharedPreferences("MOTIV_STO", Context.MODE_PRIVATE);
        return mPrefs.getStringSet(VISITED,null);
    }
}
