/*
 * Customer-service chat screen. It shows the chat manager's message list, sends typed text through
 * the chat manager, and redraws whenever messages arrive or are sent. The listener is added in
 * onCreate and removed in onDestroy, which also clears isRunning.
 */
package com.bririvan.service.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.service.R;
import com.bririvan.service.callback.MessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;

import java.util.List;

/**
 * Text chat with the customer-service agent. isRunning is true while an instance is alive, so
 * ChatService starts no second copy.
 */
public class CustomServiceActivity extends Activity {
    public static boolean isRunning;

    private final ChatManager chatManager = ChatClient.getInstance().chatManager();
    /**
     * Fetched once when the activity is built; the adapter and refresh read only this reference.
     */
    private final List<Message> messages = chatManager.getMessages();
    private RecyclerView recyclerView;
    private EditText editText;

    private final MessageListener messageListener = new MessageListener() {
        @Override
        public void onMessage(List<Message> arrived) {
            // The redraw is posted to the UI thread, since RecyclerView may only be touched there;
            // the arrived batch itself is not used.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    // Agent lines use the "other" row, the visitor's own lines the "self" row.
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // The layout id itself is the view type, so onCreateViewHolder can inflate viewType
            // directly.
            return messages.get(position).isReceived() ? R.layout.hsc_service_item_chat_other_text
                    : R.layout.hsc_service_item_chat_self_text;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous holder suffices because binding looks the text view up each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.message_content)).setText(messages.get(position).getBody());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        setContentView(R.layout.hsc_service_activity_custom_service);
        editText = (EditText) findViewById(R.id.editText);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                // Blank or whitespace-only input is ignored and the field keeps its text.
                if (!TextUtils.isEmpty(text)) {
                    chatManager.sendMessage(text);
                    editText.setText("");
                    // Redraws right after sending rather than waiting for a listener call.
                    refresh();
                }
            }
        });
        // The listener is added before the first refresh, so arrivals during setup still trigger a
        // redraw.
        chatManager.addMessageListener(messageListener);
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // Scrolls to the last index so the newest message stays in view; with three messages that
        // is position 2.
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops redraw posts to a destroyed screen.
        chatManager.removeMessageListener(messageListener);
        isRunning = false;
    }
}
