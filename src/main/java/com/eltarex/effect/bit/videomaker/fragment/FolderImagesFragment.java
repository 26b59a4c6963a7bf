/*
 * Shows a three-column grid of the image paths passed in under the "folderPath" argument, using
 * FolderImagesAdapter. The fragment needs an arguments bundle carrying that list and must be
 * hosted by CustomGallaryActivity, which the adapter receives as a collaborator.
 */
package com.eltarex.effect.bit.videomaker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.activity.CustomGallaryActivity;
import com.eltarex.effect.bit.videomaker.adapter.FolderImagesAdapter;

import java.util.ArrayList;

public class FolderImagesFragment extends Fragment {

    Context context;
    RecyclerView folder_images_recyclerview;
    LinearLayoutManager manager;
    FolderImagesAdapter folderImagesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_folder_images, container, false);

        // Without an arguments bundle this call fails, so the fragment must be created with one.
        ArrayList<String> folderPaths = getArguments().getStringArrayList("folderPath");
        Log.e("folderpath",""+folderPaths);

        folder_images_recyclerview = view.findViewById(R.id.folder_images_recyclerview);
        folder_images_recyclerview.setHasFixedSize(true);
        manager = new LinearLayoutManager(context);
        folder_images_recyclerview.setLayoutManager(manager);
        // The cast throws if the fragment is attached to any other activity.
        folderImagesAdapter = new FolderImagesAdapter(context, folderPaths,(CustomGallaryActivity)getActivity());

        // This grid manager replaces the linear one set above, so the grid is what is shown.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        folder_images_recyclerview.setLayoutManager(gridLayoutManager);
        folder_images_recyclerview.setAdapter(folderImagesAdapter);
        folderImagesAdapter.notifyDataSetChanged();
        return view;

    }
}
