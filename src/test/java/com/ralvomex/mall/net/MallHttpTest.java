package com.ralvomex.mall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.model.MallParmsModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.xlibs.core.cache.SessionData;
import com.ralvomex.xlibs.core.net.BaseOkHttp;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import stubserver.MallBackEnd;
import stubserver.StubServer;

/**
 * The mall's requests as the app joins them (AIJKMallconfig's login, HttpMall, HttpReceiveAddress
 * over BaseOkHttp) against the mall back-end stand-in; a small handler in front of it records the
 * login form and, when asked, answers the goods list with a fault.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHttpTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();
    private final List<Map<String, String>> logins = new ArrayList<>();
    private volatile String fault;
    private MallBackEnd mall;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        resetConfig();
        mall = new MallBackEnd();
        server = StubServer.start(ex -> {
            if (ex.path().endsWith("/user/autologin")) {
                logins.add(ex.params());
            }
            if (fault == null || !ex.path().endsWith("/app/shop/goods/list")) {
                return false;
            }
            if (fault.equals("code")) {
                ex.replyJson("{\"code\":403,\"msg\":\"商品已下架\",\"data\":{\"goods\":[]}}");
            } else if (fault.equals("text")) {
                ex.reply(200, "text/html", "<html>busy</html>".getBytes(StandardCharsets.UTF_8));
            } else {
                ex.http.close();
            }
            return true;
        }, mall);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginThenRepliesFillTheModels() {
        AIJKMallconfig.getInstance().setOnRegisterListener(c -> {
            MallParmsModel m = new MallParmsModel();
            m.extUid = "host-77";
            m.realname = "王芳";
            m.mobile = "13800000000";
            m.avatar = "http://img.example/a.png";
            return m;
        });
        final boolean[] loggedIn = new boolean[1];
        AIJKMallconfig.loginMall(ctx, new AIJKMallconfig.OnRequestCallbackX() {
            @Override
            public void onSucsessX() {
                loggedIn[0] = true;
            }

            @Override
            public void onFailureX(String msg) {
            }
        });
        await(() -> loggedIn[0]);
        assertEquals("http://img.example/a.png", logins.get(0).get("avatarUrl"));
        assertEquals("王芳", logins.get(0).get("nickname"));
        assertEquals(mall.openUid("host-77"), SessionData.getObject(ctx, "ID", ""));
        assertTrue(AIJKMallconfig.isLogin(ctx));

        // ObservableField and plain fields: an address saved, then listed.
        GoodsAddressModel address = new GoodsAddressModel();
        address.name.set("张三");
        address.mobile.set("13900000000");
        address.isDefault.set(1);
        address.province.set("浙江省");
        address.provinceId = 33;
        address.area.set("浙江省杭州市西湖区");
        address.address = "文三路1号";
        Reply saved = new Reply();
        new HttpReceiveAddress(ctx, saved).HttpUpdateAddressWithBean(address);
        assertEquals(200, saved.await().code);
        Reply listed = new Reply();
        new HttpReceiveAddress(ctx, listed).HttpReceiveAddress();
        assertFalse(listed.msg, listed.await().failed);
        GoodsAddressModel got = (GoodsAddressModel) listed.result.getResultList().get(0);
        assertEquals(HttpReceiveAddress.HttpReceiveAddress, listed.tag);
        assertEquals("张三", got.name.get());
        assertEquals(Integer.valueOf(1), got.isDefault.get());
        assertEquals("文三路1号", got.address);
        assertEquals(33, got.provinceId);
        assertTrue(got.id > 0);

        // Nested lists: the goods list, then the first goods' detail with its specs.
        Reply goods = new Reply();
        new HttpMall(ctx, goods).HttpMall(1, 0, 0, 0, "", "", 0, 1, 10);
        assertEquals(HttpMall.HttpMallNotRecmmend, goods.await().tag);
        ShopModel first = (ShopModel) goods.result.getResultList().get(0);
        Reply detail = new Reply();
        new HttpMall(ctx, detail).HttpMallDetialV2(first.getGoodsCommonid(), 1);
        ShopModel shop = detail.await().result.getResultData();
        assertEquals(first.getGoodsName(), shop.getGoodsName());
        assertFalse(shop.goodsList.isEmpty());
        ShopSpecificationModel spec = shop.goodsList.get(0);
        assertTrue(spec.goodsId > 0);
    }

    @Test
    public void otherCodeTextReplyAndNetworkFailureReachTheirCallbacks() {
        fault = "code";
        Reply refused = new Reply();
        new HttpMall(ctx, refused).HttpMall(1, 0, 0, 0, "", "", 0, 1, 10);
        refused.await();
        assertFalse(refused.failed);
        assertEquals(HttpMall.HttpMallNotRecmmend, refused.tag);
        assertEquals(403, refused.code);
        assertEquals("商品已下架", refused.msg);
        assertNull(refused.result.getResultList());

        fault = "text";
        Reply text = new Reply();
        new HttpMall(ctx, text).HttpMall(1, 0, 0, 0, "", "", 0, 1, 10);
        assertTrue(text.await().failed);
        assertEquals(HttpMall.HttpMallNotRecmmend, text.tag);
        assertEquals(BaseOkHttp.MSG_PARSE, text.msg);

        fault = "drop";
        Reply dropped = new Reply();
        new HttpMall(ctx, dropped).HttpMall(1, 0, 0, 0, "", "", 0, 1, 10);
        assertTrue(dropped.await().failed);
        assertEquals(HttpMall.HttpMallNotRecmmend, dropped.tag);
        assertEquals(BaseOkHttp.MSG_NETWORK, dropped.msg);
    }

    @Test
    public void configGettersFallBackToWhatBuildStored() throws Exception {
        AIJKMallconfig.getInstance().setConfig("open-1", "secret-1", "")
                .setWXKey("wx-1").setH5serverUrl("http://h5.example/").setTest(true).build(ctx);
        resetConfig();
        AIJKMallconfig config = AIJKMallconfig.getInstance();
        assertEquals("open-1", config.getOepnId(ctx));
        assertEquals("secret-1", config.getOpenSecret(ctx));
        assertEquals("1.0", config.getOpenVersion(ctx));
        assertEquals("wx-1", config.getWXKey(ctx));
        assertEquals("http://h5.example/", config.getH5ServerUrl(ctx));
        assertTrue(config.isTest(ctx));

        // The stored test flag sends the requests to the test server, with the stored open id.
        Reply goods = new Reply();
        new HttpMall(ctx, goods).HttpMall(1, 0, 0, 0, "", "", 0, 1, 10);
        assertEquals(200, goods.await().code);
        assertTrue(server.log().contains("POST " + BaseOkHttp.SERVER_URL_TEST + "app/shop/goods/list"));
    }

    /** A new process: the singleton forgets what was set in memory. */
    private static void resetConfig() throws Exception {
        Field f = AIJKMallconfig.class.getDeclaredField("ourInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** What the callback got. */
    static class Reply implements OnRequestCallback {
        volatile boolean done;
        boolean failed;
        int tag;
        int code;
        String msg;
        NetResult result;

        @Override
        public void onFailure(Call call, int tag, String msg) {
            this.failed = true;
            this.tag = tag;
            this.msg = msg;
            done = true;
        }

        @Override
        public void onSucsess(Call call, int tag, int code, String msg, NetResult result) {
            this.tag = tag;
            this.code = code;
            this.msg = msg;
            this.result = result;
            done = true;
        }

        Reply await() {
            MallHttpTest.await(() -> done);
            return this;
        }
    }
}
