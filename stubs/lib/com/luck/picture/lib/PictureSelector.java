// Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves: a gallery
// stand-in that asks the system for an image with a pick intent and reads the picked files back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts a selection of the given kind (see PictureMimeType). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The files picked in a result intent, as file paths (the pick answers with file URIs). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(new LocalMedia(clip.getItemAt(i).getUri().getPath()));
            }
        } else {
            Uri uri = data.getData();
            if (uri != null) {
                result.add(new LocalMedia(uri.getPath()));
            }
        }
        return result;
    }
}
