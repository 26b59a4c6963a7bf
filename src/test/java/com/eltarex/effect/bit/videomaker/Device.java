package com.eltarex.effect.bit.videomaker;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.eltarex.effect.bit.videomaker.Util.Constant;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import server.EffectsServer;

/**
 * What a device and the effects server hand the app, for the start and the tests: the media
 * store's image and audio rows (no media provider runs in Robolectric), image files, playable
 * songs, the effects server stand-in on 127.0.0.1, and a picture of a screen.
 */
public class Device extends ContentProvider {

    static final String[] IMAGE_COLUMNS = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN};
    static final String[] AUDIO_COLUMNS = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};

    final List<Object[]> images = new ArrayList<>();
    final List<Object[]> songs = new ArrayList<>();

    /** Registers an empty media store; every song it lists plays. */
    public static Device install() {
        Device device = new Device();
        // Registered under MediaStore.AUTHORITY, so the app's image and audio queries land in
        // query below.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, device);
        // Every source reports a duration of 60000 ms and no preparation delay, so any listed song
        // plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        return device;
    }

    /** Writes a photo of one colour into the folder and lists it as taken at that time. */
    public String photo(File folder, String name, int rgb, long dateTaken) throws IOException {
        File file = new File(folder, name);
        image(file, "png", rgb);
        // Only added to the list; row order comes from the sort in query, not from the order of
        // calls.
        images.add(new Object[]{file.getPath(), dateTaken});
        return file.getPath();
    }

    public void song(String title, long duration, String path) {
        songs.add(new Object[]{title, duration, path});
    }

    public static void image(File file, String format, int rgb) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                // Left half the given colour, right half half as bright: the shift halves each
                // channel and the mask drops the bit carried in from the next, e.g. 0x2196F3 gives
                // 0x104B79.
                image.setRGB(x, y, x < 30 ? rgb : (rgb >> 1) & 0x7F7F7F);
            }
        }
        ImageIO.write(image, format, file);
    }

    /** Starts the effects server stand-in on a free port of 127.0.0.1 and points the app at it. */
    public static HttpServer effectsServer(File folder) throws IOException {
        // Port 0 lets the system choose a free port; the URL is built from the port actually
        // bound.
        HttpServer server = EffectsServer.start(folder, 0);
        Constant.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** Writes effect NAME of a tab: its GIF preview and a video of the given bytes. */
    public static void effect(File folder, int tab, String name, int rgb, byte[] mov) throws IOException {
        // Files go to folder/<tab>/<name>.gif and .mov, e.g. 0/stars.mov.
        image(new File(folder, tab + "/" + name + ".gif"), "gif", rgb);
        Files.write(new File(folder, tab + "/" + name + ".mov").toPath(), mov);
    }

    /** Lets background work (Glide, the server's answers) finish and reach the main thread. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms, about one second in all; slower work is not waited for.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The window must already be laid out; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI without /images/ in its path is answered with the songs.
        boolean isImages = uri.getPath().contains("/images/");
        List<String> columns = Arrays.asList(isImages ? IMAGE_COLUMNS : AUDIO_COLUMNS);
        // Copied so sorting leaves the insertion order of the stored rows untouched.
        List<Object[]> rows = new ArrayList<>(isImages ? images : songs);
        if (sortOrder != null) {
            // Only "COLUMN" and "COLUMN DESC" are understood; an unknown column gives index -1 and
            // the sort fails.
            String[] order = sortOrder.split(" ");
            int column = columns.indexOf(order[0]);
            Comparator<Object[]> comparator = Comparator.comparing(row -> (Comparable) row[column]);
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        // Columns come out in the caller's projection order, whatever their order in the row
        // arrays.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String name : projection) {
                builder.add(row[columns.indexOf(name)]);
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
