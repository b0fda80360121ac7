package com.pelvatix.tms.image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.d.b.b_2;
import com.bumptech.glide.e_2;
import com.pelvatix.tms.R;
import com.lzy.imagepicker.a.a_2;

import java.io.File;

public class PickerImageLoader implements a_2 {

    @Override
    public void a(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        e_2.a(activity)
                .a(Uri.fromFile(new File(imagePath)))
                .b(R.drawable.ic_default_image)
                .a(R.drawable.ic_default_image)
                .a(b_2.ALL)
                .a(imageView);
    }

    @Override
    public void b(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        e_2.a(activity)
                .a(Uri.fromFile(new File(imagePath)))
                .a(b_2.ALL)
                .a(imageView);
    }
}
