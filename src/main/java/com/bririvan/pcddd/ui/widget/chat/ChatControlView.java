/*
 * Chat input bar that inflates its own controls. The face button toggles the ChatFaceView, whose
 * picks come back through insertFace; the send button hands the input text to the send listener,
 * and the bet button calls the bet listener.
 */
package com.bririvan.pcddd.ui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bririvan.pcddd.R;

/**
 * 聊天输入栏: 表情, 输入框, 投注及发送
 */
public class ChatControlView extends LinearLayout {
    private final EditText input;
    private ChatSendListener sendListener;
    private BetOrderListener betListener;

    public ChatControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_chat_control, this);
        input = (EditText) findViewById(R.id.chat_input);
        final ChatFaceView faceView = (ChatFaceView) findViewById(R.id.face_view);
        // Gives the face panel a way back into this view's input.
        faceView.setControlView(this);
        findViewById(R.id.face_button).setOnClickListener(v -> faceView.setVisibility(faceView.getVisibility() == VISIBLE ? GONE : VISIBLE));
        findViewById(R.id.send_button).setOnClickListener(v -> {
            if (sendListener != null) {
                // Text goes out as typed, empty text included, and the input is cleared only when
                // a listener took it.
                sendListener.onSend(input.getText().toString());
                input.setText(null);
            }
        });
        findViewById(R.id.bet_button).setOnClickListener(v -> {
            if (betListener != null) {
                betListener.onBetClick();
            }
        });
    }

    public void setSendListener(ChatSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setBetListener(BetOrderListener betListener) {
        this.betListener = betListener;
    }

    /** 表情加入输入框 */
    public void insertFace(String face) {
        // Appends at the end regardless of the cursor position.
        input.append(face);
    }

    public interface ChatSendListener {
        void onSend(String message);
    }

    public interface BetOrderListener {
        void onBetClick();
    }
}
