/*
 * Shows the device's images in two tabs. Tab 0 hosts GalleryAlbumFragment in the container; tab 1
 * clears the container and fills a folder list built from the media store. Tapping a folder pushes
 * FolderImagesFragment onto the back stack and hides the list, and Back pops it and shows the list
 * again. A photo tapped in any of these views reaches openEditor through an adapter callback,
 * which starts PhotoEditing with its path. showTab and onBackPressed keep the list's visibility in
 * step with the back stack.
 */
package com.eltarex.effect.bit.videomaker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.Util.Model_images;
import com.eltarex.effect.bit.videomaker.adapter.FolderImagesAdapter;
import com.eltarex.effect.bit.videomaker.adapter.GalleryFolderAdapter;
import com.eltarex.effect.bit.videomaker.data.TimeLineConfig;
import com.eltarex.effect.bit.videomaker.data.TimelineAdapter;
import com.eltarex.effect.bit.videomaker.fragment.FolderImagesFragment;
import com.eltarex.effect.bit.videomaker.fragment.GalleryAlbumFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gallery: all photos by day on the first tab, the image folders on the second; a tapped
 * photo opens PhotoEditing.
 */
public class CustomGallaryActivity extends AppCompatActivity implements TimelineAdapter.ImageInterface,
        FolderImagesAdapter.FolderImageListInterface, GalleryFolderAdapter.FolderImageInterface {

    /**
     * Visible only on tab 1, and only while no folder's photos are shown.
     */
    RecyclerView folder_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallary);
        folder_recyclerview = findViewById(R.id.folder_recyclerview);
        folder_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        TabLayout tabs = findViewById(R.id.gallery_tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener fires only on a change of tab, so tab 0 is shown here at start.
        showTab(0);
    }

    void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        // Clears any opened folder first, so a switch of tab never leaves a folder's photos on the
        // back stack for Back to bring up.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment shown = manager.findFragmentById(R.id.gallery_container);
        if (position == 0) {
            folder_recyclerview.setVisibility(View.GONE);
            manager.beginTransaction().replace(R.id.gallery_container, new GalleryAlbumFragment()).commit();
        } else {
            // Removes the album fragment so the container holds nothing while the folder list
            // shows.
            if (shown != null) {
                manager.beginTransaction().remove(shown).commit();
            }
            // The folders are read again from the media store on each switch to this tab.
            folder_recyclerview.setAdapter(new GalleryFolderAdapter(this, folders(), this));
            folder_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One entry per folder that holds images, in the order of its newest image.
     */
    ArrayList<Model_images> folders() {
        // Rows arrive newest first and a LinkedHashMap keeps keys in first-seen order. For
        // example, rows a/3, b/2, a/1 give a:[3, 1] then b:[2].
        Map<String, ArrayList<String>> paths = new LinkedHashMap<>();
        Cursor cursor = TimeLineConfig.queryImages(this);
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String folder = new File(path).getParent();
            if (!paths.containsKey(folder)) {
                paths.put(folder, new ArrayList<String>());
            }
            paths.get(folder).add(path);
        }
        cursor.close();
        ArrayList<Model_images> folders = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : paths.entrySet()) {
            // The key is the folder's full path, but only its last segment is shown, so two
            // same-named folders in different places appear as two entries with one name.
            folders.add(new Model_images(new File(entry.getKey()).getName(), entry.getValue()));
        }
        return folders;
    }

    @Override
    public void FolderImageData(ArrayList<String> al_albumpath) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("folderPath", al_albumpath);
        FolderImagesFragment fragment = new FolderImagesFragment();
        fragment.setArguments(bundle);
        // Hidden while the folder's photos are shown; onBackPressed shows it again.
        folder_recyclerview.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.gallery_container, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Back from a folder's photos returns to the folder list.
            getSupportFragmentManager().popBackStack();
            folder_recyclerview.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void ImageData(String image) {
        openEditor(image);
    }

    @Override
    public void FolderImageListData(String image_list_path) {
        openEditor(image_list_path);
    }

    void openEditor(String path) {
        startActivity(new Intent(this, PhotoEditing.class).putExtra("image_path", path));
    }
}
