package com.ralvomex.mall.net;

import android.content.Context;
import android.text.TextUtils;

import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.model.RegionModel;
import com.ralvomex.xlibs.core.cache.SessionData;
import com.ralvomex.xlibs.core.net.BaseOkHttp;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * The user's receive addresses and the regions to pick one's province, city and district from.
 * Paths, form fields (besides BaseOkHttp's common ones) and reply data:
 * <pre>
 * app/address/list      openUid                                   {"list":[address]}
 * app/address/delete    openUid, id                               -
 * app/address/save      openUid, id (0 = new), name, mobile, isDefault (1/0), provinceId, province,
 *                       cityId, city, district_id, district, area, address           -
 * app/region/province   -                                         {"list":[{"id","title"}]}
 * app/region/city       provinceId                                {"list":[{"id","title"}]}
 * app/region/district   cityId                                    {"list":[{"id","title"}]}
 * </pre>
 * An address has the keys of GoodsAddressModel's fields (id, name, mobile, isDefault, province,
 * provinceId, city, cityId, district, district_id, area, address).
 */
public class HttpReceiveAddress extends BaseOkHttp {

    public final static int HttpReceiveAddress = 2301;
    public final static int HttpDeleteAddress = 2302;
    public final static int HttpUpdateAddress = 2303;
    public final static int HttpProvince = 2304;
    public final static int HttpCity = 2305;
    public final static int HttpDistrict = 2306;

    public HttpReceiveAddress(Context mContext) {
        super(mContext);
    }

    public HttpReceiveAddress(Context mContext, OnRequestCallback mOnRequestCallback) {
        super(mContext, mOnRequestCallback);
    }

    private String openUid() {
        return (String) SessionData.getObject(mContext, "ID", "");
    }

    public void HttpReceiveAddress() {
        Request mReq = post("app/address/list", body().add("openUid", openUid()).build(), HttpReceiveAddress);
        doRequst(mReq);
    }

    public void HttpDeleteAddress(long id) {
        Request mReq = post("app/address/delete", body()
                .add("openUid", openUid())
                .add("id", "" + id).build(), HttpDeleteAddress);
        doRequst(mReq);
    }

    /**
     * Adds the address when its id is 0, else updates it.
     */
    public void HttpUpdateAddressWithBean(GoodsAddressModel model) {
        Integer isDefault = model.isDefault.get();
        Request mReq = post("app/address/save", body()
                .add("openUid", openUid())
                .add("id", "" + model.id)
                .add("name", text(model.name.get()))
                .add("mobile", text(model.mobile.get()))
                .add("isDefault", isDefault != null && isDefault == 1 ? "1" : "0")
                .add("provinceId", "" + model.provinceId)
                .add("province", text(model.province.get()))
                .add("cityId", "" + model.cityId)
                .add("city", text(model.city.get()))
                .add("district_id", "" + model.district_id)
                .add("district", text(model.district.get()))
                .add("area", text(model.area.get()))
                .add("address", text(model.address))
                .build(), HttpUpdateAddress);
        doRequst(mReq);
    }

    public void HttpProvince() {
        doRequst(post("app/region/province", body().build(), HttpProvince));
    }

    public void HttpCity(long provinceId) {
        doRequst(post("app/region/city", body().add("provinceId", "" + provinceId).build(), HttpCity));
    }

    public void HttpDistrict(long cityId) {
        doRequst(post("app/region/district", body().add("cityId", "" + cityId).build(), HttpDistrict));
    }

    private static String text(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    protected void parserData(int tag, String dataJSON, NetResult mNetResult) throws Exception {
        switch (tag) {
            case HttpReceiveAddress:
                mNetResult.setResultList((ArrayList) decodeDataToList(dataJSON, "list", GoodsAddressModel.class));
                break;
            case HttpProvince:
            case HttpCity:
            case HttpDistrict:
                mNetResult.setResultList((ArrayList) decodeDataToList(dataJSON, "list", RegionModel.class));
                break;
        }
    }
}
