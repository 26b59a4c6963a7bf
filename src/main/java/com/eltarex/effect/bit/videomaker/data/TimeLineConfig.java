package com.eltarex.effect.bit.videomaker.data;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The device's images as timeline rows: array_alimage holds a date text for a header row and an
 * image path for an image row; arrayboolean_alimage holds 1 for a header and 0 for an image.
 */
public class TimeLineConfig {

    /**
     * The two lists are parallel: index i of one describes index i of the other, so they are
     * always filled together.
     */
    public static ArrayList<String> array_alimage = new ArrayList<>();
    public static ArrayList<Integer> arrayboolean_alimage = new ArrayList<>();

    /**
     * The device's images, newest first: column 0 the path, column 1 the date taken in ms.
     */
    public static Cursor queryImages(Context context) {
        // Callers read the columns by position, getString(0) for the path and getLong(1) for the
        // date, so the projection order must stay.
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN},
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }

    /**
     * Refills both lists with the device's images, newest first, each group of a day, month or
     * year under a header with its date.
     */
    public static void setData(TimelineGroupType type, Activity activity) {
        array_alimage.clear();
        arrayboolean_alimage.clear();
        // Any type other than DAY and MONTH groups by year; dates use the default locale and time
        // zone, which decide the day a photo falls in.
        SimpleDateFormat format = new SimpleDateFormat(type == TimelineGroupType.DAY ? "d MMMM yyyy"
                : type == TimelineGroupType.MONTH ? "MMMM yyyy" : "yyyy", Locale.getDefault());
        Cursor cursor = queryImages(activity);
        String group = null;
        while (cursor.moveToNext()) {
            String date = format.format(new Date(cursor.getLong(1)));
            // A header is added only when the formatted date changes; since rows come newest
            // first, each date gets exactly one header.
            if (!date.equals(group)) {
                group = date;
                array_alimage.add(date);
                arrayboolean_alimage.add(1);
            }
            array_alimage.add(cursor.getString(0));
            arrayboolean_alimage.add(0);
        }
        cursor.close();
    }
}
