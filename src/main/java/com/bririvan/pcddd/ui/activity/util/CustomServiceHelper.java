/*
 * Opens customer service by starting a chat through ChatService's singleton.
 */
package com.bririvan.pcddd.ui.activity.util;

import com.bririvan.service.ChatService;

/**
 * 打开客服
 */
public class CustomServiceHelper {
    public static void open() {
        ChatService.getInstance().startChat();
    }
}
