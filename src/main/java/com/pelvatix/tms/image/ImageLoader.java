/*
 * Loads images into ImageViews through Glide, from full URLs, from paths relative to the OSS host,
 * or from drawable resources, and every request caches on disk with DiskCacheStrategy.ALL.
 * getInstance returns one shared instance. The methods hold no state and differ only in how they
 * prefix the URL and which drawables they show while loading or on failure.
 */
package com.pelvatix.tms.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

    /**
     * Prefixes ServerConfig.getOssHost() by plain concatenation with no separator added, so
     * imageUrl must be the path the host expects; shows ic_placeholder while loading and
     * ic_image_error on failure.
     */
    public void loadRemoteImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(ServerConfig.getOssHost() + imageUrl).error(R.mipmap.ic_image_error).placeholder(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl).error(R.mipmap.ic_image_error).placeholder(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
    public void loadCompleteImage(Context context, String imageUrl, ImageView imageView) {
        // No placeholder is set, and a failed load shows ic_complete instead of the generic error
        // image.
        Glide.with(context).load(imageUrl).error(R.mipmap.ic_complete).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
    public void loadRemoteImage(Context context, String imageUrl, ImageView imageView , int errorImage) {
        // Same host prefixing as the three-argument overload, but it uses the caller's error
        // drawable and sets no placeholder.
        Glide.with(context).load(ServerConfig.getOssHost() + imageUrl).error(errorImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadImage(Context context, String imageUrl, ImageView imageView, int errorImage) {
        Glide.with(context).load(imageUrl).error(errorImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        // Boxing to Integer makes Glide load the value as a resource id rather than as a model of
        // another type.
        Glide.with(context).load(Integer.valueOf(resourceId)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
