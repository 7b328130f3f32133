/*
 * Builds and sends the mall's HTTP requests, then turns their JSON replies into model objects.
 * Each request method fills a form from body(), often adding the signed-in user's openUid read
 * from SessionData under ID. It then builds the request with post() under an integer tag and hands
 * it to doRequst. The image upload instead builds a multipart request and enqueues it on the
 * shared OkHttpCore client itself. parserData switches on that same tag to decode the reply into
 * the NetResult as one bean, a list or a plain value. The tag constants are the only link between
 * sending and parsing, so methods that share a tag get their replies parsed alike.
 */
package com.ralvomex.mall.net;

import android.content.Context;
import android.text.TextUtils;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.BakImgModel;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.EvaluatModel;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.model.GoodsCustomProperties;
import com.ralvomex.mall.model.GoodsPromotionBean;
import com.ralvomex.mall.model.HomeIndexModel;
import com.ralvomex.mall.model.ImageTextModel;
import com.ralvomex.mall.model.ImageUploadBean;
import com.ralvomex.mall.model.LogisticsDetailModel;
import com.ralvomex.mall.model.MallCarModel;
import com.ralvomex.mall.model.OrderCreateModel;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.mall.model.OrderPraiseModel;
import com.ralvomex.mall.model.RefundDetailModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.shop.MyCollectionModel;
import com.ralvomex.mall.model.shop.ShopDetailModel;
import com.ralvomex.mall.model.shop.StoreClassModel;
import com.ralvomex.xlibs.core.cache.SessionData;
import com.ralvomex.xlibs.core.logger.Logger;
import com.ralvomex.xlibs.core.net.BaseOkHttp;
import com.ralvomex.xlibs.core.net.OkHttpCore;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on body(), post(), doRequst(), getServerUrl(), mContext and mOnRequestCallback from
 * BaseOkHttp; each tag constant sits next to the method that sends it.
 */
public class HttpMall extends BaseOkHttp {
    public HttpMall(Context mContext) {
        super(mContext);
    }

    /**
     * HttpUploadImages reports to the callback given here directly when building or enqueuing its
     * request throws.
     */
    public HttpMall(Context mContext, OnRequestCallback mOnRequestCallback) {
        super(mContext, mOnRequestCallback);
    }

    //图片上传
    public final static int HttpUploadFile = 2209;

