// Stand-in for the helpdesk SDK's chat manager (com.hyphenate.chat.ChatManager): keeps the
// visitor's one conversation with the agent and hands the agent's lines to the listeners.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Message> messages = new ArrayList<>();

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation, oldest first; the agent reads the visitor's lines here.
     */
    public List<Message> getMessages() {
        return messages;
    }

    public void sendMessage(String text) {
        messages.add(new Message(text, false));
    }

    /**
     * The agent's side: a line from the agent joins the conversation and reaches every listener.
     */
    public void receiveMessage(String text) {
        List<Message> arrived = Collections.singletonList(new Message(text, true));
        messages.addAll(arrived);
        for (MessageListener listener : listeners) {
            listener.onMessage(arrived);
        }
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);
    }
}
