/*
 * Tests WXEntryActivity's WeChat hooks without the app's test base. open() builds the activity
 * with a "wx_request" of "get" or "show" and a "wx_message" bundle. The handler base class turns
 * the bundle into a message, with an app-extend object when "ext_info" is set, and calls the
 * matching hook. A get request is expected to start the app's launch screen. A show request is
 * expected to toast the extended info.
 */
package com.bririvan.service;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bririvan.pcddthree.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private WXEntryActivity open(String request, Bundle message) {
        Intent intent = new Intent().putExtra("wx_request", request).putExtra("wx_message", message);
        // Only create() runs. The base class dispatches the request and finishes the activity
        // inside onCreate.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void messageRequestStartsLaunchScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty bundle still yields a message, just one without a media object.
        Intent started = shadowOf(open("get", new Bundle())).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                started.getComponent());
    }

    @Test
    public void appExtendMessageShowsItsText() {
        Bundle message = new Bundle();
        message.putString("ext_info", "roomId=3");
        open("show", message);
        assertEquals("roomId=3", ShadowToast.getTextOfLatestToast());
    }
}
