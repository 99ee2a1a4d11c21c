// Stand-in for ShareSDK's WeChat handler activity (cn.sharesdk.wechat.utils.WechatHandlerActivity):
// reads WeChat's request from the intent ("wx_request" = "get" or "show", the message as the
// bundle "wx_message", its app-extend info as "ext_info"), hands it to the hook, then closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("wx_message");
        WXMediaMessage msg = null;
        if (data != null) {
            msg = new WXMediaMessage();
            if (data.containsKey("ext_info")) {
                WXAppExtendObject object = new WXAppExtendObject();
                object.extInfo = data.getString("ext_info");
                msg.mediaObject = object;
            }
        }
        String request = intent.getStringExtra("wx_request");
        if ("get".equals(request)) {
            onGetMessageFromWXReq(msg);
        } else if ("show".equals(request)) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
