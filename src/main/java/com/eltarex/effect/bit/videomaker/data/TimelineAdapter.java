/*
 * Shows a mixed timeline from two parallel lists in TimeLineConfig: array_alimage holds each row's
 * string and arrayboolean_alimage its kind flag at the same index. A flag of 1 makes a date header
 * whose text is the string, and a flag of 0 makes an image row where Glide loads the string as the
 * image source. Tapping an image passes its string to the ImageInterface from the constructor.
 */
package com.eltarex.effect.bit.videomaker.data;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltarex.effect.bit.videomaker.R;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Datetext date_text;
    private Horizontal_image_view horizontal_image_view;
     ImageInterface imageInterface;

    public TimelineAdapter(Context context, ImageInterface imageInterface) {
        this.context = context;
        this.imageInterface = imageInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 gets the header layout; every other type, including 2, gets the image layout.
        if (viewType == 0) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_image_adapter, parent, false);
            return new Datetext(v);

        } else {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_all_image_adapter, parent, false);
            return new Horizontal_image_view(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == 0) {
            date_text = (Datetext) holder;
            // For headers the list entry is shown as text rather than loaded as an image.
            date_text.textView.setText(TimeLineConfig.array_alimage.get(position));
            Log.e("datetext", "" + TimeLineConfig.array_alimage.get(position));


        } else if (getItemViewType(position) == 1) {
            horizontal_image_view = (Horizontal_image_view) holder;
            Glide.with(context).load(TimeLineConfig.array_alimage.get(position)).into(horizontal_image_view.imageView);
            Log.e("horizontal", "" + TimeLineConfig.array_alimage.get(position));
        horizontal_image_view.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is re-read at click time, so it reflects the list as it is when
                // tapped.
                imageInterface.ImageData(TimeLineConfig.array_alimage.get(position));
            }
        });
        } else Log.e("errorrr","bolbhai");


    }

    @Override
    public int getItemCount() {
        // The count comes from array_alimage alone, so arrayboolean_alimage needs at least as many
        // entries or getItemViewType fails at the end of the list.
        return TimeLineConfig.array_alimage.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Flags [1, 0, 0] give types [0, 1, 1]: a date header followed by two images.
        if (TimeLineConfig.arrayboolean_alimage.get(position) == 0) {
            return 1;
        } else if (TimeLineConfig.arrayboolean_alimage.get(position) == 1) {
            return 0;
        }
        return 2;

    }

    class Datetext extends RecyclerView.ViewHolder {
        TextView textView;

        Datetext(View itemView) {

            super(itemView);
            textView = itemView.findViewById(R.id.tv_timeline_time);


        }

    }

    class Horizontal_image_view extends RecyclerView.ViewHolder {


        ImageView imageView;

        Horizontal_image_view(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_al_image);

        }

    }

    public interface ImageInterface{
        void ImageData(String image);
    }
}
