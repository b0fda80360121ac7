/*
 * Feeds a ViewPager with one zoomable PhotoView per ImageItem and forwards photo taps to an
 * optional listener. The loader for each item is chosen by its isRemote flag and the content of path. Pages
 * are created and removed on demand. getItemPosition makes every page rebuild whenever the adapter
 * is notified of a change.
 */
package com.pelvatix.tms.app.order.checkindifference.imagepreview;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.pelvatix.tms.R;
import com.pelvatix.tms.image.ImageLoader;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 展示照片预览的Adapter
 */
public class ImagePagePreviewAdapter extends PagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list itself, so getCount follows
     * later changes to that list.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private Activity activity;
    private ImagePicker imagePicker;
    private int screenWidth;
    private int screenHeight;

    public ImagePagePreviewAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.imageItems = images;
        // Screen width and height are read once here. They serve as the target size for items
        // whose isRemote is false.
        DisplayMetrics displayMetrics = Utils.getScreenPix(activity);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        imagePicker = ImagePicker.getInstance();
    }

    @Override
    public int getCount() {
        return imageItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        ImageItem imageItem = imageItems.get(position);
        // Items with isRemote set go through ImageLoader. Strings containing http use loadImage and all
        // others use loadRemoteImage, both with ic_image_error as the fallback.
        if (imageItem.isRemote) {
            if(imageItem.path.contains("http")) {
                ImageLoader.getInstance().loadImage(activity, imageItem.path, photoView, R.mipmap.ic_image_error);
            } else {
                ImageLoader.getInstance().loadRemoteImage(activity, imageItem.path, photoView, R.mipmap.ic_image_error);
            }
        } else {
            imagePicker.getImageLoader().displayImagePreview(activity, imageItem.path, photoView, screenWidth, screenHeight);
        }
        // photoTapListener is read only when a tap happens, so setting it after pages exist still
        // takes effect. With no listener set, taps are ignored.
        photoView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap(view, x, y);
                }
            }
        });
        // The same PhotoView is added to the container and returned as the page key, which is why
        // isViewFromObject compares the two by identity.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged,
        // so no stale pages are kept.
        return POSITION_NONE;
    }

    /**
     * Public and nullable, and set from outside the adapter.
     */
    public PhotoTapListener photoTapListener;

    public interface PhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
