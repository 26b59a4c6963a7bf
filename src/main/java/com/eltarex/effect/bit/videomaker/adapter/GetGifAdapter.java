/*
 * Shows a list of animated previews fetched from a server; tapping a row reports both the preview
 * URL and the URL of its paired mov file. Each ExampleItem supplies two file names.
 * onBindViewHolder joins them onto Constant.SERVER_URL under a folder chosen by the tab index,
 * loads the preview with Glide and sets the click callback. The tab index is fixed in the
 * constructor, so one adapter instance serves a single tab.
 */
package com.eltarex.effect.bit.videomaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.Util.Constant;
import com.eltarex.effect.bit.videomaker.Util.ExampleItem;

import java.util.ArrayList;

public class GetGifAdapter extends RecyclerView.Adapter<GetGifAdapter.ViewHolder> {

    Context context;
    private ArrayList<ExampleItem> exampleList;
    GlideInterface glideInterface;
    /**
     * Only 0 and 1 produce content. Because this is a boxed Integer, a null value throws
     * NullPointerException at the first comparison in onBindViewHolder.
     */
    Integer tab_position;

    /**
     * Receives the full preview URL first and the full mov URL second.
     */
    public interface GlideInterface{
        void GlideData(String gif_path,String gif_mov);
    }

    public GetGifAdapter(Context context, ArrayList<ExampleItem> exampleList, GlideInterface glideInterface, Integer tab_position) {
        this.context = context;
        this.exampleList = exampleList;
        this.glideInterface = glideInterface;
        this.tab_position = tab_position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.get_gif_adapter,parent,false);
        return new GetGifAdapter.ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull GetGifAdapter.ViewHolder holder, int position) {
        // For a tab value other than 0 or 1, nothing is bound, and a recycled row keeps the image
        // and click listener it had before.
        ExampleItem currentItem = exampleList.get(position);


        // The tab position picks the server folder the files are loaded from
        if(tab_position == 0){
            // A gif name of a.gif on tab 0 becomes SERVER_URL followed by
            // getpath/video_maker/0/a.gif; the mov URL uses the same prefix with the mov name.
            String gif_url = Constant.SERVER_URL + "getpath/video_maker/0/" + currentItem.getGif_name();
            String movUrl = Constant.SERVER_URL + "getpath/video_maker/0/" + currentItem.getMov_name();
            Glide.with(context).load(gif_url).into(holder.imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    glideInterface.GlideData(gif_url,movUrl);

                }
            });


        }
        else if(tab_position == 1){
            // Same as tab 0 except that the path segment is 1.
            String gif_url = Constant.SERVER_URL + "getpath/video_maker/1/" + currentItem.getGif_name();
            String movUrl = Constant.SERVER_URL + "getpath/video_maker/1/" + currentItem.getMov_name();
            Glide.with(context).load(gif_url).into(holder.imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    glideInterface.GlideData(gif_url,movUrl);

                }
            });
        }



    }

    @Override
    public int getItemCount() {
        // The row count follows the list size whatever the tab value is.
        return exampleList.size();
    }

    /**
     * Holds the preview ImageView found in the get_gif_adapter layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public TextView gifName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);

        }
    }
}
