/*
 * Binds the catalogue entries to rows inflated from a fixed item layout, filling title,
 * description and an icon found by drawable name. It displays the list it is given without copying
 * it, so row positions match the indexes the click handler uses.
 */
package welvirex.motivationalstories;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.MyViewHolder> {

    private List<OtherApps.OtherAppDetails> appsList;
    private Activity activity;


    public OtherAppsAdapter(List<OtherApps.OtherAppDetails> appsList, Activity activity) {
        this.appsList = appsList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_apps_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        OtherApps.OtherAppDetails appDetails = appsList.get(position);
        holder.appTitle.setText(appDetails.getAppName());
        holder.appDesc.setText(appDetails.getAppDesc());
        // Image is looked up by drawable resource name
        int imgId = activity.getResources().getIdentifier(appDetails.getImg(), "drawable", activity.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so a mistyped image name leaves
        // the icon without a valid resource.
        holder.appImg.setImageResource(imgId);

    }

    @Override
    public int getItemCount() {
        // Reads the list's current size each time, so the row count follows that list directly.
        return appsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView appTitle;
        public TextView appDesc;
        public ImageView appImg;

        public MyViewHolder(View view) {
            super(view);
            appTitle = (TextView) view.findViewById(R.id.oa_title);
            appDesc = (TextView) view.findViewById(R.id.oa_desc);
            appImg = (ImageView) view.findViewById(R.id.oa_img);
        }
    }
}
