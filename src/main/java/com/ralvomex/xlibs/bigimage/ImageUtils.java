package com.ralvomex.xlibs.bigimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picture file helpers for uploads.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * The file's size in bytes, 0 when there is none.
     */
    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : new File(path).length();
    }

    /**
     * A smaller JPEG copy of the picture (longest side about 1280 px, scaled down at least
     * scale times) in outDir, or beside the picture when outDir is empty. Its path, or "" when
     * the picture can't be read or written.
     */
    public static String getThumbnails(String path, String outDir, int scale) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = Math.max(1, scale);
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        File source = new File(path);
        File dir = TextUtils.isEmpty(outDir) ? source.getParentFile() : new File(outDir);
        File out = new File(dir, "thumb_" + source.getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (Exception e) {
            return "";
        } finally {
            bitmap.recycle();
        }
    }
}
