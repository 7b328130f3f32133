package com.ralvomex.xlibs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvomex.xlibs.widget.XDialog;

import java.io.File;
import java.util.List;

/**
 * One picture for upload, taken with the camera or picked from the gallery. The result comes to
 * the activity's onActivityResult with REQUEST_CAMERA or REQUEST_ALBUM; getPickerImagePath reads
 * its file.
 */
public class PhotoPicker {
    public static final int REQUEST_CAMERA = 4098;
    public static final int REQUEST_ALBUM = 4099;

    private static String cameraPath;

    /**
     * Asks "take a photo / choose from the album" and starts the choice (the camera asks for its
     * permission first).
     */
    public static void chooseAlertDialog(final Activity activity) {
        XDialog.showListDialog(activity, "上传图片", new String[]{"拍照", "从相册选择"}, new XDialog.DialogItemClickListener() {
            @Override
            public void confirm(String item) {
                if ("拍照".equals(item)) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        takePhoto(activity);
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    }
                } else {
                    PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(REQUEST_ALBUM);
                }
            }
        });
    }

    /**
     * Takes the photo once the camera permission was granted.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto(activity);
        }
    }

    /**
     * The picked or taken picture's file path, or null.
     */
    public static String getPickerImagePath(Activity activity, int requestCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            return cameraPath;
        }
        if (requestCode == REQUEST_ALBUM && data != null) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            return media.isEmpty() ? null : media.get(0).getPath();
        }
        return null;
    }

    private static void takePhoto(Activity activity) {
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "photo_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Lollipop on, the system grants the camera write access to a content URI itself;
        // before it a file URI is still allowed and a content URI would get no grant.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ApiUtils.isLolinpop()
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".photos", file) : Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
