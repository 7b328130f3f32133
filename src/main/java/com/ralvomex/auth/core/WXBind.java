package com.ralvomex.auth.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sharing of a web page to a friend or to the moments.
 */
public class WXBind {
    private static final WXBind instance = new WXBind();
    private IWXAPI api;

    public static WXBind getInstance() {
        return instance;
    }

    public WXBind init(Context context, String wxAppId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
        api.registerApp(wxAppId);
        return this;
    }

    /**
     * Shares url with title and description; thumb, or the drawable defThumbRes when thumb is
     * null, is the small picture. toTimeline true shares to the moments, false to a friend.
     * Without WeChat on the phone it only says so, as the host's WeChat pay does.
     */
    public void shareUrl(Bitmap thumb, int defThumbRes, String title, String description,
                         boolean toTimeline, Context context, String url) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您的手机上没有微信应用程序", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        Bitmap bitmap = thumb != null ? thumb : BitmapFactory.decodeResource(context.getResources(), defThumbRes);
        if (bitmap != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
