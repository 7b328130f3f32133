/*
 * Serializable holder of one buyer's evaluation, read through getters only: avatar and name, the
 * text, its time kept as a string, and an int level; nothing in the class assigns the fields.
 */
package com.ralvomex.mall.model;

import java.io.Serializable;

/**
 * One buyer's evaluation of a goods.
 */
public class EvaluatModel implements Serializable {
    private String buyerAvatar;
    private String buyerName;
    private String evaluationInfo;
    private String evaluationTime;
    /**
     * A whole number; no range is checked here.
     */
    private int evaluationLevel;

    public String getBuyerAvatar() {
        return buyerAvatar;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getEvaluationInfo() {
        return evaluationInfo;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public int getEvaluationLevel() {
        return evaluationLevel;
    }
}
