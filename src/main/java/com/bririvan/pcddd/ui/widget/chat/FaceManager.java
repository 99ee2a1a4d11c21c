/*
 * Supplies the fixed chat emoji set: getFaces hands every caller the same 24-entry list, in
 * display order.
 */
package com.bririvan.pcddd.ui.widget.chat;

import java.util.Arrays;
import java.util.List;

/**
 * 聊天表情
 */
public class FaceManager {
    private static final List<String> FACES = Arrays.asList("😀", "😁", "😂", "😃", "😉", "😊", "😎", "😍",
            "😘", "😜", "😝", "😏", "😒", "😞", "😢", "😭", "😡", "😱", "😴", "👍", "👏", "🙏", "💰", "🎉");

    public static List<String> getFaces() {
        return FACES;
    }
}
