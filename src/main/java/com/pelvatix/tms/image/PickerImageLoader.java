/*
 * Adapts Glide to the image picker library's loader interface, loading local files by path for the
 * picker grid and for its preview screen.
 */
package com.pelvatix.tms.image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.pelvatix.tms.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class PickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // imagePath is a filesystem path wrapped into a file Uri; width and height are not used,
        // and ic_default_image shows both while loading and if the file cannot be loaded.
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // Unlike displayImage, the preview sets no placeholder or error drawable.
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
