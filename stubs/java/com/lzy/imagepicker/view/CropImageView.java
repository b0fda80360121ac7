// Stand-in for lzy ImagePicker 0.6.x, customised fork (not served): called members only.
package com.lzy.imagepicker.view;

/**
 * Only the shape setting of the crop frame is referenced (ImagePicker.setStyle).
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
