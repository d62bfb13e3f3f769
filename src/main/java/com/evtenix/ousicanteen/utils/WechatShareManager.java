/*
 * Shares a web page link through the WeChat open SDK, either to a chat or to the timeline.
 * getInstance creates one shared manager on its first call and registers the app id with the SDK.
 * getShareContentWebpag packs a title, description, link and thumbnail resource id into a
 * ShareContent. shareByWebchat then turns that into a SendMessageToWX request and sends it.
 */
package com.evtenix.ousicanteen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享网页：shareType 0 分享给好友，1 分享到朋友圈。回执由 wxapi.WXEntryActivity 处理。
 */
public class WechatShareManager {
    public static final int WEIXIN_SHARE_TYPE_TALK = 0;
    public static final int WEIXIN_SHARE_TYPE_FRIENDS = 1;

    /**
     * The single shared instance; once it exists, the context passed to later getInstance calls is
     * ignored.
     */
    private static WechatShareManager mInstance;
    private final Context mContext;
    private final IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        // The application context is held, not the caller's, so the long-lived singleton does not
        // keep an Activity alive.
        mContext = context.getApplicationContext();
        // The third argument asks the SDK to check the app signature.
        mWXApi = WXAPIFactory.createWXAPI(mContext, Constants.WXAPPID, true);
        mWXApi.registerApp(Constants.WXAPPID);
    }

    public static WechatShareManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    /**
     * 分享内容：标题、描述、链接和缩略图
     */
    public static class ShareContent {
        final String title;
        final String content;
        final String url;
        final int pictureResource;

        ShareContent(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, int pictureResource) {
        return new ShareContent(title, content, url, pictureResource);
    }

    public void shareByWebchat(ShareContent shareContent, int shareType) {
        // Without the WeChat app installed, nothing is sent: the user gets a toast and the method
        // returns.
        if (!mWXApi.isWXAppInstalled()) {
            Tools.showToast("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.title;
        msg.description = shareContent.content;
        // decodeResource gives null when the resource is not a decodable image; the message then
        // goes out without thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), shareContent.pictureResource);
        if (thumb != null) {
            // 缩略图不能超过 32KB
            Bitmap scaled = Bitmap.createScaledBitmap(thumb, 120, 120, true);
            // The 120×120 copy is stored as JPEG bytes at quality 85.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each request's tag distinct, so a response can be
        // matched to this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only WEIXIN_SHARE_TYPE_FRIENDS (1) picks the timeline; any other value, including 0,
        // goes to a chat session.
        req.scene = shareType == WEIXIN_SHARE_TYPE_FRIENDS ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }
}
