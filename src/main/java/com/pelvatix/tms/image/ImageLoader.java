package com.pelvatix.tms.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.pelvatix.tms.R;
import com.pelvatix.tms.config.ServerConfig;

/**
 * 图片加载
 */

public class ImageLoader {

    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadRemoteImage(Context context, String imageUrl, ImageView imageView) {
        e_2.b(context).a(ServerConfig.getOssHost() + imageUrl).b(R.mipmap.ic_image_error).a(R.drawable.ic_placeholder).a(com.bumptech.glide.d.b.b_2.ALL).a(imageView);
    }

    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        e_2.b(context).a(imageUrl).b(R.mipmap.ic_image_error).a(R.drawable.ic_placeholder).a(com.bumptech.glide.d.b.b_2.ALL).a(imageView);
    }
    public void loadCompleteImage(Context context, String imageUrl, ImageView imageView) {
        e_2.b(context).a(imageUrl).b(R.mipmap.ic_complete).a(com.bumptech.glide.d.b.b_2.ALL).a(imageView);
    }
    public void loadRemoteImage(Context context, String imageUrl, ImageView imageView , int errorImage) {
        e_2.b(context).a(ServerConfig.getOssHost() + imageUrl).b(errorImage).a(com.bumptech.glide.d.b.b_2.ALL).a(imageView);
    }

    public void loadImage(Context context, String imageUrl, ImageView imageView, int errorImage) {
        e_2.b(context).a(imageUrl).b(errorImage).a(com.bumptech.glide.d.b.b_2.ALL).a(imageView);
    }

    public void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        e_2.b(context).a(Integer.valueOf(resourceId)).a(com.bumptech.glide.d.b.b_2.ALL).a(imageView);
    }
}
