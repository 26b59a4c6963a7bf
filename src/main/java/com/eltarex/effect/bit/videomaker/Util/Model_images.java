package com.eltarex.effect.bit.videomaker.Util;

import java.util.ArrayList;

/**
 * An image folder: its name and the paths of its images.
 */
public class Model_images {

    private String str_folder;
    private ArrayList<String> al_imagepath;

    /**
     * The list is stored as passed, not copied, so the caller's later changes show through.
     */
    public Model_images(String str_folder, ArrayList<String> al_imagepath) {
        this.str_folder = str_folder;
        this.al_imagepath = al_imagepath;
    }

    public String getStr_folder() {
        return str_folder;
    }

    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }
}
