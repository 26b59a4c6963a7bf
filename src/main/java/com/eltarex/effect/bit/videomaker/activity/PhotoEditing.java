/*
 * Edits one photo decoded from the "image_path" extra. The filter dialog's choice repaints the
 * photo, and a tapped song or a tapped effect is remembered through adapter callbacks. Loading a
 * tab's effect list and downloading a video both run on new threads and return their results with
 * runOnUiThread, because views may only be touched on the main thread. mov_url is set only by
 * GlideData, so Save needs an effect to have been tapped. loadSongs refills the shared
 * Constant.sdCardSongModels list on each onCreate.
 */
package com.eltarex.effect.bit.videomaker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltarex.effect.bit.videomaker.Interface.FiltersListFragmentListener;
import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.Util.Constant;
import com.eltarex.effect.bit.videomaker.Util.ExampleItem;
import com.eltarex.effect.bit.videomaker.Util.SdCardSongModel;
import com.eltarex.effect.bit.videomaker.adapter.GetGifAdapter;
import com.eltarex.effect.bit.videomaker.adapter.SdCardSongAdapter;
import com.eltarex.effect.bit.videomaker.fragment.FilterListFragment;
import com.google.android.material.tabs.TabLayout;
import com.zomato.photofilters.imageprocessors.Filter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The editor of the picked photo ("image_path"): filters, a song and an effect from the effects
 * server; Save downloads the effect's video and opens the player.
 */
public class PhotoEditing extends AppCompatActivity implements FiltersListFragmentListener,
        SdCardSongAdapter.MediaInterface, GetGifAdapter.GlideInterface {

    public static MediaPlayer mediaPlayer;
    /**
     * Set only after a download succeeds, just before the player opens.
     */
    public static boolean ads_check_video_activity;

    ImageView photo_image, gif_image;
    TextView tv_song_name;
    RecyclerView effects_recyclerview;
    /**
     * The decoded original. Filters always work on a copy, so a second filter replaces the first
     * instead of stacking on it.
     */
    Bitmap photo;
    /**
     * mov_url holds the video of the last tapped effect and stays null until one is tapped;
     * song_url holds the path of the tapped song.
     */
    String mov_url, song_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editing);
        photo_image = findViewById(R.id.photo_image);
        gif_image = findViewById(R.id.gif_image);
        tv_song_name = findViewById(R.id.tv_song_name);
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        photo_image.setImageBitmap(photo);

        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the unfiltered original each time it opens.
                FilterListFragment filterListFragment = FilterListFragment.getInstance(photo);
                filterListFragment.setListener(PhotoEditing.this);
                filterListFragment.show(getSupportFragmentManager(), "filters");
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        loadSongs();
        RecyclerView songs_recyclerview = findViewById(R.id.songs_recyclerview);
        songs_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        songs_recyclerview.setAdapter(new SdCardSongAdapter(this, this));

        effects_recyclerview = findViewById(R.id.effects_recyclerview);
        effects_recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        TabLayout effect_tabs = findViewById(R.id.effect_tabs);
        effect_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadEffects(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tab 0's effects are loaded here because the tab listener fires only on a change of tab.
        loadEffects(0);
    }

    /**
     * Fills Constant.sdCardSongModels with the device's songs: title, duration in ms and path.
     */
    void loadSongs() {
        // Cleared first so a second onCreate does not list every song twice.
        Constant.sdCardSongModels.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA},
                null, null, MediaStore.Audio.Media.TITLE);
        // Rows come sorted by title, by the query's sort order.
        while (cursor.moveToNext()) {
            Constant.sdCardSongModels.add(new SdCardSongModel(cursor.getString(0), cursor.getLong(1), cursor.getString(2)));
        }
        cursor.close();
    }

    /**
     * Reads the effects of a tab from the server off the UI thread and lists them.
     */
    void loadEffects(final int tab) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ExampleItem> effects = new ArrayList<>();
                try {
                    // Tab 1, for example, asks SERVER_URL + "getpath/video_maker/1/". The body is
                    // decoded as UTF-8 and must be a JSON array of objects with gif_name and
                    // mov_name strings.
                    JSONArray array = new JSONArray(new String(fetch(Constant.SERVER_URL + "getpath/video_maker/" + tab + "/"), "UTF-8"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject effect = array.getJSONObject(i);
                        effects.add(new ExampleItem(effect.getString("gif_name"), effect.getString("mov_name")));
                    }
                } catch (IOException | JSONException e) {
                    // On a failure the list keeps the effects read so far, none if the request
                    // failed, and an adapter is still set below.
                    Log.e("effects", "" + e);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tab number is handed to the adapter along with its items.
                        effects_recyclerview.setAdapter(new GetGifAdapter(PhotoEditing.this, effects, PhotoEditing.this, tab));
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the whole response into memory in 8 KB chunks. The stream closes even when a read
     * throws, and errors go to the caller.
     */
    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Downloads the chosen effect's video into the app's files and opens it in the player.
     */
    void save() {
        if (mov_url == null) {
            Toast.makeText(this, R.string.choose_effect, Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied to a final local so the thread uses the effect chosen at this tap, even if
        // another is tapped meanwhile.
        final String url = mov_url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name is the text after the last '/'. For example, ".../0/stars.mov" is saved
                // as files/videos/stars.mov, and a later download of the same name overwrites it.
                final File video = new File(getFilesDir(), "videos/" + url.substring(url.lastIndexOf('/') + 1));
                // Creates videos/ on the first save; the FileOutputStream cannot open the file
                // without it.
                video.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(video)) {
                    out.write(fetch(url));
                } catch (IOException e) {
                    Log.e("save", "" + e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PhotoEditing.this, R.string.download_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // After a failure the player is not opened.
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ads_check_video_activity = true;
                        startActivity(new Intent(PhotoEditing.this, Videoplayer_activity.class)
                                .putExtra("video_url", video.getPath()));
                    }
                });
            }
        }).start();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // A mutable ARGB_8888 copy is handed to the filter, so photo itself stays unfiltered.
        photo_image.setImageBitmap(filter.processFilter(photo.copy(Bitmap.Config.ARGB_8888, true)));
    }

    @Override
    public void MediaData(String url, String name) {
        // Only stored here; the name is shown to the user.
        song_url = url;
        tv_song_name.setText(name);
    }

    @Override
    public void GlideData(String gif_path, String gif_mov) {
        // Remembered for save; the GIF is loaded by Glide into gif_image, which is made visible
        // first.
        mov_url = gif_mov;
        gif_image.setVisibility(View.VISIBLE);
        Glide.with(this).load(gif_path).into(gif_image);
    }
}
