package com.eltarex.effect.bit.videomaker.Interface;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Receives the filter chosen in the filter list.
 */
public interface FiltersListFragmentListener {
    /**
     * Called from ThumbnailAdapter when a filter's row is tapped; PhotoEditing applies the filter
     * to a copy of its photo.
     */
    void onFilterSelected(Filter filter);
}
