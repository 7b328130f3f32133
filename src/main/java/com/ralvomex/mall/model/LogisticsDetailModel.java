/*
 * Holds a logistics query result: status fields plus a list of tracking entries converted from a
 * JSON array.
 */
package com.ralvomex.mall.model;

import android.databinding.BaseObservable;

import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LogisticsDetailModel extends BaseObservable implements Serializable{
    public String status;
    public String statusCode;

    List<LogisticsItemModel> expressQueryData;

    public List<LogisticsItemModel> getExpressQueryData() {
        // A null list yields a new empty list on each call, so adding to that list does not change
        // this model.
        return expressQueryData == null ? new ArrayList<LogisticsItemModel>() : expressQueryData;
    }

    public void setExpressQueryData(JSONArray jarr) {
        List<LogisticsItemModel> expressQueryData = null;
        try {
            expressQueryData = JSONOpUtils.jsonToList(jarr, LogisticsItemModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        // If conversion throws, the field becomes null and any earlier list is dropped; the getter
        // then reports an empty list.
        this.expressQueryData = expressQueryData;
    }
}
