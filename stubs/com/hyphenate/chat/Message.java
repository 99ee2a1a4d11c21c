// Stand-in for the helpdesk SDK's chat message (com.hyphenate.chat.Message): a text line of the
// visitor's conversation, sent by the visitor or received from the agent.
package com.hyphenate.chat;

public class Message {
    private final String body;
    private final boolean received;

    Message(String body, boolean received) {
        this.body = body;
        this.received = received;
    }

    public String getBody() {
        return body;
    }

    public boolean isReceived() {
        return received;
    }
}
