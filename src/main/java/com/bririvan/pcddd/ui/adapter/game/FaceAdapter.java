/*
 * Adapter for the face panel: each face is a centered 24sp TextView, and tapping one appends it to
 * the attached ChatControlView's input.
 */
package com.bririvan.pcddd.ui.adapter.game;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvan.pcddd.ui.adapter.base.BaseListAdapter;
import com.bririvan.pcddd.ui.widget.chat.ChatControlView;

import java.util.List;

/**
 * 表情面板: 点击的表情加入输入框
 */
public class FaceAdapter extends BaseListAdapter<String> {
    private ChatControlView controlView;
    private List<String> faces;

    public void setControlView(ChatControlView controlView) {
        this.controlView = controlView;
    }

    public void setFaces(List<String> faces) {
        // Only stores the list; refresh() must follow before the adapter shows it.
        this.faces = faces;
    }

    public void refresh() {
        setData(faces);
    }

    @Override
    public View createItemView(ViewGroup parent, View convertView, int position) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(24);
        }
        final String face = getItem(position);
        view.setText(face);
        // The listener is set on every bind because a reused convertView now shows a different
        // face.
        view.setOnClickListener(v -> {
            if (controlView != null) {
                controlView.insertFace(face);
            }
        });
        return view;
    }
}