    /**
     * Sends each file that exists under the repeated form field files and skips paths that do not
     * exist, so with no existing file the body carries only the category field.
     */
    public void HttpUploadImages(int category, File... files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            if (file.exists()) {
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        // Category 1 gives shop.classLogo, 2 gives shop.goods, and any other value, such as 0 or
        // 3, falls through to shop.refund.
        RequestBody requestBody = builder.addFormDataPart("category", category == 1 ? "shop.classLogo" : category == 2 ? "shop.goods" : "shop.refund").build();
        // Builds the Request itself and enqueues it with this object as the callback, tagged
        // HttpUploadFile so that parserData reads the reply's results array.
        try {
            Request mReq = new Request.Builder()
                    .url(getServerUrl() + "file/upload")
                    .post(requestBody)
                    .tag(HttpUploadFile)
                    .build();
            OkHttpCore.getInstance(mContext).newCall(mReq).enqueue(this);
        } catch (Exception e) {
            // A failure while building or enqueuing goes straight to the callback, if one is set,
            // with a null call, this tag and the message 上传失败; with no callback it is dropped.
            if (mOnRequestCallback != null) {
                mOnRequestCallback.onFailure(null, HttpUploadFile, "上传失败");
            }
        }

    }

    /**
     * 申请退款
     */
    public final static int HttpGetApplyRefund = 2207;

    public void HttpGetApplyRefund(String orderId, String contact, String tel, String refundExcuse, String images, String goodsIds) {
        // Each null or empty argument is sent as an empty string rather than left out, so all six
        // fields always go. parserData has no case for this tag, so nothing from the reply is
        // decoded here.
        Request mReq = post("app/shopOrder/applyRefund", body()
                        .add("orderId", TextUtils.isEmpty(orderId) ? "" : orderId)
                        .add("contact", TextUtils.isEmpty(contact) ? "" : contact)
                        .add("tel", TextUtils.isEmpty(tel) ? "" : tel)
                        .add("refundExcuse", TextUtils.isEmpty(refundExcuse) ? "" : refundExcuse)
                        .add("images", TextUtils.isEmpty(images) ? "" : images)
                        .add("goodsIds", TextUtils.isEmpty(goodsIds) ? "" : goodsIds)
                        .build(),
                HttpGetApplyRefund);
        doRequst(mReq);
    }

    /**
     * 获取退货详情
     */
    public final static int HttpGetRefundDetail = 2208;

    /**
     * 形参同上
     */
    public void HttpGetRefundDetail(String orderId, String goodsIds) {
        // Sends the same orderId and goodsIds pair as the refund application, with the same
        // null-to-empty rule; the reply is bound to a RefundDetailModel.
        Request mReq = post("app/shopOrder/refundDetail", body()
                        .add("orderId", TextUtils.isEmpty(orderId) ? "" : orderId)
                        .add("goodsIds", TextUtils.isEmpty(goodsIds) ? "" : goodsIds)
                        .build(),
                HttpGetRefundDetail);
        doRequst(mReq);
    }

    /**
     * 查询物流信息
     */
    public final static int HttpGetLogisticsDetail = 2206;

    public void HttpGetGetLogisticsDetail(String com, String num) {
        // Concatenating with an empty string turns a null com or num into the text null instead of
        // leaving the field out.
        Request mReq = post("app/shopOrder/getLogisticsInfo", body().add("com", "" + com).add("num", "" + num).build(), HttpGetLogisticsDetail);
        doRequst(mReq);
    }

    /**
     * 获取支付方式
     */
    public final static int HttpGetPayTypeList = 2205;

    public void HttpGetPayTypeList() {
        // Sends an empty form; parserData stores the raw reply string, so callers decode the pay
        // types themselves.
        Request mReq = post("app/pay/list", body().build(), HttpGetPayTypeList);
        doRequst(mReq);
    }

    /**
     * 关注商品或者店铺
     */
    public final static int HttpAttention = 2202;

    public void httpAttention(String followType, String followObjId, boolean hasFollow) {
        // openUid is an empty string when no session ID is stored; hasFollow goes out as the text
        // true or false. This tag has no parser case.
        Request mReq = post("app/shop/follow/attention", body()
                .add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .add("followType", "" + followType)
                .add("followObjId", "" + followObjId)
                .add("hasFollow", "" + hasFollow).build(), HttpAttention);
        doRequst(mReq);
    }

    /**
     * 获取我收藏的列表
     */
    public final static int HttpGetAttentionList = 2204;

    public void httpGetAttentionList(String followType, int pageNo, int pageSize) {
        // Page numbers are passed through untouched, so the caller decides where counting starts;
        // the reply's list array becomes MyCollectionModel items.
        Request mReq = post("app/shop/follow/objList", body()
                .add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .add("followType", "" + followType)
                .add("pageNo", "" + pageNo)
                .add("pageSize", "" + pageSize).build(), HttpGetAttentionList);
        doRequst(mReq);
    }


    /**
     * 获取店铺的商品分类
     */
    public final static int HttpGetShopGoodsTitle = 2203;

    public void httpGetShopGoodsTitle(long storeId) {
        // Uses the same store goods endpoint as httpGetShopGoodsList, but with a fixed first page
        // of 20 and its own tag, so parserData reads the goodsClass array into StoreClassModel
        // entries instead of goods.
        Request mReq = post("app/shop/store/goods", body()
                .add("storeId", "" + storeId)
                .add("pageNo", "1")
                .add("pageSize", "20").build(), HttpGetShopGoodsTitle);
        doRequst(mReq);
    }

    /**
     * 获取店铺的商品列表
     */
    public final static int HttpGetShopGoodsList = 2201;

    public void httpGetShopGoodsList(long storeId, long gcId1, int pageNo, int pageSize) {
        FormBody.Builder body = body()
                .add("storeId", "" + storeId)
                .add("pageNo", "" + pageNo)
                .add("pageSize", "" + pageSize);
        // Only an exact zero leaves out the category filter; any other value, negatives included,
        // is sent, unlike the search methods that need a positive id.
        if (gcId1 != 0) {
            body.add("gcId1", "" + gcId1);
        }
        // The reply is read from goods.list, and goods.hasNextPage sets the NetResult's has-next
        // flag for paging.
        Request mReq = post("app/shop/store/goods", body.build(), HttpGetShopGoodsList);
        doRequst(mReq);
    }

    /**
     * 获取店铺详情
     */
    public final static int HttpGetShopDetail = 2200;

    public void HttpGetShopDetail(long storeId) {
        // Sends the session openUid with the store id; the whole reply is bound to a
        // ShopDetailModel.
        Request mReq = post("app/shop/store/info", body()
                .add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .add("storeId", "" + storeId).build(), HttpGetShopDetail);
        doRequst(mReq);
    }

    /**
     * 首页
     */
    public final static int HttpMallHome = 34;

    public void HttpMallHome() {
        // An empty form is enough; the whole reply is bound to HomeIndexModel.
        Request mReq = post("app/shop/home/page", body().build(), HttpMallHome);
        doRequst(mReq);
    }

    /**
     * 删除购物车条目
     */
    public final static int HttpShopingCarDelete = 22;

    public void HttpShopingCarDelete() {
        // Sends only openUid, with no clean flag and no cart ids.
        Request mReq = post("app/shopCart/delete", body().add("openUid", (String) SessionData.getObject(mContext, "ID", "")).build(), HttpShopingCarDelete);
        doRequst(mReq);

    }

    /**
     * With IsAll true, clean is sent as true and cartIdList is left out. With false, cartIdList
     * carries a JSON array holding only cartId. Both overloads share one tag that parserData does
     * not decode.
     */
    public void HttpShopingCarDelete(boolean IsAll, long cartId) {
        FormBody.Builder body = body().add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .add("clean", "" + IsAll);
        if (!IsAll) {
            // For example, cartId 42 goes out as the text [42].
            JSONArray array = new JSONArray();
            JSONOpUtils.putObjectTOJsonArray(array, cartId);
            body.add("cartIdList", "" + array);
        }

        Request mReq = post("app/shopCart/delete", body.build(), HttpShopingCarDelete);
        doRequst(mReq);

    }

    /**
     * 购物车数量增减
     */
    public final static int HttpGetShopingCarCountHandle = 20;

    public void HttpGetShopingCarCountHandle(long cartId, int num) {
        // num is sent as buyNum for the given cartId; this tag has no parser case.
        RequestBody mBody = body()
                .add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .add("cartId", "" + cartId)
                .add("buyNum", "" + num).build();
        Request mReq = post("app/shopCart/update", mBody, HttpGetShopingCarCountHandle);
        doRequst(mReq);

    }


    /**
     * 获取购物车数量
     */
    public final static int HttpGetShopingCarCount = 19;

    public void HttpGetShopingCarCount() {
        // The reply's cartCount becomes an Integer result.
        RequestBody mBody = body()
                .add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .build();
        Request mReq = post("app/shopCart/goodsCount", mBody, HttpGetShopingCarCount);
        doRequst(mReq);

    }

    /**
     * Tag for goods-list requests whose goodsCommend is anything but 1; parserData decodes it
     * exactly like HttpMall, so it only lets callers tell the two kinds of list apart.
     */
    public final static int HttpMallNotRecmmend = 101;

    /**
     * 添加到购物车
     */
    public final static int HttpAddToShopingCar = 21;

    public void HttpAddToShopingCar(List<ShopModel> carts) {
        // Each ShopModel adds its own tojsonParm() object to carts in list order. An empty list
        // sends [], and a null list throws before any request is built.
        JSONArray array = new JSONArray();
        for (ShopModel model : carts) {
            array.put(model.tojsonParm());
        }
        RequestBody mBody = body()
                .add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .add("carts", array.toString())
                .build();
        Request mReq = post("app/shopCart/save", mBody, HttpAddToShopingCar);
        doRequst(mReq);

    }

    /**
     * 获取购物车
     */
    public final static int HttpGetShopingCar = 18;

    /**
     * Reads the current user's cart; each element of the reply's list array becomes a
     * MallCarModel.
     */
    public void HttpGetShopingCar() {
        RequestBody mBody = body()
                .add("openUid", (String) SessionData.getObject(mContext, "ID", ""))
                .build();
        Request mReq = post("app/shopCart/list", mBody, HttpGetShopingCar);
        doRequst(mReq);
    }


    //图文列表
    public final static int HttpGetBakImg = 16;

    public void HttpGetBakImg() {
        // The appcode value sdk is fixed; the reply's banlist array becomes BakImgModel items.
        RequestBody mBody = body()
                .add("appcode", "sdk")
                .build();
        Request mReq = post("app/banner/list", mBody, HttpGetBakImg);
        doRequst(mReq);

    }

    //根据id获取商品列表
    //参数 goodsCommonidList： Array<商品公共ID>
    //     openUid：String  用户ID
    public final static int HttpGetShopGoods = 32;

    public void HttpGetGoods(List<Long> ids, String uid) {
        // A null or empty id list returns before anything is sent, so no callback fires at all for
        // that call.
        if (ids == null || ids.size() < 1) return;
        JSONArray jsonArray = new JSONArray();
        for (long id : ids) {
            jsonArray.put(id);
        }
        // Ids go out as JSON array text, for example ids 5 and 7 become [5,7]; a null uid is sent
        // as the text null. The reply's list array becomes GoodsPromotionBean items.
        RequestBody mBody = body()
                .add("goodsCommonidList", jsonArray.toString())
                .add("openUid", "" + uid)
                .build();
        Request mReq = post("app/servant/shop/follow/search", mBody, HttpGetShopGoods);
        doRequst(mReq);

    }

    //图文详情
    public final static int HttpGetImgText = 17;

    public void HttpGetImgText(String id) {
        // id must not be null, since FormBody does not accept null values; the reply is bound to
        // ImageTextModel.
        RequestBody mBody = body()
                .add("id", id)
                .build();
        Request mReq = post("app/banner/get", mBody, HttpGetImgText);
        doRequst(mReq);

    }

    //自动登录
    public final static int HttpAutoLogin = 15;

    public void HttpAutoLogin(String birthday,
                              int channel,
                              String extUid,
                              int gender,
                              String idcard,
                              int idcardType,
                              String mobile,
                              int mode,
                              String realname,
                              int realnameAuth,
                              String username) {
        FormBody.Builder body = body();
        // Null or empty strings are sent as empty text, while the int fields are always sent.
        body.add("birthday", StringUtils.isEmpty(birthday) ? "" : birthday)
                .add("channel", "" + channel)
                .add("extUid", StringUtils.isEmpty(extUid) ? "" : extUid)
                .add("gender", "" + gender)
                .add("idcard", StringUtils.isEmpty(idcard) ? "" : idcard)
                .add("idcardType", "" + idcardType)
                .add("mobile", StringUtils.isEmpty(mobile) ? "" : mobile)
                .add("mode", "" + mode)
                .add("realname", StringUtils.isEmpty(realname) ? "" : realname)
                .add("realnameAuth", "" + realnameAuth);
        // username is sent only when it is not empty, and it gets an SDK prefix when it equals
        // mobile; for example, username and mobile both abc send username SDKabc.
        if (!StringUtils.isEmpty(username)) {
            body.add("username", "" + (username.equals(mobile) ? "SDK" + username : username));
        }
        RequestBody mBody = body.build();
        Request mReq = post("user/autologin", mBody, HttpAutoLogin);
        doRequst(mReq);

    }

    /**
     * A second autologin form, posted under the same tag, so its reply is parsed the same way. An
     * empty outUidType defaults to other, and the other empty fields become empty text.
     */
    public void HttpAutoLogin(String outUid, String outUidType, String mobile, String nickname, String avatarUrl, String email) {
        FormBody.Builder body = body();
        body.add("outUid", StringUtils.isEmpty(outUid) ? "" : outUid)
                .add("outUidType", StringUtils.isEmpty(outUidType) ? "other" : outUidType)
                .add("mobile", StringUtils.isEmpty(mobile) ? "" : mobile)
                .add("nickname", StringUtils.isEmpty(nickname) ? "" : nickname)
                .add("avatarUrl", StringUtils.isEmpty(avatarUrl) ? "" : avatarUrl)
                .add("email", StringUtils.isEmpty(email) ? "" : email);
        RequestBody mBody = body.build();
        Request mReq = post("user/autologin", mBody, HttpAutoLogin);
        doRequst(mReq);
    }

    //商品评价列表
    public final static int HttpMallEvaluat = 13;

    public void HttpMallEvaluat(long productId, int pageCount, int page) {
        // This call pages with pagesize and pagenum, while the search methods use pageNo; the
        // reply's evaluations array becomes EvaluatModel items.
        RequestBody mBody = body()
                .add("goodsCommonid", "" + productId)
                .add("pagesize", "" + pageCount)
                .add("pagenum", "" + page)
                .build();
        Request mReq = post("app/shop/goods/evaluationList", mBody, HttpMallEvaluat);
        doRequst(mReq);

    }


    //获取热线电话
    public final static int HttpMallHotLine = 12;

    public void HttpMallHotLine(int type) {
        // Only the reply's tel string is kept, as plain data.
        RequestBody mBody = body()
                .add("type", "" + type)
                .build();
        Request mReq = post("app/hotline/get", mBody, HttpMallHotLine);
        doRequst(mReq);

    }

    //添加评价
    public final static int HttpMallOrderComment = 11;

    public void HttpMallOrderComment(long goodsId, long orderId, String content, int star) {
        // content is sent as evaluationInfo and star as evaluationLevel; a null content goes out
        // as the text null. This tag has no parser case.
        RequestBody mBody = body()
                .add("orderId", "" + orderId)
                .add("goodsId", "" + goodsId)
                .add("evaluationInfo", "" + content)
                .add("evaluationLevel", "" + star)
                .build();
        Request mReq = post("app/shopOrder/goodsEvaluation", mBody, HttpMallOrderComment);
        doRequst(mReq);

    }


    //添加评价 多个数据型
    public void HttpMallOrderCommentV2(List<OrderPraiseModel> data) {
        // The batch form puts each OrderPraiseModel's tojsonParm() into evaluationList. It reuses
        // the single-comment tag, which parserData does not decode.
        JSONArray array = new JSONArray();
        for (OrderPraiseModel model : data) {
            array.put(model.tojsonParm());
        }

        RequestBody mBody = body()
                .add("evaluationList", array.toString())
                .build();
        Request mReq = post("app/shopOrder/goodsEvaluations", mBody, HttpMallOrderComment);
        doRequst(mReq);

    }

    //确认收货
    public final static int HttpMallOrderConfirmGet = 10;

    public void HttpMallOrderConfirmGet(long orderId) {
        // Sends only orderId, and nothing from the reply is decoded for this tag.
        RequestBody mBody = body().add("orderId", "" + orderId).build();
        Request mReq = post("app/shopOrder/succ", mBody, HttpMallOrderConfirmGet);
        doRequst(mReq);

    }


    //取消订单
    public final static int HttpMallOrderCancel = 9;

    public void HttpMallOrderCancel(long orderId) {
        // Like confirm and delete, this sends only orderId and leaves the reply undecoded.
        RequestBody mBody = body().add("orderId", "" + orderId).build();
        Request mReq = post("app/shopOrder/cancel", mBody, HttpMallOrderCancel);
        doRequst(mReq);

    }

    //删除订单
    public final static int HttpMallOrderDelete = 8;

    public void HttpMallOrderDelete(long orderId) {
        RequestBody mBody = body().add("orderId", "" + orderId).build();
        Request mReq = post("app/shopOrder/delete", mBody, HttpMallOrderDelete);
        doRequst(mReq);

    }

    //订单详情
    public final static int HttpMallOrderDetail = 7;

    public void HttpMallOrderDetail(long orderId) {
        // The whole reply is bound to one OrderModel, the same class the list call uses for each
        // entry.
        RequestBody mBody = body().add("orderId", "" + orderId).build();
        Request mReq = post("app/shopOrder/detail", mBody, HttpMallOrderDetail);
        doRequst(mReq);

    }

    //获取订单列表，orderState 为 -1 时不按状态筛选
    public final static int HttpMallOrderList = 6;

    public void HttpMallOrderList(long orderState, int page) {
        FormBody.Builder build = body();
        if (orderState != -1) {
            build.add("orderState", "" + orderState);
        }
        // pagenum is always sent and no page size is sent; the reply's orders array becomes
        // OrderModel items.
        RequestBody mBody = build.add("pagenum", "" + page).build();
        Request mReq = post("app/shopOrder/list", mBody, HttpMallOrderList);
        doRequst(mReq);

    }


    //创建订单
    public final static int HttpMallOrderCreate = 5;

    /**
     * Builds a single order object for all the goods, so the orders array always holds exactly one
     * element, whatever stores the goods come from. address must be non-null, and its mobile, area
     * and name holders are read with get() at call time.
     */
    public void HttpMallOrderCreate(GoodsAddressModel address, boolean IsRecipt, String recipt, String note, List<ShopModel> goods) {
        FormBody.Builder body = body();
        JSONArray orders = new JSONArray();
        JSONObject orderObj = new JSONObject();
        // goodsVat is 1 with a receipt and 0 without. invoiceInfo is added only with a receipt,
        // and orderMessage only for a non-empty note.
        JSONOpUtils.addObjToJSONObject(orderObj, "goodsVat", IsRecipt ? 1 : 0);
        if (IsRecipt) {
            JSONOpUtils.addObjToJSONObject(orderObj, "invoiceInfo", recipt);
        }
        if (!TextUtils.isEmpty(note)) {
            JSONOpUtils.addObjToJSONObject(orderObj, "orderMessage", note);
        }

        JSONArray goodsArray = new JSONArray();
        for (ShopModel bean : goods) {
            JSONObject good = new JSONObject();
            // goodsId is left out for goods with no specModel, while num, storeName and storeId
            // are always written. cartId is added only when the item is a MallCarModel.
            if (bean.specModel != null) {
                JSONOpUtils.addObjToJSONObject(good, "goodsId", bean.specModel.goodsId);
            }
            JSONOpUtils.addObjToJSONObject(good, "num", bean.buyNum);
            JSONOpUtils.addObjToJSONObject(good, "storeName", bean.storeName);
            JSONOpUtils.addObjToJSONObject(good, "storeId", bean.storeId);
            if (bean instanceof MallCarModel) {
                JSONOpUtils.addObjToJSONObject(good, "cartId", ((MallCarModel) bean).cartId);
            }
            JSONOpUtils.putObjectTOJsonArray(goodsArray, good);
        }
        JSONOpUtils.addObjToJSONObject(orderObj, "goods", goodsArray);
        JSONOpUtils.putObjectTOJsonArray(orders, orderObj);
        Logger.json(orders.toString());
        // The address goes out through getDetail() and the area as reciverInfo; the reply becomes
        // an OrderCreateModel.
        RequestBody mBody = body
                .add("address", address.getDetail())
                .add("mobPhone", address.mobile.get())
                .add("reciverInfo", address.area.get())
                .add("reciverName", address.name.get())
                .add("orders", orders.toString())
                .build();
        Request mReq = post("app/shopOrder/save", mBody, HttpMallOrderCreate);
        doRequst(mReq);
    }

    //获取商品详情
    public final static int HttpMallDetial = 4;

    public void HttpMallDetial(long commId, int isEvaluation) {
        // isEvaluation is passed through as given; the reply is bound to a single ShopModel.
        RequestBody mBody = body()
                .add("goodsCommonid", "" + commId)
                .add("isEvaluation", "" + isEvaluation)
                .build();
        Request mReq = post("app/shop/goods/detail", mBody, HttpMallDetial);
        doRequst(mReq);

    }

    /**
     * 商品详情
     */
    public void HttpMallDetialV2(long commId, int isEvaluation) {
        RequestBody mBody = body()
                .add("goodsCommonid", "" + commId)
                .add("isEvaluation", "" + isEvaluation)
                .build();
        // A different endpoint but the HttpMallDetial tag, so the reply is parsed into a ShopModel
        // just as in the first detail call.
        Request mReq = post("app/shop/goods/commons/detail", mBody, HttpMallDetial);
        doRequst(mReq);
    }

    //获取自定义属性
    public final static int HttpMallCustomProperties = 33;

    public void HttpMallCustomProperties(long goodsId) {
        // The reply is decoded into GoodsCustomProperties by the decodeDataToList overload that
        // names no key.
        RequestBody mBody = body()
                .add("goodsId", "" + goodsId)
                .build();
        Request mReq = post("app/shop/goods/attr/findAttrValue", mBody, HttpMallCustomProperties);
        doRequst(mReq);

    }

    public final static int HttpMallFilter = 3;

    //获取商品筛选条件
    public void HttpMallFilter() {
        // Filters share the category parser case, so each entry is decoded as a CategoryModel.
        RequestBody mBody = body()
                .build();
        Request mReq = post("app/shop/goods/filter", mBody, HttpMallFilter);
        doRequst(mReq);

    }

    /**
     * Used by both category calls; HttpMallFilter keeps its own tag but falls into the same parser
     * case.
     */
    public final static int HttpMallCategory = 2;

    /**
     * Sends category 2 to the company class endpoint, while HttpMallCategory sends an empty form
     * to the general class endpoint; both replies become CategoryModel lists.
     */
    public void HttpMallCategory2() {
        RequestBody mBody = body()
                .add("category", "2")
                .build();
        Request mReq = post("app/shop/goods/company/class", mBody, HttpMallCategory);
        doRequst(mReq);

    }

    //获取商品分类
    public void HttpMallCategory() {
        RequestBody mBody = body()
                .build();
        Request mReq = post("app/shop/goods/class", mBody, HttpMallCategory);
        doRequst(mReq);

    }

    /**
     * Shared by HttpMallSearch and HttpMallTagSearch. Tags only need to differ from each other,
     * and a duplicate case label in parserData would not compile.
     */
    public final static int HttpMallSearch = 100000;

    /**
     * Each id filter is sent only when positive, so 0 or -1 means no filter; orderId and keyword
     * are sent only when non-empty, and pagesize and pageNo always. For example, gcId 0, gcId1 12,
     * ucId 0 and an empty keyword send only gcId1=12 plus the paging fields.
     */
    public void HttpMallSearch(long gcId, long gcId1, long ucId, String orderId, String keyWord, int page, int pageCount) {
        FormBody.Builder build = body();

        if (gcId > 0) {
            build.add("gcId", "" + gcId);
        }
        if (gcId1 > 0) {
            build.add("gcId1", "" + gcId1);
        }
        if (ucId > 0) {
            build.add("ucId", "" + ucId);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            build.add("keyword", keyWord);
        }
        if (!TextUtils.isEmpty(orderId)) {
            build.add("orderId", "" + orderId);
        }
        RequestBody mBody = build
                .add("pagesize", "" + pageCount)
                .add("pageNo", "" + page).build();
        Request mReq = post("app/shop/home/search", mBody, HttpMallSearch);
        doRequst(mReq);

    }

    /**
     * Follows the same paging and keyword rules as HttpMallSearch, with tagCode in place of the id
     * filters; the reply's list array becomes ShopModel items.
     */
    public void HttpMallTagSearch(String tagcode, String keyWord, int page, int pageCount) {
        FormBody.Builder build = body();
        if (!TextUtils.isEmpty(tagcode)) {
            build.add("tagCode", tagcode);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            build.add("keyword", keyWord);
        }
        RequestBody mBody = build
                .add("pagesize", "" + pageCount)
                .add("pageNo", "" + page).build();
        Request mReq = post("app/shop/home/tag/search", mBody, HttpMallSearch);
        doRequst(mReq);

    }

    //获取商品列表
    public final static int HttpMall = 1;

    public void HttpMall(int KeyWordType,
                         long city_id,
                         long gcId,
                         long gcId1,
                         String keyWord,
                         String orderId,
                         long floor,
                         int page,
                         int pageCount) {
        // Passes goodsCommend 0, so its reply always arrives under HttpMallNotRecmmend.
        HttpMall(KeyWordType, city_id, gcId, gcId1, keyWord, orderId, floor, 0, page, pageCount);
    }


    public void HttpMall(int KeyWordType,
                         long city_id,
                         long gcId,
                         long gcId1,
                         String keyWord,
                         String orderId,
                         long floor,
                         int goodsCommend,
                         int page,
                         int pageCount) {
        // Filters are added only when set: the configured area, gcId, gcId1 and floor only when
        // positive, with floor sent as ucId; orderId and keyWord only when non-empty.
        FormBody.Builder build = body();
        long area = AIJKMallconfig.getInstance().getArea();
        if (area > 0) {
            build.add("areaId", "" + area);
        }
        if (gcId > 0) {
            build.add("gcId", "" + gcId);
        }
        if (gcId1 > 0) {
            build.add("gcId1", "" + gcId1);
        }

        if (!TextUtils.isEmpty(orderId)) {
            build.add("orderId", "" + orderId);
        }
        if (floor > 0) {
            build.add("ucId", "" + floor);
        }
        if (goodsCommend > 0) {
            build.add("goodsCommend", "" + goodsCommend);
        }
        // The key here is keyWord with a capital W, while the search methods send keyword.
        if (!TextUtils.isEmpty(keyWord)) {
            build.add("keyWord", keyWord);
        }
        RequestBody mBody = build
                .add("pagesize", "" + pageCount)
                .add("pagenum", "" + page).build();
        // goodsCommend 1 selects the HttpMall tag, and any other value, such as 0 or 2, selects
        // HttpMallNotRecmmend; both decode the goods array into ShopModel items.
        Request mReq = post("app/shop/goods/list", mBody, goodsCommend == 1 ? HttpMall : HttpMallNotRecmmend);
        doRequst(mReq);
    }


    //获取二维码地址
    public final static int HttpGetQRcodeUrl = 14;

    public void HttpGetQRcodeUrl(int code, String id) {
        // code is sent as category and id as key; parserData keeps only the reply's content
        // string.
        RequestBody mBody = body()
                .add("category", "" + code)
                .add("key", id)
                .build();
        Request mReq = post("app/qrcode/url", mBody, HttpGetQRcodeUrl);
        doRequst(mReq);
    }

    //获取热门商品列表
    public final static int HttpGetHotGoods = 30;

    public void HttpGetHotGoods(String uId) {
        FormBody.Builder build = body();

        // openUid is left out only for null, so an empty string is still sent; the reply's list
        // array becomes ShopModel items.
        if (uId != null) {
            build.add("openUid", uId);
        }

        RequestBody mBody = build.build();
        Request mReq = post("app/shop/goods/common/hot", mBody, HttpGetHotGoods);
        doRequst(mReq);
    }

    //获取关注商品列表
    public final static int HttpGetGoodsFollow = 31;

    public void HttpGetGoodsFollow(String distributorsOpenUid, String code, String uId) {
        FormBody.Builder build = body();
        // Each argument is added only when it is not null, sent as follow, goodsClass and openUid;
        // the reply's goods array is parsed as in the main goods list.
        if (distributorsOpenUid != null) {
            build.add("follow", distributorsOpenUid);
        }
        if (code != null) {
            build.add("goodsClass", code);
        }
        if (uId != null) {
            build.add("openUid", uId);
        }

        RequestBody mBody = build.build();
        Request mReq = post("app/servant/shop/follow/list", mBody, HttpGetGoodsFollow);
        doRequst(mReq);
    }

    @Override
    protected void parserData(int requset_tag, String resultData, NetResult mNetResult) throws Exception {
        // Any key a case reads that is missing makes org.json throw, and the exception leaves this
        // method. Tags with no case, such as the refund application, follow, cart edits, comments
        // and order actions, leave mNetResult untouched here.
        switch (requset_tag) {
            case HttpAutoLogin:
                // openuid goes into data and token into resultData.
                mNetResult.setData(new JSONObject(resultData).getString("openuid"));
                mNetResult.setResultData(new JSONObject(resultData).getString("token"));
                break;
            case HttpGetQRcodeUrl:
                mNetResult.setData(new JSONObject(resultData).getString("content"));
                break;
            case HttpMall:
            case HttpMallNotRecmmend:
            case HttpGetGoodsFollow:
                // The raw ArrayList casts drop the element type, so callers cast items back to the
                // class named in each case.
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "goods", ShopModel.class));
                break;
            case HttpMallFilter:
            case HttpMallCategory:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, CategoryModel.class));
                break;
            case HttpMallDetial:
                mNetResult.setResultData(JSONOpUtils.jsonToBean(new JSONObject(resultData), ShopModel.class));
                break;
            case HttpMallOrderCreate:
                mNetResult.setResultData(JSONOpUtils.jsonToBean(new JSONObject(resultData), OrderCreateModel.class));
                break;
            case HttpMallOrderList:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "orders", OrderModel.class));
                break;
            case HttpMallOrderDetail:
                mNetResult.setResultData(JSONOpUtils.jsonToBean(new JSONObject(resultData), OrderModel.class));
                break;
            case HttpMallHotLine:
                mNetResult.setData(new JSONObject(resultData).getString("tel"));
                break;
            case HttpMallEvaluat:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "evaluations", EvaluatModel.class));
                break;
            case HttpGetBakImg:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "banlist", BakImgModel.class));
                break;
            case HttpGetImgText:
                mNetResult.setResultData(JSONOpUtils.jsonToBean(new JSONObject(resultData), ImageTextModel.class));
                break;
            case HttpGetShopingCar:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "list", MallCarModel.class));
                break;
            case HttpGetShopingCarCount:
                // isNull is true for a missing key and for JSON null, so either one yields 0
                // instead of an exception.
                JSONObject obj = new JSONObject(resultData);
                if (!obj.isNull("cartCount")) {
                    int googNum = obj.getInt("cartCount");
                    mNetResult.setResultData(googNum);
                } else {
                    mNetResult.setResultData(0);
                }
                break;
            case HttpMallSearch:
            case HttpGetHotGoods:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "list", ShopModel.class));
                break;
            case HttpGetShopGoods:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "list", GoodsPromotionBean.class));
                break;
            case HttpMallCustomProperties:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, GoodsCustomProperties.class));
                break;
            case HttpMallHome:
                mNetResult.setResultData(JSONOpUtils.jsonToBean(new JSONObject(resultData), HomeIndexModel.class));
                break;
            case HttpGetShopDetail:
                mNetResult.setResultData(JSONOpUtils.jsonToBean(new JSONObject(resultData), ShopDetailModel.class));
                break;
            case HttpGetShopGoodsList:
                // Parsed by hand because list and hasNextPage sit inside the goods object; a
                // missing goods, list or hasNextPage throws.
                JSONObject goods = JSONOpUtils.getJSONObject(resultData).getJSONObject("goods");
                JSONArray jsonArray = goods.getJSONArray("list");
                ArrayList<ShopModel> shopModels = JSONOpUtils.jsonToList(jsonArray, ShopModel.class);
                boolean hasMore = goods.getBoolean("hasNextPage");
                mNetResult.setHasNext(hasMore);
                mNetResult.setResultList(shopModels);
                break;
            case HttpGetShopGoodsTitle:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "goodsClass", StoreClassModel.class));
                break;
            case HttpGetAttentionList:
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "list", MyCollectionModel.class));
                break;
            case HttpGetPayTypeList:
                mNetResult.setResultData(resultData);
                break;
            case HttpGetLogisticsDetail:
                JSONObject obj1 = new JSONObject(resultData);
                // With no non-null data object, no result data is set, so callers must expect an
                // empty result.
                if (!obj1.isNull("data")) {
                    mNetResult.setResultData(JSONOpUtils.jsonToBean(obj1.getJSONObject("data"), LogisticsDetailModel.class));
                }
                break;
            case HttpGetRefundDetail:
                mNetResult.setResultData(JSONOpUtils.jsonToBean(new JSONObject(resultData), RefundDetailModel.class));
                break;
            case HttpUploadFile:
                // Each entry of the upload reply's results array becomes an ImageUploadBean.
                mNetResult.setResultList((ArrayList) decodeDataToList(resultData, "results", ImageUploadBean.class));
                break;
        }
    }

}
