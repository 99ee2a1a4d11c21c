package com.bririvan.service.callback;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Chat client callback with empty defaults; callers override only what they need.
 */
public class LoginCallback implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String error) {
    }
}
