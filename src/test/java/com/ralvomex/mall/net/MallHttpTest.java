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
import com.ralvomex.mall.model.MallParmsModel;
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
 * The mall's requests as the app joins them (AIJKMallconfig's login, HttpMall over BaseOkHttp)
 * against the mall back-end stand-in; a small handler in front of it records the login form and,
 * when asked, answers the goods list with a fault.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHttpTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * Filled by the server handler with the parameters of each autologin request, in the order
     * they arrive.
     */
    private final List<Map<String, String>> logins = new ArrayList<>();
    /**
     * The test writes this field and the server handler reads it. While it is null, every request
     * goes on to MallBackEnd.
     */
    private volatile String fault;
    private MallBackEnd mall;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The reset runs before each test, so a listener or instance state left by an earlier test
        // is not seen.
        resetConfig();
        mall = new MallBackEnd();
        // Returning false passes the request on to MallBackEnd; returning true means the handler
        // has answered it. Login requests are recorded but still passed on.
        server = StubServer.start(ex -> {
            if (ex.path().endsWith("/user/autologin")) {
                logins.add(ex.params());
            }
            if (fault == null || !ex.path().endsWith("/app/shop/goods/list")) {
                return false;
            }
            // "code" answers with a JSON body holding code 403 and an empty goods array. "text"
            // answers 200 with an HTML body. Any other value closes the connection without a
            // reply.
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
    public void loginSendsTheHostsUserAndKeepsTheOpenUid() {
        // The listener supplies the host user's details that loginMall sends; the login reads them
        // from here.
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
        // The login form carries avatar as avatarUrl and realname as nickname. The session's "ID"
        // holds the openUid the back end gave extUid "host-77".
        assertEquals("http://img.example/a.png", logins.get(0).get("avatarUrl"));
        assertEquals("王芳", logins.get(0).get("nickname"));
        assertEquals(mall.openUid("host-77"), SessionData.getObject(ctx, "ID", ""));
        assertTrue(AIJKMallconfig.isLogin(ctx));
    }

    @Test
    public void otherCodeTextReplyAndNetworkFailureReachTheirCallbacks() {
        fault = "code";
        Reply refused = new Reply();
        // This goods-list call is answered by the fault handler; its callbacks carry the
        // HttpMallNotRecmmend tag.
        new HttpMall(ctx, refused).HttpMall(1, 0, 0, 0, "", "", 0, 1, 10);
        refused.await();
        // A 403 in a well-formed JSON body still reaches onSucsess, with the code and message from
        // the body. The result list comes out null even though the body holds an empty goods
        // array.
        assertFalse(refused.failed);
        assertEquals(HttpMall.HttpMallNotRecmmend, refused.tag);
        assertEquals(403, refused.code);
        assertEquals("商品已下架", refused.msg);
        assertNull(refused.result.getResultList());

        fault = "text";
        Reply text = new Reply();
        new HttpMall(ctx, text).HttpMall(1, 0, 0, 0, "", "", 0, 1, 10);
        // An HTML body cannot be parsed, so it reaches onFailure with MSG_PARSE. A dropped
        // connection reaches onFailure with MSG_NETWORK instead.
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

    /** A new process: the singleton forgets what was set in memory. */
    private static void resetConfig() throws Exception {
        // Sets the private static ourInstance field to null, so the next getInstance call finds no
        // instance.
        Field f = AIJKMallconfig.class.getDeclaredField("ourInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Polls for at most 10 000 ms before throwing. Each round idles the main looper so callbacks
     * posted to it run, then sleeps 10 ms so the server and client threads can make progress.
     */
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
        /**
         * done is volatile and is written last in each callback. Once await sees it true, the
         * plain fields written before it are visible too.
         */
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

        /**
         * Returns this, so a test can wait and check a field in one expression.
         */
        Reply await() {
            MallHttpTest.await(() -> done);
            return this;
        }
    }
}
