/*
 * Holds a store's detail data: location, contact, follow state, category list and banner images.
 * The two JSONArray setters convert nested arrays into model lists. getProvinceAndCity and
 * getMainGoods turn those fields into single display strings.
 */
package com.ralvomex.mall.model.shop;

import com.ralvomex.mall.model.BakImgModel;
import com.ralvomex.xlibs.model.BaseModel;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商铺
 */
public class ShopDetailModel extends BaseModel {
    public long storeId;
    public String storeName;
    public String storeLogo;
    public String city;
    public int cityId;
    public String province;
    public int provinceId;
    public String description;
    public String storeQq;   //客服QQ
    public String storeTel;     //客服电话
    public int inTake;     //是否收藏
    public int storeCollect;     //收藏数
    public int isDealer;     //是否代理商，0：否，1：是


    public int isAuthentication;    //是否认证，1：已认证，0：未认证
    public List<StoreClassModel> storeClass;
    public List<BakImgModel> banners;
    public String address;
    public String contact;

    public boolean isFollowed() {
        // Only the value 1 counts as followed; 0 or any other number reads as not followed.
        return inTake == 1;
    }

    public void setFollowed(boolean isFollowed) {
        this.inTake = isFollowed ? 1 : 0; //1已关注 0 未关注
    }

    public void setStoreClass(JSONArray storeClass) {
        ArrayList<StoreClassModel> storeClassModels = null;
        // If the conversion throws UnsupportedTypeException, the trace is printed and the field is
        // set to null, so readers must null-check storeClass. setBanners behaves the same way.
        try {
            storeClassModels = JSONOpUtils.jsonToList(storeClass, StoreClassModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.storeClass = storeClassModels;
    }

    public void setBanners(JSONArray banners) {
        ArrayList<BakImgModel> bakImgModels = null;
        try {
            bakImgModels = JSONOpUtils.jsonToList(banners, BakImgModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.banners = bakImgModels;
    }
    public String getProvinceAndCity(){
        // Joins without a separator and skips empty parts. Province "A" and city "B" give "AB",
        // and both empty give an empty string.
        String result = "";
        if(!StringUtils.isEmpty(province)){
            result+=province;
        }
        if(!StringUtils.isEmpty(city)){
            result+= city;
        }
        return result;
    }

    public String getMainGoods(){
        String result = "";
        if(storeClass!=null&&storeClass.size()>0){
            for(int i=0;i<storeClass.size();i++){
                StoreClassModel scm = storeClass.get(i);
                // The first name gets no leading separator and later ones are preceded by 、, so
                // names X, Y, Z become "X、Y、Z"; a null or empty list gives "".
                if(i==0) {
                    result+=scm.scName;
                }else{
                    result+="、"+scm.scName;
                }
            }
        }
        return result;
    }
}
