/*
 * Holds one delivery address. Its display fields are ObservableFields, so bound views update when
 * they are set. The getters join the region parts with the street address for display.
 */
package com.ralvomex.mall.model;

import android.databinding.ObservableField;
import android.text.TextUtils;

import java.io.Serializable;

public class GoodsAddressModel implements Serializable {
    public long id, cityId, provinceId, country_id, district_id, town_id;
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<Integer> isDefault = new ObservableField<>();
    public ObservableField<Boolean> isChoosed = new ObservableField<>();
    public ObservableField<String> country = new ObservableField<>();
    public ObservableField<String> province = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    public ObservableField<String> district = new ObservableField<>();
    public ObservableField<String> town = new ObservableField<>();
    public ObservableField<String> area = new ObservableField<>();
    public String address;

    public String getDetail2() {
        String ss = area.get();
        if (!TextUtils.isEmpty(ss)) {
            // Strips spaces from the region text only, for example "A B C" becomes "ABC".
            ss = ss.replaceAll(" ", "");
        }
        // When isDefault holds 1, a fixed run of spaces goes in front. isDefault must be set
        // before this call, because its Integer is unboxed for the comparison.
        return new StringBuilder(isDefault.get() == 1 ? "　　　 " : "").append(ss).append(address).toString();
    }

    public String getDetail() {
        return area.get() + address;
    }

    /**
     * 地址的简称显示
     */
    public String getAreaAddress() {
        return province.get() + city.get() + district.get();
    }
}
