/*
 * Lists the songs in Constant.sdCardSongModels, each row showing the stored name and its duration
 * formatted by convertDuration. Tapping a row previews the song through the static
 * PhotoEditing.mediaPlayer, which this adapter creates, stops and releases, so at most one preview
 * plays at a time. The tapped row's position becomes the selection, and a full rebind then shows
 * the "use" button on that row only. Pressing that button stops the preview and hands the song's
 * url and name to the MediaInterface given to the constructor.
 */
package com.eltarex.effect.bit.videomaker.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltarex.effect.bit.videomaker.R;
import com.eltarex.effect.bit.videomaker.Util.Constant;
import com.eltarex.effect.bit.videomaker.activity.PhotoEditing;

public class SdCardSongAdapter extends RecyclerView.Adapter<SdCardSongAdapter.ViewHolder> {


    Context context;
    /**
     * Receives the chosen song when the visible "use" button is pressed.
     */
    MediaInterface mediaInterface;
    public SdCardSongAdapter(Context context, MediaInterface mediaInterface) {
        this.context = context;
        this.mediaInterface = mediaInterface;
    }

    /**
     * -1 means no row is selected, so no row shows the "use" button until the first tap; stopping
     * playback does not reset it, so the button stays on the last tapped row.
     */
    private int currentSelectedPosition = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_sdsong, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Everything is read from Constant.sdCardSongModels by position, so that list must not change
     * without a notify call or rows will show or play the wrong song.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {



        String name = Constant.sdCardSongModels.get(position).getName().substring(Constant.sdCardSongModels.get(position).getName().lastIndexOf("/") + 1);

        holder.name.setText(Constant.sdCardSongModels.get(position).getName());
        String data = convertDuration(Constant.sdCardSongModels.get(position).getDuration());

        holder.duration.setText(data);
        Log.d("getname","getname"+Constant.sdCardSongModels.get(position).getName()+"   "+name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing plays or another row is tapped: the tapped song replaces any playing one.
                if (PhotoEditing.mediaPlayer == null || currentSelectedPosition != position) {
                    stopPlaying();
                    PhotoEditing.mediaPlayer = MediaPlayer.create(context, Uri.parse(Constant.sdCardSongModels.get(position).getUrl()));
                    PhotoEditing.mediaPlayer.start();

                    currentSelectedPosition = position;

                    // Rebinding every row moves the "use" button from the previously selected row
                    // to this one.
                    notifyDataSetChanged();

                } else {
                    // Reaching here means the player exists and this row is already selected, so a
                    // tap on the playing row stops and releases it; the next tap then finds a null
                    // player and restarts the song from the beginning.
                    if (PhotoEditing.mediaPlayer.isPlaying()) {
                        if (currentSelectedPosition == position) {
                            stopPlaying();
                        } else {
                            if (PhotoEditing.mediaPlayer != null) {

                                PhotoEditing.mediaPlayer = MediaPlayer.create(context, Uri.parse(  Constant.sdCardSongModels.get(position).getUrl()));
                                PhotoEditing.mediaPlayer.start();
                                currentSelectedPosition = position;
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

        });

        // Both branches set visibility because holders are recycled, and a reused view could still
        // show the button from another position.
        if (currentSelectedPosition == position) {
            holder.btn_use.setVisibility(View.VISIBLE);
            holder.btn_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback stops first so the preview does not keep running after the song is
                    // handed over.
                    stopPlaying();
                    mediaInterface.MediaData(Constant.sdCardSongModels.get(position).getUrl(), Constant.sdCardSongModels.get(position).getName());
                }
            });
        } else {
            holder.btn_use.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return Constant.sdCardSongModels.size();
    }

    /**
     * Formats a duration in milliseconds as "m:ss" or "h:m:ss", the seconds being whole seconds in
     * two digits: 125000 gives "2:05", 9000 gives "00:09".
     */
    public static String convertDuration(long duration) {
        long hour;
        String minutes;
        String seconds;
        try {
            hour = (duration / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (hour > 0) {
            duration = (duration % (1000 * 60 * 60));
            minutes = String.valueOf(duration / (1000 * 60));
            if (minutes.equals("0"))
                minutes = "00";
            seconds = String.valueOf((duration % (1000 * 60)) / 1000);
            String value = seconds.length() >= 2 ? seconds : "0" + seconds;

            return hour + ":" + minutes + ":" + value;
        } else {
            duration = (duration % (1000 * 60 * 60));
            minutes = String.valueOf(duration / (1000 * 60));
            if (minutes.equals("0"))
                minutes = "00";

            seconds = String.valueOf((duration % (1000 * 60)) / 1000);
            String value = seconds.length() >= 2 ? seconds : "0" + seconds;
            return minutes + ":" + value;

        }
    }

    /**
     * The null check lets this run when nothing is playing, and setting the field to null is what
     * the row click tests to decide that a new player must be created.
     */
    private void stopPlaying() {
        if (PhotoEditing.mediaPlayer != null) {
            PhotoEditing.mediaPlayer.stop();
            PhotoEditing.mediaPlayer.release();
            PhotoEditing.mediaPlayer = null;
        }
    }

    /**
     * Looks up the row's views once so binding only sets text, visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout li;
        Button btn_use;
        FrameLayout frame_layout;
        TextView duration;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.song_name);
            duration = itemView.findViewById(R.id.music_duration);


            li = itemView.findViewById(R.id.linearLayout_selected);

            btn_use = itemView.findViewById(R.id.btn_use);

            frame_layout = itemView.findViewById(R.id.frame_layout);

        }

    }

    /**
     * Implemented by the screen that takes the chosen song; called with its url and stored name.
     */
    public interface MediaInterface{
        void MediaData(String url, String name);
    }

}
