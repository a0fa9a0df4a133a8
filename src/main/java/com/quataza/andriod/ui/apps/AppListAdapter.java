/*
 * Binds AppInfo entries to app rows in a RecyclerView and narrows the shown rows by a search text.
 * The adapter keeps two lists: allApps, the full list it was built with, and apps, the rows on
 * screen. Both start as the same list object, and only apps is replaced by filtering. Row clicks
 * reach the AppActionListener through per-row listeners made in onBindViewHolder, and only when a
 * listener was given.
 */
package com.quataza.andriod.ui.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quataza.andriod.R;

import java.util.ArrayList;
import java.util.List;

import app.detail.callbacks.AppInfo;
import app.detail.callbacks.ListItemClickListener;
import app.detail.callbacks.ListItemLongClickListener;

/**
 * One row per app with its icon, name, package and version. A tap and a long press go to the
 * listener; the filter narrows the rows to the apps whose name holds the search text.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> implements Filterable {

    public interface AppActionListener {
        void onAppItemClick(int position, AppInfo appInfo, ImageView appIcon);

        void showExtractShareSheet(int position, AppInfo appInfo);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView packageView;
        public final TextView versionView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
            nameView = itemView.findViewById(R.id.app_name);
            packageView = itemView.findViewById(R.id.app_package);
            versionView = itemView.findViewById(R.id.app_version);
        }
    }

    /**
     * Never replaced, so every filter pass searches the full list, whatever an earlier pass left
     * in apps.
     */
    public final List<AppInfo> allApps;
    /**
     * Starts as the same object as allApps; publishResults swaps in each new result list.
     */
    public List<AppInfo> apps;
    public final Context context;
    public final AppActionListener listener;

    public AppListAdapter(List<AppInfo> apps, Context context, AppActionListener listener) {
        this.allApps = apps;
        this.apps = apps;
        this.context = context;
        this.listener = listener;
    }

    /** The older screens' form: their rows take no actions. */
    public AppListAdapter(List<AppInfo> apps, Context context, CoordinatorLayout snackParent) {
        // snackParent is ignored and the listener is null, so onBindViewHolder attaches no click
        // handlers to these rows.
        this(apps, context, (AppActionListener) null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.iconView.setImageDrawable(app.icon);
        holder.nameView.setText(app.label);
        holder.packageView.setText(app.packageName);
        holder.versionView.setText(app.versionName);
        if (listener != null) {
            // position and app are captured at bind time and stay in the listener until the row is
            // bound again.
            holder.itemView.setOnClickListener(new ListItemClickListener(this, position, app, holder));
            holder.itemView.setOnLongClickListener(new ListItemLongClickListener(this, position, app));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Runs off the main thread under Filter, and the query must not be null, because
                // toString would throw. Lower-casing both sides in the default locale makes the
                // match case-insensitive: "Cam" finds "Camera" and "Webcam". An empty query is
                // contained in every label, so all apps come back in a new list.
                String text = query.toString().toLowerCase();
                List<AppInfo> found = new ArrayList<>();
                for (AppInfo app : allApps) {
                    if (app.label.toLowerCase().contains(text)) {
                        found.add(app);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // publishResults runs on the main thread, where apps is swapped;
                // notifyDataSetChanged then rebinds every row.
                apps = (List<AppInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
