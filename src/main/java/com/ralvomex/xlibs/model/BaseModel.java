package com.ralvomex.xlibs.model;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Base of the mall's models: observable for the generated bindings, serializable for intent
 * extras, with the money helpers the models share (decimal arithmetic, two-decimal text).
 */
public class BaseModel extends BaseObservable implements Serializable {

    public BaseModel() {
    }

    /**
     * Two decimals, no currency sign; text that is not a number reads as 0.
     */
    public String getPrice(String price) {
        double value = 0;
        try {
            value = Double.parseDouble(price);
        } catch (Exception e) {
        }
        return getPrice(value);
    }

    public String getPrice(double price) {
        return new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * price x count; a null price counts as 0.
     */
    public Double x(Double price, int count) {
        if (price == null) {
            price = 0d;
        }
        return new BigDecimal(Double.toString(price)).multiply(new BigDecimal(count)).doubleValue();
    }

    public Double add(Double a, Double b) {
        if (a == null) {
            a = 0d;
        }
        if (b == null) {
            b = 0d;
        }
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
