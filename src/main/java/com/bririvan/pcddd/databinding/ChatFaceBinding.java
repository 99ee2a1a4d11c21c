/*
 * Binds the chat face panel: a grid of faces and a more button, with a presenter and a face
 * adapter as variables. Each rebind attaches the adapter to the grid if it has changed and points
 * the more button at the presenter's onMoreClick.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.GridView;

import com.bririvan.pcddd.ui.adapter.game.FaceAdapter;
import com.bririvan.pcddd.ui.widget.chat.ChatFaceView;

/**
 * widget_chat_face_view: 104 presenter, 17 adapter
 */
public class ChatFaceBinding extends BaseBinding {
    public final GridView faceGrid;
    public final View moreButton;

    public ChatFaceBinding(DataBindingComponent bindingComponent, View root) {
        // Three views, with index 0 being the root, and the variable ids 104 and 17 used by the
        // two setters.
        super(bindingComponent, root, 3, 104, 17);
        faceGrid = (GridView) views[1];
        moreButton = (View) views[2];
    }

    public void setPresenter(ChatFaceView presenter) {
        setVariable(104, presenter);
    }

    public void setAdapter(FaceAdapter adapter) {
        setVariable(17, adapter);
    }

    @Override
    protected void bindViews() {
        final ChatFaceView presenter = get(104);
        FaceAdapter adapter = get(17);
        // The identity check avoids re-setting the same adapter on every rebind.
        if (faceGrid.getAdapter() != adapter) {
            faceGrid.setAdapter(adapter);
        }
        // A null presenter clears the click listener rather than keeping a stale one.
        moreButton.setOnClickListener(presenter == null ? null : presenter::onMoreClick);
    }

    public static ChatFaceBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ChatFaceBinding(bindingComponent, view);
    }
}
