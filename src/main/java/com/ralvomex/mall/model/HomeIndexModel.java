/*
 * Holds the home page data: section tags, banners and goods classes. Each list is filled from a
 * JSON array with JSONOpUtils.jsonToList. Each getter returns a new empty list when its field is
 * null, so callers never get null. Anything added to that empty list is not kept in the model.
 */
package com.ralvomex.mall.model;

import android.databinding.BaseObservable;

import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeIndexModel extends BaseObservable implements Serializable {
    List<HomeIndexShopModel> tags;
    List<BakImgModel> banners;
    List<CategoryModel> goodsClass;

    public List<HomeIndexShopModel> getTags() {
        return tags == null ? new ArrayList<HomeIndexShopModel>() : tags;
    }

    /**
     * If conversion throws, the field is set to null and drops any earlier list. getTags then
     * reports an empty list.
     */
    public void setTags(JSONArray jarr) {
        List<HomeIndexShopModel> list = null;
        try {
            list = JSONOpUtils.jsonToList(jarr, HomeIndexShopModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.tags = list;
    }

    public List<BakImgModel> getBanners() {
        return banners == null ? new ArrayList<BakImgModel>() : banners;
    }

    public void setBanners(JSONArray jarr) {
        List<BakImgModel> list = null;
        try {
            list = JSONOpUtils.jsonToList(jarr, BakImgModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.banners = list;
    }

    public List<CategoryModel> getGoodsClass() {
        return goodsClass == null ? new ArrayList<CategoryModel>() : goodsClass;
    }

    public void setGoodsClass(JSONArray jarr) {
        List<CategoryModel> list = null;
        try {
            list = JSONOpUtils.jsonToList(jarr, CategoryModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.goodsClass = list;
    }
}
