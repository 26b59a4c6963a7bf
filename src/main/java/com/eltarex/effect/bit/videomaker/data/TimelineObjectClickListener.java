package com.eltarex.effect.bit.videomaker.data;

/**
 * Interface for returning the date and the position of the clicked timeline object
 *
 */
public interface TimelineObjectClickListener {

    /**
     * position is the index of the clicked object.
     */
    void onTimelineObjectClicked(String date, Integer position);

}
