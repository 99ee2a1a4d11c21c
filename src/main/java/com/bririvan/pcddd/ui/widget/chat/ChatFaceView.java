/*
 * Shows a face picker inside a linear layout: the constructor inflates the layout, makes this view
 * the binding's presenter, and binds a FaceAdapter that has already been filled from FaceManager.
 * The chat control view is still null when the constructor hands it to the adapter, so callers
 * must call setControlView afterwards to give the adapter a real target.
 */
package com.bririvan.pcddd.ui.widget.chat;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ChatFaceBinding;
import com.bririvan.pcddd.ui.adapter.game.FaceAdapter;
import com.bririvan.pcddd.util.ToastUtil;

public class ChatFaceView extends LinearLayout {
    private ChatFaceBinding binding;
    private ChatControlView controlView;
    private FaceAdapter faceAdapter;

    public ChatFaceView(Context context) {
        this(context, null);
    }

    public ChatFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_chat_face_view, this, true);
        this.binding.setPresenter(this);
        this.faceAdapter = new FaceAdapter();
        this.faceAdapter.setControlView(this.controlView);
        loadFaces();
        this.binding.setAdapter(this.faceAdapter);
    }

    /**
     * Stores the control view and forwards it to the adapter, replacing the null reference the
     * adapter got during construction.
     */
    public void setControlView(ChatControlView controlView) {
        this.controlView = controlView;
        if (this.faceAdapter != null) {
            this.faceAdapter.setControlView(controlView);
        }
    }

    private void loadFaces() {
        this.faceAdapter.setFaces(FaceManager.getFaces());
        this.faceAdapter.refresh();
    }

    /**
     * Shows a fixed toast and opens nothing else.
     */
    public void onMoreClick(View view) {
        ToastUtil.show("更多表情");
    }
}
