package com.bririvan.service.callback;

import com.hyphenate.chat.ChatManager;

/**
 * Listener for messages arriving from the agent; onMessage gets each batch.
 */
public abstract class MessageListener implements ChatManager.MessageListener {
}
