// Stand-in for ShimmerRecyclerViewX (com.mikelau.views.shimmer), which no registry serves. The older
// screens (AppsFragment, ui.more.DisabledAppsActivity) call it under its shrunk names: t0() shows
// grey placeholder rows while they load, and `K0 = true; setLayoutManager(I0); setAdapter(F0);`
// switches back to the real layout manager and adapter.
package com.mikelau.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerViewX extends RecyclerView {
    /** Whether the placeholder layout manager lets the rows scroll; t0() clears it. */
    public boolean K0 = true;
    /** The last layout manager set that is not the placeholder one. */
    public RecyclerView.LayoutManager I0;
    /** The last adapter set that is not the placeholder one. */
    public RecyclerView.Adapter F0;

    public ShimmerRecyclerViewX(Context context) {
        super(context);
    }

    public ShimmerRecyclerViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the placeholder rows; I0 and F0 keep the real layout manager and adapter. */
    public void t0() {
        K0 = false;
        setLayoutManager(new PlaceholderLayoutManager(getContext()));
        setAdapter(new PlaceholderAdapter());
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (!(layout instanceof PlaceholderLayoutManager)) {
            I0 = layout;
        }
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof PlaceholderAdapter)) {
            F0 = adapter;
        }
        super.setAdapter(adapter);
    }

    private class PlaceholderLayoutManager extends LinearLayoutManager {
        PlaceholderLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return K0 && super.canScrollVertically();
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return 8;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            int margin = (int) (8 * density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density));
            params.setMargins(margin, margin, margin, margin);
            View row = new View(parent.getContext());
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.LTGRAY);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
