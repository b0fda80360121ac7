// Stand-in for lzy ImagePicker 0.6.x, customised fork (not served): called members only.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked or shown image. Passed between screens as a Serializable extra.
 */
public class ImageItem implements Serializable {

    /** Local file path of a picked image, or the address of an image already on the server. */
    public String path;
    /**
     * The fork's extra flag: true when {@link #path} is an address of an image already on the
     * server, so it is shown from there and not uploaded again.
     */
    public boolean isRemote;
}
