/*
 * Describes one goods category, either a class with gcId, gcName and nested child classes, or a
 * tag entry made by the two-string constructor. getIconRes returns an icon set explicitly;
 * otherwise it matches gcName against eight fixed names. getGcName turns the code "hot" into a
 * display label. equals and hashCode both rely on gcId, gcName and childGcList, so they stay
 * consistent with each other.
 */
package com.ralvomex.mall.model;

import android.text.TextUtils;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CategoryModel implements Serializable {

    /**
     * Entries are indexed by position in getIconRes; reordering this array changes which category
     * gets which icon.
     */
    private int res[] = {R.drawable.mall_sc_mrbq_icon,
            R.drawable.mall_sc_qzmy_top,
            R.drawable.mall_sc_yybj_tp,
            R.drawable.mall_sc_smdq_tp,
            R.drawable.mall_sc_mzgh_tp,
            R.drawable.mall_sc_jjbh_tp,
            R.drawable.mall_sc_ydjs_tp,
            R.drawable.mall_sc_cryp_top
    };
    public long gcId, ucId;
    public String gcName, ucName;
    private List<CategoryModel> childGcList;
    public boolean isSelect;
    public String typeIco = "-";

    private boolean isTag;
    private String tagCode;
    private String tagName;

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public String getTagCode() {
        return tagCode == null ? "" : tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName == null ? "" : tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Tag entries keep gcId 0 and the default iconRes from the field initializer.
     */
    public CategoryModel(String tagCode, String tagName) {
        isTag = true;
        this.tagCode = tagCode;
        this.tagName = tagName;
    }

    public CategoryModel() {
        iconRes = R.drawable.mall_pic;
    }

    public CategoryModel(long gcId, String gcName) {
        this.gcId = gcId;
        this.gcName = gcName;
    }

    public CategoryModel(long gcId, String gcName, int iconRes) {
        this.gcId = gcId;
        this.gcName = gcName;
        this.iconRes = iconRes;
    }

    public String getTypeIco() {
        return typeIco == null ? "" : typeIco;
    }

    public void setTypeIco(String typeIco) {
        this.typeIco = typeIco;
    }

    /**
     * mall_pic doubles as the "not set" marker: passing mall_pic explicitly is treated the same as
     * never setting an icon.
     */
    public int iconRes = R.drawable.mall_pic;

    public int getIconRes() {
        // An icon set through the constructor or setIconRes wins over the name lookup.
        if (this.iconRes != R.drawable.mall_pic) {
            return this.iconRes;
        }
        int iconRes = R.drawable.mall_pic;
        // For example, an unset icon with gcName equal to the third name, "营养保健", returns res[2].
        // Names that match none of the eight give mall_pic.
        if (TextUtils.equals("每日必抢", gcName)) {
            iconRes = res[0];
        } else if (TextUtils.equals("亲子母婴", gcName)) {
            iconRes = res[1];
        } else if (TextUtils.equals("营养保健", gcName)) {
            iconRes = res[2];
        } else if (TextUtils.equals("数码电器", gcName)) {
            iconRes = res[3];
        } else if (TextUtils.equals("美妆个护", gcName)) {
            iconRes = res[4];
        } else if (TextUtils.equals("居家百货", gcName)) {
            iconRes = res[5];
        } else if (TextUtils.equals("运动健身", gcName)) {
            iconRes = res[6];
        } else if (TextUtils.equals("成人用品", gcName)) {
            iconRes = res[7];
        }
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getGcName() {
        // The code "hot" is shown with a fixed label; a null name comes back as "".
        if(TextUtils.equals(gcName,"hot")){
            return "热销榜";
        }else{
            return gcName == null ? "" : gcName;
        }
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public String getUcName() {
        return ucName == null ? "" : ucName;
    }

    public void setUcName(String ucName) {
        this.ucName = ucName;
    }

    public List<CategoryModel> getChildGcList() {
        return childGcList;
    }

    /**
     * If conversion throws, the list stays null and replaces any existing children with null;
     * getChildGcList then returns null, with no empty-list fallback.
     */
    public void setChildGcList(JSONArray jarr) {
        List<CategoryModel> list = null;
        try {
            list = JSONOpUtils.jsonToList(jarr, CategoryModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        setChildGcList(list);
    }

    public void setChildGcList(List<CategoryModel> childGcList) {
        this.childGcList = childGcList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryModel that = (CategoryModel) o;

        if (gcId != that.gcId) return false;
        if (gcName != null ? !gcName.equals(that.gcName) : that.gcName != null) return false;
        // List equality compares children in order with this same equals, so whole subtrees must
        // match.
        return childGcList != null ? childGcList.equals(that.childGcList) : that.childGcList == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, then mixes in the same fields that equals compares.
        int result = (int) (gcId ^ (gcId >>> 32));
        result = 31 * result + (gcName != null ? gcName.hashCode() : 0);
        result = 31 * result + (childGcList != null ? childGcList.hashCode() : 0);
        return result;
    }
}
