/*
 * Holds the result of creating one or more orders, where several fields carry comma-separated
 * values, one per order. The getters turn these into display values: a summed total fee, a merge
 * key joined with the order ids, and the first remaining time.
 */
package com.ralvomex.mall.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.utils.StringUtils;

import java.io.Serializable;

public class OrderCreateModel implements Serializable {
    public String mergeKeys;
    public String orderIds;
    public String totalFees;
    public String orderSns;
    public String goodsNames;
    public String surplusTimes;

    public String getTotalFees() {
        String result;
        // Non-empty input is summed, e.g. "12.5,7.5" gives "20.00", and parts that fail to parse
        // are skipped. Empty or null input gives "￥0.00".
        if (!StringUtils.isEmpty(totalFees)) {
            double t = 0;
            if(totalFees.contains(",")){//多个订单
                String[] splited = totalFees.split(",");
                for (String s : splited) {
                    try {
                        double g =Double.parseDouble(s);
                        t+=g;
                    }catch (Exception e){}
                }
            }else {
                try {
                    t= Double.parseDouble(totalFees);
                }catch (Exception e){
                }
            }

            result = String.format("%.2f", t);
        } else {
            result = "￥" + String.format("%.2f", 0d);
        }
        return result;
    }

    public void setTotalFees(String totalFees) {
        this.totalFees = totalFees;
    }

    public String getMergeKey() {
        return mergeKeys == null ? "" : mergeKeys;
    }

    public String getOrderIds() {
        return orderIds == null ? "" : orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getMergeKeyExtra() {
        // A null mergeKeys gives an empty string; otherwise "k1" with ids "5,6" gives "k1,5,6".
        return mergeKeys == null ? "" : (mergeKeys + "," + getOrderIds());
    }

    public void setMergeKey(String mergeKey) {
        this.mergeKeys = mergeKey;
    }

    public long getSingleTime() {
        long s = 0;
        if (!TextUtils.isEmpty(surplusTimes)) {
            // With several orders only the first value counts, e.g. "3000,9000" gives 3000.
            // Unparseable or empty input leaves 0.
            if (surplusTimes.contains(",")) {
                //多个订单
                String[] stem = surplusTimes.split(",");
                if (stem.length > 0) {
                    try {
                        s = Long.parseLong(stem[0]);
                    } catch (Exception e) {
                    }
                }
            } else {
                //单个订单
                try {
                    s = Long.parseLong(surplusTimes);
                } catch (Exception e) {
                }
            }

        }
        return s;
    }
}
