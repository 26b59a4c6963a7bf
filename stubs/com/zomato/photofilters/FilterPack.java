package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the photofilters library's filter pack (stubs/): a few named colour filters. */
public class FilterPack {

    /**
     * Four matrix filters here, unlike the photofilters library's larger built-in pack.
     */
    public static List<Filter> getFilterPack(Context context) {
        return Arrays.asList(
                new Filter("Grey", 0.3f, 0.59f, 0.11f, 0, 0.3f, 0.59f, 0.11f, 0, 0.3f, 0.59f, 0.11f, 0),
                new Filter("Sepia", 0.39f, 0.77f, 0.19f, 0, 0.35f, 0.69f, 0.17f, 0, 0.27f, 0.53f, 0.13f, 0),
                new Filter("Warm", 1, 0, 0, 30, 0, 1, 0, 10, 0, 0, 1, -30),
                new Filter("Invert", -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255));
    }
}
