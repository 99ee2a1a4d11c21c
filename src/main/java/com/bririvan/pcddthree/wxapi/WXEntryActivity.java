/*
 * Handles requests that the WeChat client delivers through the ShareSDK handler activity. A
 * message sent to the app relaunches it at its launch activity, and a shown message carrying
 * app-extension data displays that data's extInfo as a short toast.
 */
package com.bririvan.pcddthree.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (null != msg) {//如果微信传过来参数信息不为空，首先跳转到主界面

            // The intent is looked up by this app's own package name, so the user lands on the
            // normal entry screen.
            Intent intent =

                    getPackageManager().getLaunchIntentForPackage(getPackageName());

            startActivity(intent);

        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (null != msg && null != msg.mediaObject && (msg.mediaObject instanceof WXAppExtendObject)) {

            WXAppExtendObject appInfo = (WXAppExtendObject) msg.mediaObject;

            Toast.makeText(this, appInfo.extInfo, Toast.LENGTH_SHORT).show();

        }

    }
}
