/*
 * One home page section, keyed by tagCode, with its goods. getIcon, getResBg and isMoreShown
 * derive their results from the tag code and the goods count, not from the icon and resBg fields.
 * getGoods never returns null.
 */
package com.ralvomex.mall.model;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeIndexShopModel extends BaseObservable implements Serializable {
    public final static String TAG_HOT = "hot";
    public final static String TAG_NEW_GOODS = "newGoods";
    public final static String TAG_TOADY_BEST = "todayBest";
    public final static String TAG_FIND_BEST = "findBest";
    public final static String TAG_GUESS_ENJOY = "guessEnjoy";
    public List<ShopModel> goods;
    public String tagCode = "", tagName = "";
    private int icon;
    private int resBg;

    public int getIcon() {
        // findBest, todayBest and any unknown code keep this default icon.
        int iconId = R.drawable.mall_title_jryh;
        // A switch on a String throws on null, so the "" fallback in getTagCode is required here;
        // a null tagCode gets the default icon.
        switch (getTagCode()) {
            case TAG_HOT:
                iconId = R.drawable.mall_title_rxb;
                break;
            case TAG_NEW_GOODS:
                iconId = R.drawable.mall_title_xptj;
                break;
            case TAG_TOADY_BEST:
                iconId = R.drawable.mall_title_jryh;
                break;
            case TAG_GUESS_ENJOY:
                iconId = R.drawable.mall_title_cnxh;
                break;
        }
        return iconId;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getResBg() {
        // Only the newGoods section gets a background; all others get 0.
        return TextUtils.equals(TAG_NEW_GOODS, getTagCode()) ? R.drawable.mall_bg_xxtj : 0;
    }

    public boolean isMoreShown() {
        // For example, a hot section with 5 goods shows "more", with 4 goods it does not, and
        // guessEnjoy never shows it.
        return !TextUtils.equals(TAG_GUESS_ENJOY, getTagCode()) && getGoods().size() > 4;
    }

    public void setResBg(int resBg) {
        this.resBg = resBg;
    }

    public String getTagCode() {
        return tagCode == null ? "" : tagCode;
    }

    public void setTagCode(String tag_code) {
        this.tagCode = tag_code;
    }

    public String getTagName() {
        return tagName == null ? "" : tagName;
    }

    public void setTagName(String tag_name) {
        this.tagName = tag_name;
    }

    public List<ShopModel> getGoods() {
        return goods == null ? new ArrayList<ShopModel>() : goods;
    }

    /**
     * If conversion throws, goods becomes null, and getGoods then reports an empty list.
     */
    public void setGoods(JSONArray jarr) {
        List<ShopModel> list = null;
        try {
            list = JSONOpUtils.jsonToList(jarr, ShopModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.goods = list;
    }
}
