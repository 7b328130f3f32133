/*
 * Holds one image slot of an upload grid, which is an add-image placeholder (id -1), a locally
 * picked file, or a remote path. getUri chooses which of these to display.
 */
package com.ralvomex.mall.model;

import android.text.TextUtils;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.model.BaseModel;

public class ImageUploadBean extends BaseModel {
    public int id;
    public String path = "";
    public String localPath = "";
    public boolean isUploaded;

    public ImageUploadBean() {

    }

    public ImageUploadBean(String localPath) {
        this.localPath = localPath;
    }

    public ImageUploadBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return string url or res id
     */
    public Object getUri() {
        Object uri;
        // The id -1 marks the add-image tile and wins over any path that is set.
        if (id == -1) {
            uri = R.drawable.mall_img_addimg;
        } else {
            String localPath = getLocalPath();
            if (!TextUtils.isEmpty(localPath)) {
                uri = "file://" + localPath;
            } else {
                uri = path;
                // The raw field is tested here, because getPath turns an empty value into "-".
                if (TextUtils.isEmpty((String) uri)) {
                    uri = R.drawable.mall_pic;
                }
            }
        }
        return uri;
    }

    public String getPath() {
        // An empty or null path displays as "-".
        return !TextUtils.isEmpty(path) ? path : "-";
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocalPath() {
        return localPath == null ? "" : localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
