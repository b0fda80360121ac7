/*
 * Compresses in two stages: a power-of-two subsample during decode keeps memory low, then a matrix
 * scales the long side to at most MAX_SIDE and applies the EXIF rotation before a JPEG is written
 * into a cache subfolder. Each early exit and each caught error returns the source file unchanged,
 * so callers get either a new JPEG or the original back.
 */
package com.pelvatix.tms.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.pelvatix.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传前压缩图片：长边缩到 MAX_SIDE 以内、按拍照方向旋正、JPEG 质量 QUALITY，写入缓存目录。
 * 压缩失败时返回原文件。
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final String DIR_NAME = "compress";

    private final Context context;

    private ImageCompressor(Context context) {
        // Keeps the application context when one exists, so the compressor does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    /**
     * Same as with: each call builds a new instance.
     */
    public static ImageCompressor get(Context context) {
        return with(context);
    }

    public File compress(File source) {
        if (source == null || !source.isFile()) {
            return source;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
            // A file the decoder cannot read as an image leaves the bounds unset, so it is handed
            // back as it is.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                return source;
            }
            // scaleAndRotate may recycle the decoded bitmap, so only the bitmap it returns is used
            // after this.
            bitmap = scaleAndRotate(bitmap, readDegree(source));

            File dir = new File(context.getCacheDir(), DIR_NAME);
            // If the cache subfolder cannot be created, the bitmap is freed and the original
            // returned.
            if (!dir.exists() && !dir.mkdirs()) {
                bitmap.recycle();
                return source;
            }
            // Current time plus the source path's hash code makes each call write a new file;
            // nothing here removes older outputs.
            File target = new File(dir, "img_" + System.currentTimeMillis() + "_" + Math.abs(source.getAbsolutePath().hashCode()) + ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                // Closing and recycling happen even if compress throws, and the catch below then
                // returns the source.
                out.close();
                bitmap.recycle();
            }
            // An empty output means the encode wrote nothing, so the original is kept.
            if (target.length() == 0) {
                return source;
            }
            return target;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            Logger.error("compress", source.getAbsolutePath(), e);
            return source;
        }
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        int longSide = Math.max(width, height);
        // Doubles the sample while half the long side still reaches MAX_SIDE: a 4000 px side goes
        // 1 to 2 and stops at 4000/4 = 1000, so it decodes near 2000 px; 1280 stays 1; 2560 gives
        // 2 and decodes at 1280.
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int degree) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Brings a larger long side down to exactly MAX_SIDE, e.g. 2000 px gives 1280/2000 = 0.64;
        // smaller images keep 1.
        float scale = longSide > MAX_SIDE ? (float) MAX_SIDE / longSide : 1f;
        // Nothing to change, so the same bitmap comes back and is not recycled.
        if (scale == 1f && degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its input unchanged; the input is recycled only when a new
        // bitmap was made.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    private static int readDegree(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to degrees; mirrored or missing orientations
            // give 0 and are not rotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
