package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.waitFor;

import android.content.Context;

import com.google.gson.JsonArray;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.net.HttpReceiveAddress;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import stubserver.MallBackEnd;

/**
 * Setup for the mall job tests through the app's own mall calls: the mall login of the host user,
 * a default receive address and orders placed (what the buying screens send), so that a test can
 * begin where its job begins.
 */
final class Shopper {
    private static final OnRequestCallback IGNORE = new OnRequestCallback() {
        @Override
        public void onSucsess(Call call, int tag, int code, String msg, NetResult r) {
        }

        @Override
        public void onFailure(Call call, int tag, String msg) {
        }
    };

    final Context ctx;
    final MallBackEnd back;
    final GoodsAddressModel address = new GoodsAddressModel();
    String openUid;

    /** Logs the host user (already logged in to the host) in to the mall and saves a default address. */
    Shopper(Context ctx, MallBackEnd back, String hostUid) throws InterruptedException {
        this.ctx = ctx;
        this.back = back;
        boolean[] done = {false};
        AIJKMallconfig.loginMall(ctx, new AIJKMallconfig.OnRequestCallbackX() {
            @Override
            public void onFailureX(String msg) {
            }

            @Override
            public void onSucsessX() {
                done[0] = true;
            }
        });
        waitFor("the mall login", () -> done[0]);
        openUid = back.openUid(hostUid);
        address.name.set("李梅");
        address.mobile.set("13912345678");
        address.province.set("北京市");
        address.city.set("北京市");
        address.district.set("朝阳区");
        address.area.set("北京市北京市朝阳区");
        address.address = "建国路1号";
        address.isDefault.set(1);
        new HttpReceiveAddress(ctx, IGNORE).HttpUpdateAddressWithBean(address);
        waitFor("the address", () -> back.addresses(openUid).size() == 1);
    }

    /** Places an unpaid order of the given specs (goodsId, count pairs) and returns its id. */
    long order(long... specAndCount) throws InterruptedException {
        List<ShopModel> goods = new ArrayList<>();
        for (int i = 0; i < specAndCount.length; i += 2) {
            ShopModel m = new ShopModel();
            m.specModel = new ShopSpecificationModel();
            m.specModel.goodsId = specAndCount[i];
            m.buyNum = (int) specAndCount[i + 1];
            goods.add(m);
        }
        int before = orders().size();
        new HttpMall(ctx, IGNORE).HttpMallOrderCreate(address, false, "", "", goods);
        waitFor("the order", () -> orders().size() == before + 1);
        return orders().get(0).getAsJsonObject().get("orderId").getAsLong();
    }

    JsonArray orders() {
        return back.orders(openUid);
    }

    /** The order as the stand-in now holds it, or null once deleted. */
    com.google.gson.JsonObject order(long id) {
        for (com.google.gson.JsonElement e : orders()) {
            if (e.getAsJsonObject().get("orderId").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
