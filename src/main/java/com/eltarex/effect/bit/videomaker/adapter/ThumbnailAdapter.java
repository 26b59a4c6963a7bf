/*
 * Binds a list of ThumbnailItem entries to thumbnail_list_item rows, each showing the item's image
 * and filterName. A tap on a row passes that row's filter to the listener given at construction.
 * The adapter keeps the list it is given, so changes to that list show only after a RecyclerView
 * notify call.
 */
package com.eltarex.effect.bit.videomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltarex.effect.bit.videomaker.Interface.FiltersListFragmentListener;
import com.eltarex.effect.bit.videomaker.R;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * Shows each filter's thumbnail and name; a tap hands its filter to the listener.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ViewHolder> {

    List<ThumbnailItem> thumbnailItems;
    FiltersListFragmentListener listener;
    Context context;

    public ThumbnailAdapter(List<ThumbnailItem> thumbnailItems, FiltersListFragmentListener listener, Context context) {
        this.thumbnailItems = thumbnailItems;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.thumbnail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener captures this row's item. The listener is replaced at every
        // bind, so a recycled view never reports the filter it showed before.
        final ThumbnailItem thumbnailItem = thumbnailItems.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        holder.filter_name.setText(thumbnailItem.filterName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailItems.size();
    }

    /**
     * Finds the two views once per holder instead of at every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView filter_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            filter_name = itemView.findViewById(R.id.filter_name);
        }
    }
}
