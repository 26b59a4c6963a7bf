package com.eltarex.effect.bit.videomaker.Util;

import java.util.ArrayList;

/**
 * SERVER_URL is read each time effects are requested, so assigning it before a tab loads points
 * that load elsewhere.
 */
public class Constant {

    /**
     * Base address of the effects server; runs and tests point it at a server on this machine.
     */
    public static String SERVER_URL = "http://203.0.113.10:3005/";

    /**
     * The device's songs, read from the media store by PhotoEditing.
     */
    public static ArrayList<SdCardSongModel> sdCardSongModels = new ArrayList<>();
}
