package com.eltarex.effect.bit.videomaker.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.eltarex.effect.bit.videomaker.Interface.FiltersListFragmentListener;
import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.Util.SpacesItemDecoration;
import com.eltarex.effect.bit.videomaker.adapter.ThumbnailAdapter;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists filter thumbnails for a bitmap and passes the chosen filter to the
 * listener before dismissing itself.
 */
public class FilterListFragment extends BottomSheetDialogFragment implements FiltersListFragmentListener {

    RecyclerView recyclerView;
    ThumbnailAdapter adapter;
    List<ThumbnailItem> thumbnailItems;

    FiltersListFragmentListener listener;
    static FilterListFragment instance;

    static Bitmap bitmap;

    /**
     * Returns one shared fragment; the bitmap is static and replaced on every call, so the
     * thumbnails use the bitmap from the latest call once the view is created.
     */
    public static FilterListFragment getInstance(Bitmap bitmapSave){
        FilterListFragment.bitmap = bitmapSave;
        if(instance == null)
            instance = new FilterListFragment();
        return instance;
    }

    public void setListener(FiltersListFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_filter_list, container, false);
        thumbnailItems = new ArrayList<>();
        adapter = new ThumbnailAdapter(thumbnailItems, this,getActivity());

        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // One density-independent pixel converted to pixels for the spacing between thumbnails.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        recyclerView.setAdapter(adapter);

        // Thumbnails are built after the adapter is attached so the worker thread's results fill
        // the same list the adapter holds.
        displayThumbnail(bitmap);

        return itemView;
    }

    public void displayThumbnail(final Bitmap bitmap)
    {
        // Scaling and filtering run off the main thread; only the list change and the adapter
        // refresh are posted back to the UI thread, through the activity kept before the sheet can
        // leave it.
        final Activity activity = getActivity();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Every thumbnail is built from one 100 by 100 copy of the source bitmap.
                Bitmap thumbNailImage = Bitmap.createScaledBitmap(bitmap,100,100,false);
                if(thumbNailImage == null)
                     return;

                // Clears the static thumbnail queue so thumbnails from an earlier bitmap are not
                // processed again.
                ThumbnailsManager.clearThumbs();

                //Add Normal original filter
                ThumbnailItem normal = new ThumbnailItem();
                normal.image = thumbNailImage;
                normal.filterName = "Normal";
                ThumbnailsManager.addThumb(normal);

                //Add all filters in filter pack
                List<Filter> filterList = FilterPack.getFilterPack(activity);

                    for(Filter filter:filterList){

                        ThumbnailItem item = new ThumbnailItem();
                        item.image = thumbNailImage;
                        item.filter = filter;
                        item.filterName = filter.getName();

                        ThumbnailsManager.addThumb(item);

                    }

                // processThumbs applies each queued filter to its thumbnail, and the results
                // replace the list on the UI thread.
                final List<ThumbnailItem> processed = ThumbnailsManager.processThumbs(activity);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        thumbnailItems.clear();
                        thumbnailItems.addAll(processed);
                        adapter.notifyDataSetChanged();

                    }
                });
            }
        };
        new Thread(r).start();
    }


    @Override
    public void onFilterSelected(Filter filter) {
        if(listener != null)
            listener.onFilterSelected(filter);
        // This sheet, not the shared instance, which is stale once the system has recreated it.
        dismiss();
    }
}
