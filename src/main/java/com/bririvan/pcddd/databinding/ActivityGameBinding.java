/*
 * Binds the game room screen: six tagged views, plus three variables holding the room activity, a
 * list of names and the chat message adapter. Setting any variable marks the binding dirty through
 * BaseBinding. The next bind pass then rewrites the title, the sale-time line, the chat control
 * listeners and the message list adapter from whatever values are stored at that moment.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.ui.activity.game.GameRoomActivity;
import com.bririvan.pcddd.ui.adapter.chat.MessageAdapter;
import com.bririvan.pcddd.ui.widget.ResizeListenerLayout;
import com.bririvan.pcddd.ui.widget.chat.ChatControlView;

/**
 * activity_base_game: 1 activity, 146 names, 17 adapter
 */
public class ActivityGameBinding extends BaseBinding {
    public final ResizeListenerLayout resizeLayout;
    public final TextView titleText;
    public final TextView noticeText;
    public final TextView saleText;
    public final RecyclerView messageList;
    public final ChatControlView chatControl;

    public ActivityGameBinding(DataBindingComponent bindingComponent, View root) {
        // Asks the base class for six views, with view 0 being the root, and registers the
        // variable ids 1, 146 and 17; each setter below must pass one of these same ids.
        super(bindingComponent, root, 6, 1, 146, 17);
        resizeLayout = (ResizeListenerLayout) views[0];
        titleText = (TextView) views[1];
        noticeText = (TextView) views[2];
        saleText = (TextView) views[3];
        messageList = (RecyclerView) views[4];
        // The layout manager is set once here rather than in bindViews, so rebinding never
        // replaces it.
        messageList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        chatControl = (ChatControlView) views[5];
    }

    public void setActivity(GameRoomActivity activity) {
        setVariable(1, activity);
    }

    public void setNames(String[] names) {
        setVariable(146, names);
    }

    public void setAdapter(MessageAdapter adapter) {
        setVariable(17, adapter);
    }

    @Override
    protected void bindViews() {
        GameRoomActivity activity = get(1);
        String[] names = get(146);
        MessageAdapter adapter = get(17);
        // Example: names {"A", "B"} gives "A · B"; a null array clears the title.
        titleText.setText(names == null ? null : TextUtils.join(" · ", names));
        if (activity != null) {
            // 不在开售时间时显示开售时间
            saleText.setText(activity.getSaleTimeText());
            // Hidden while betting is open and shown otherwise; with a null activity the sale line
            // keeps its last text and visibility.
            saleText.setVisibility(activity.isBetEnabled() ? View.GONE : View.VISIBLE);
        }
        // Both listeners are the activity itself, and a null activity is passed through as is.
        chatControl.setSendListener(activity);
        chatControl.setBetListener(activity);
        // The identity check skips re-attaching the same adapter on every rebind.
        if (messageList.getAdapter() != adapter) {
            messageList.setAdapter(adapter);
        }
    }

    public static ActivityGameBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityGameBinding(bindingComponent, view);
    }
}
