// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), which no registry here
// serves: one picked file; no compression is done, so its compressed path is the file's own path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPath() {
        return compressPath;
    }
}
