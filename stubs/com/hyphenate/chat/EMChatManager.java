// Stand-in for the Hyphenate chat SDK's EMChatManager: keeps each conversation's messages in memory,
// by the other party's IM name.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, List<String>> conversations = new HashMap<>();

    /**
     * The messages of the conversation with username, made empty on first use. The chat screen
     * adds what it sends to this list.
     */
    public List<String> getConversation(String username) {
        List<String> messages = conversations.get(username);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(username, messages);
        }
        return messages;
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        conversations.remove(username);
        return true;
    }
}
