/*
 * Feeds chat room messages to a RecyclerView with three row types: 0 for system, notice and
 * bet-reminder messages, 1 for other members and 2 for the current user. Self rows reuse the
 * member layout, mirrored when the holder is created. Binding turns the user's own bet strings
 * into readable text, marks failed sends for a resend tap, and gives room owners a long-press
 * GagDialog on other members' messages.
 */
package com.bririvan.pcddd.ui.adapter.chat;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.bean.chat.IMMessage;
import com.bririvan.pcddd.bean.chat.MessageType;
import com.bririvan.pcddd.config.view.ImageLoader;
import com.bririvan.pcddd.databinding.ChatNameBinding;
import com.bririvan.pcddd.databinding.ChatTimeBinding;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.net.im.XmppClient;
import com.bririvan.pcddd.ui.widget.dialog.gag.GagDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室消息: 系统提示居中, 自己的消息在右, 他人的在左; 投注显示为期号, 玩法及金额.
 * 发送失败的消息点击重发; 房主长按他人的消息可禁言或封禁
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final List<IMMessage> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final XmppClient client;
    /**
     * Set when the adapter is attached; showMessage scrolls it, so showMessage must not run before
     * attachment.
     */
    private RecyclerView list;

    public MessageAdapter(XmppClient client) {
        this.client = client;
    }

    /** 不通知, 由调用者通知. 其他线程收到的消息在主线程加入, 先于调用者随后在主线程的通知 */
    public void addMessage(final IMMessage message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            messages.add(message);
        } else {
            handler.post(() -> messages.add(message));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    /** 在主线程加入一条消息并滚动到它 */
    public void showMessage(IMMessage message) {
        messages.add(message);
        // The new item is last: with 10 messages already present, it is inserted at position 10
        // and scrolled to.
        notifyItemInserted(messages.size() - 1);
        list.scrollToPosition(messages.size() - 1);
    }

    public void addMessages(int index, List<IMMessage> list) {
        if (list != null) {
            // index must lie between 0 and the current size; 0 puts the whole batch above every
            // existing row.
            messages.addAll(index, list);
            notifyItemRangeInserted(index, list.size());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = messages.get(position);
        int type = message.getMessagetype();
        if (type == MessageType.SYSTEM || type == MessageType.SYSTEM_NOTICE || type == MessageType.BET_REMIND) {
            return 0;
        }
        User.Data user = UserManager.getInstance().getUser();
        // A message counts as the user's own by its type, or else by its member id matching the
        // logged-in user's id, compared as strings; with no user, only the type decides.
        boolean self = type == MessageType.CHAT_SELF || type == MessageType.BET_SELF
                || user != null && String.valueOf(user.getMemberid()).equals(message.getMemberid());
        return self ? 2 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 0 ? R.layout.item_chat_system : R.layout.item_chat_message, parent, false);
        if (viewType == 2) {
            // 自己的消息: 头像在右, 内容靠右
            ViewGroup row = (ViewGroup) view;
            // The member layout starts with the avatar; moving it to the end leaves the text
            // column at index 0, and swapping the left and right padding mirrors its spacing.
            View avatar = row.getChildAt(0);
            row.removeView(avatar);
            row.addView(avatar);
            LinearLayout column = (LinearLayout) row.getChildAt(0);
            column.setGravity(Gravity.END);
            column.setPadding(column.getPaddingRight(), 0, column.getPaddingLeft(), 0);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final IMMessage message = messages.get(position);
        String text = message.getContent();
        int type = message.getMessagetype();
        if (type == MessageType.BET_SELF && text != null && text.split("@").length > 2) {
            // issue@rolename@money@playid@odds@ruleid
            String[] bet = text.split("@");
            text = "【" + bet[0] + "期】 投注 " + bet[1] + " " + bet[2] + "元";
        }
        // Rows without a name binding show only the text and skip the avatar, time and click
        // handling.
        if (holder.name == null) {
            holder.content.setText(text);
            return;
        }
        holder.name.setMessage(message);
        holder.name.executePendingBindings();
        holder.time.setMessage(message);
        holder.time.executePendingBindings();
        ImageLoader.loadUrlTransformedDefault(holder.avatar, message.getPicurl(), holder.defaultHead, holder.defaultHead, 0, 0, 0, 0);
        // Failed messages get a red resend hint; other rows get black text and a null click
        // listener, so a recycled holder doesn't keep an old failed state or handler.
        holder.content.setText(message.isSendFailed() ? text + "  (发送失败, 点击重发)" : text);
        holder.content.setTextColor(message.isSendFailed() ? Color.RED : Color.BLACK);
        holder.content.setOnClickListener(!message.isSendFailed() ? null : v -> {
            // Resending goes through the same client, then every row is redrawn so that any state
            // change made by send shows.
            client.send(message);
            notifyDataSetChanged();
        });
        // 房主长按他人的消息: 禁言或封禁该成员
        User.Data user = UserManager.getInstance().getUser();
        // Long press is offered only on type 1 rows and only when the current user's
        // getIsRoomOwner() is 1; otherwise the listener is cleared, for the same recycling reason.
        holder.content.setOnLongClickListener(getItemViewType(position) != 1 || user == null || user.getIsRoomOwner() != 1 ? null : v -> {
            new GagDialog(v.getContext(), client, this, message).show();
            return true;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final ImageView avatar;
        final ChatNameBinding name;
        final ChatTimeBinding time;
        final Drawable defaultHead;

        Holder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.content);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            View nameView = view.findViewById(R.id.name);
            // When the layout has no R.id.name view, both name and time stay null, and
            // onBindViewHolder uses that null to take the plain text path.
            name = nameView == null ? null : ChatNameBinding.bind(nameView, null);
            time = nameView == null ? null : ChatTimeBinding.bind(view.findViewById(R.id.time), null);
            defaultHead = view.getResources().getDrawable(R.drawable.default_head);
        }
    }
}
