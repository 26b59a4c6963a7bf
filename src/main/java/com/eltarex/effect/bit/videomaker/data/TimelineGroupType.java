package com.eltarex.effect.bit.videomaker.data;

/**
 * An Enumerator that specifies the Sort of the Timeline Group
 */

public enum TimelineGroupType {
    /**
     * Groups timeline entries by day.
     */
    DAY,
    MONTH,
    YEAR
}
