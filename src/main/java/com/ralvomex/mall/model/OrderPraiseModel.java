package com.ralvomex.mall.model;

import android.databinding.BaseObservable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The evaluation of one goods of an order, edited in a bound row.
 */
public class OrderPraiseModel extends BaseObservable implements Serializable {
    public long orderId;
    public long goodsId;
    public String goodsName;
    public String goodsSpecName;
    public String goodsImage;
    public String sellerName;
    public String evaluationInfo;
    public float evaluationLevel;

    /**
     * The fields the server takes for one evaluation.
     */
    public JSONObject tojsonParm() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("goodsId", goodsId);
            json.put("evaluationInfo", evaluationInfo == null ? "" : evaluationInfo);
            json.put("evaluationLevel", evaluationLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
