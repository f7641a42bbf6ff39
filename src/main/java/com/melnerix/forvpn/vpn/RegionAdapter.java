/*
 * Backs a RecyclerView with a private copy of region names. setRegions replaces the whole copy and
 * redraws every row, and each row is a region_item view whose root shows the name at its position.
 */
package com.melnerix.forvpn.vpn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerix.forvpn.R;

import java.util.ArrayList;
import java.util.List;

/** Shows one row per region. */
public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<String> regions = new ArrayList<>();

    public RegionAdapter(RegionAdapterListener listener, Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setRegions(List<String> regions) {
        this.regions.clear();
        // Copying means later changes to the caller's list stay invisible until setRegions is
        // called again.
        this.regions.addAll(regions);
        // Redraws all rows, since the adapter does not track which items changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract, and these
        // rows need no extra fields.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.region_item, parent, false)) {
        };
    }

    /**
     * The root view of region_item must be a TextView, because itemView is cast to one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(regions.get(position));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public interface RegionAdapterListener {
    }
}
