package com.bririvan.service.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bririvan.service.ChatService;
import com.bririvan.service.R;

/**
 * The floating customer-service button. A click opens the chat; the highlighted image shows that
 * a new message waits.
 */
public class FloatingView extends ImageView {

    public FloatingView(Context context) {
        super(context);
        setImageResource(R.drawable.hsc_service_float_service);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHighlight(false);
                ChatService.getInstance().startChat();
            }
        });
    }

    /**
     * The window wraps the button; left at their defaults the params would cover the whole screen.
     */
    public void setParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * May be called from the chat client's thread, so the image is swapped on the main thread.
     */
    public void setHighlight(final boolean isHighlight) {
        post(new Runnable() {
            @Override
            public void run() {
                setImageResource(isHighlight ? R.drawable.hsc_service_float_service_news
                        : R.drawable.hsc_service_float_service);
            }
        });
    }
}
