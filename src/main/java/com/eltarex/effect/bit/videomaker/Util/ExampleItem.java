package com.eltarex.effect.bit.videomaker.Util;

/**
 * One effect of the effects server: its GIF preview and its video, by file name.
 */
public class ExampleItem {

    /**
     * Both names are kept exactly as the server's JSON gives them under gif_name and mov_name;
     * nothing here checks them.
     */
    private String gif_name;
    private String mov_name;

    public ExampleItem(String gif_name, String mov_name) {
        this.gif_name = gif_name;
        this.mov_name = mov_name;
    }

    public String getGif_name() {
        return gif_name;
    }

    public String getMov_name() {
        return mov_name;
    }
}
