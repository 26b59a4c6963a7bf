/*
 * Lists image paths as thumbnails and hands the tapped path to an ImageInterface callback.
 * onBindViewHolder uses Glide to load each path into the row's rounded image view. The number of
 * rows always matches the size of the path list passed to the constructor. It works like
 * FolderImagesAdapter and differs only in its layout, view id and callback names.
 */
package com.eltarex.effect.bit.videomaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.Util.RoundRectCornerImageView;

import java.util.ArrayList;

public class GalleryAlbumAdapter extends RecyclerView.Adapter<GalleryAlbumAdapter.ViewHolder> {

    Context context;
    ArrayList<String> al_images;
    ImageInterface imageInterface;

    /**
     * Called with the path of the tapped row, unchanged from the list.
     */
    public interface ImageInterface{
        void ImageData(String single_img_path);
    }

    public GalleryAlbumAdapter(Context context, ArrayList<String> al_images, ImageInterface imageInterface) {
        this.context = context;
        this.al_images = al_images;
        this.imageInterface = imageInterface;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_album_adapter,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull GalleryAlbumAdapter.ViewHolder holder, int position) {

        Glide.with(context).load(al_images.get(position)).into(holder.gallery_album_image);
        Uri.parse(al_images.get(position));

        // Replacing the listener on each bind ties the row's tap to the position given in this
        // call. An empty list yields no rows, so no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageInterface.ImageData(al_images.get(position));

            }
        });

    }

    @Override
    public int getItemCount() {
        return al_images.size();
    }

    /**
     * Holds the looked-up image view for the gallery_album_adapter layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundRectCornerImageView gallery_album_image;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gallery_album_image = itemView.findViewById(R.id.gallery_album_image);
        }
    }
}
