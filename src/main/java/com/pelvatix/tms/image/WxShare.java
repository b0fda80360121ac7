/*
 * Sends plain text to WeChat through the WeChat Open SDK, using one lazily created shared
 * instance. init must run before shareText, because the IWXAPI handle is created and registered
 * only there.
 */
package com.pelvatix.tms.image;

import com.pelvatix.common.AppManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShare {
    private int scene;
    private IWXAPI api;

    private WxShare() {
        // Every share targets a chat session, since nothing else assigns scene.
        scene = SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * The holder class defers creation to the first getInstance call, and JVM class initialization
     * makes that creation happen exactly once.
     */
    private static class InstanceHolder {
        private static final WxShare INSTANCE = new WxShare();
    }

    public static WxShare getInstance() {
        return WxShare.InstanceHolder.INSTANCE;
    }

    public void init() {
        // Creates the API against the application held by AppManager, then registers the same app
        // id with WeChat.
        api = WXAPIFactory.createWXAPI(AppManager.application, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void shareText(String text) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text also fills the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private String createTransaction(String type) {
        // Gives each request a type-prefixed millisecond id, so "text" at 12345 ms yields
        // "text12345"; a null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
