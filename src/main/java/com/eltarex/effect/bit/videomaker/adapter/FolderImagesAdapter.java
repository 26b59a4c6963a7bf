/*
 * Shows a list of images given as path strings and reports the path of a tapped image back to the
 * caller. The constructor keeps the list and a callback. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder loads the path at that position with Glide into the row's rounded
 * image view and sets the tap handler. getItemCount keeps the number of rows equal to the list
 * size.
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

public class FolderImagesAdapter extends RecyclerView.Adapter<FolderImagesAdapter.ViewHolder> {

    Context con;
    ArrayList<String> al_folder_images;
    FolderImageListInterface folderImageInterface;
    /**
     * Callback the host implements; it receives the image path string exactly as it is stored in
     * the list.
     */
    public interface FolderImageListInterface{
        void FolderImageListData(String image_list_path);
    }

    /**
     * Only the reference to the list is stored, so later changes to the same list show up once the
     * host notifies the adapter.
     */
    public FolderImagesAdapter(Context con, ArrayList<String> al_folder_images, FolderImageListInterface folderImageInterface) {
        this.con = con;
        this.al_folder_images = al_folder_images;
        this.folderImageInterface = folderImageInterface;

    }

    @NonNull
    @Override
    public FolderImagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.folder_images_list_adapter, parent,false);
        return new FolderImagesAdapter.ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull FolderImagesAdapter.ViewHolder holder, int position) {

        Glide.with(con).load(al_folder_images.get(position)).into(holder.folder_images_list_image);
        Uri.parse(al_folder_images.get(position));

        // A new listener is set on every bind, so a recycled row reports the path at the position
        // passed in this call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderImageInterface.FolderImageListData(al_folder_images.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return al_folder_images.size();
    }

    /**
     * Caches the rounded image view so that binding does not repeat findViewById for every row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundRectCornerImageView folder_images_list_image;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            folder_images_list_image = itemView.findViewById(R.id.folder_images_list_image);
        }
    }
}
