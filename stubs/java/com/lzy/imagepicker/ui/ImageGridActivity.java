// Stand-in for lzy ImagePicker 0.6.x, customised fork (not served): called members only.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The picker screen. There is no person here to tap thumbnails, so it picks on its own: it lists
 * the image files of one folder, newest first, and at once returns up to the selection limit of
 * {@link ImagePicker} as {@link ImagePicker#EXTRA_RESULT_ITEMS} with
 * {@link ImagePicker#RESULT_CODE_ITEMS}. An empty folder returns RESULT_CANCELED.
 * <p>
 * The folder is the Java system property {@value #DIR_PROPERTY}, else the app's external
 * pictures folder.
 */
public class ImageGridActivity extends Activity {

    /** Java system property naming the folder that images are picked from. */
    public static final String DIR_PROPERTY = "imagepicker.dir";

    private static final List<String> IMAGE_SUFFIXES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker imagePicker = ImagePicker.getInstance();
        int limit = imagePicker.getSelectLimit();

        ArrayList<ImageItem> picked = new ArrayList<>();
        for (File file : listImages(imageDir())) {
            if (picked.size() >= limit) {
                break;
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            picked.add(item);
        }

        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    private File imageDir() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir != null && !dir.trim().isEmpty()) {
            return new File(dir.trim());
        }
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** The image files directly in dir, newest first, then by name; none when dir is missing. */
    private static List<File> listImages(File dir) {
        List<File> images = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return images;
        }
        for (File file : files) {
            if (file.isFile() && isImage(file.getName())) {
                images.add(file);
            }
        }
        images.sort(new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return images;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
