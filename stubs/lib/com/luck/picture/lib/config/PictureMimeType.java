// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config), which no registry
// here serves: the kind of media a gallery pick asks for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
