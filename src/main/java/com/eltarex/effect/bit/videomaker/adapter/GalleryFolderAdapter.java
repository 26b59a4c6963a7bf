/*
 * Shows one row per image folder, with a cover thumbnail, the folder name and the number of images
 * in parentheses. When a row is tapped, the folder's whole path list goes to a callback. Rows come
 * from Model_images entries, and the adapter reads only their folder name and path list. Row count
 * follows the size of the entry list passed to the constructor.
 */
package com.eltarex.effect.bit.videomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.Util.Model_images;
import com.eltarex.effect.bit.videomaker.Util.RoundRectCornerImageView;

import java.util.ArrayList;

public class GalleryFolderAdapter extends RecyclerView.Adapter<GalleryFolderAdapter.ViewHolder> {

    Context context;
    ArrayList<Model_images> al_images;
    FolderImageInterface folderImageInterface;

    /**
     * Callback that receives all image paths of the tapped folder as one list.
     */
    public interface FolderImageInterface{
        void FolderImageData(ArrayList<String> al_albumpath);
    }

    public GalleryFolderAdapter(Context context, ArrayList<Model_images> al_images, FolderImageInterface folderImageInterface) {
        this.context = context;
        this.al_images = al_images;
        this.folderImageInterface = folderImageInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_folder_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryFolderAdapter.ViewHolder holder, int position) {

        // Every folder entry needs at least one path, because get(0) below throws
        // IndexOutOfBoundsException on an empty path list.
        Model_images model_images = al_images.get(position);
        // The first image of the folder serves as its cover
        Glide.with(context).load(model_images.getAl_imagepath().get(0)).into(holder.gallery_folder_image);
        holder.tv_gallery_folder_name.setText(model_images.getStr_folder());
        // The count label is built by string concatenation, so a folder with 12 paths shows
        // "(12)".
        holder.tv_folder_image_size.setText("("+model_images.getAl_imagepath().size()+")");


        // The listener captures the model fetched for this bind, so a recycled row reports the
        // folder it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderImageInterface.FolderImageData(model_images.getAl_imagepath());

            }
        });
    }

    @Override
    public int getItemCount() {
        return al_images.size();
    }

    /**
     * Caches the cover image view and the two labels of the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundRectCornerImageView gallery_folder_image;
        TextView tv_gallery_folder_name,tv_folder_image_size;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gallery_folder_image = itemView.findViewById(R.id.gallery_folder_image);
            tv_gallery_folder_name = itemView.findViewById(R.id.tv_gallery_folder_name);
            tv_folder_image_size = itemView.findViewById(R.id.tv_folder_image_size);
        }
    }
}
