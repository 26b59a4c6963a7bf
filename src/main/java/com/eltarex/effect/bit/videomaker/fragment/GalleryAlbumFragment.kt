/*
 * Shows gallery items as a day-grouped timeline in a three-column grid. onCreateView inflates the
 * layout, sets TimeLineConfig to DAY grouping for the host activity, then builds the
 * TimelineAdapter. The linear manager first set on the list is then replaced by a grid manager,
 * whose span lookup asks the adapter for each position's view type.
 */
package com.eltarex.effect.bit.videomaker.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltarex.effect.bit.videomaker.R
import com.eltarex.effect.bit.videomaker.activity.CustomGallaryActivity
import com.eltarex.effect.bit.videomaker.data.TimeLineConfig
import com.eltarex.effect.bit.videomaker.data.TimelineAdapter
import com.eltarex.effect.bit.videomaker.data.TimelineGroupType

class GalleryAlbumFragment  : Fragment() {


    @JvmField
    var context: Context? = null
    lateinit var gallery_album_recyclerview: RecyclerView
    lateinit var galleryAlbumAdapter: TimelineAdapter
    lateinit var manager: LinearLayoutManager


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later steps dereference context with !!, so this needs the fragment to be attached to an
        // activity.
        this.context = this.activity
        val v = inflater.inflate(R.layout.fragment_gallery_album, container, false)
        gallery_album_recyclerview = v.findViewById(R.id.gallery_album_recyclerview)
        gallery_album_recyclerview.setHasFixedSize(true)
        manager = LinearLayoutManager(context)
        gallery_album_recyclerview.setLayoutManager(manager)
        // The grouping is set before the adapter is constructed.
        TimeLineConfig.setData(TimelineGroupType.DAY, activity)
        Log.e("day", "" + TimelineGroupType.DAY)
        // The host activity must be a CustomGallaryActivity, or the cast throws
        // ClassCastException.
        galleryAlbumAdapter = TimelineAdapter(context!!, activity as CustomGallaryActivity?)

        val mLayoutManager = GridLayoutManager(context!!, 3)
        // View type 0 spans the full row, view type 1 takes a single column
        mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Any view type other than 1 falls through to 3, so unknown types also fill a whole
            // row, e.g. type 2 gets 3 spans.
            override fun getSpanSize(position: Int): Int {
                return if (galleryAlbumAdapter.getItemViewType(position) == 0) {
                    3
                } else if (galleryAlbumAdapter.getItemViewType(position) == 1) {
                    1
                } else {
                    3
                }
            }
        })
        gallery_album_recyclerview.setLayoutManager(mLayoutManager)
        gallery_album_recyclerview.setAdapter(galleryAlbumAdapter)
        galleryAlbumAdapter.notifyDataSetChanged()

        return v
    }
}
