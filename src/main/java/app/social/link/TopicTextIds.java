/*
 * Holds seven ColorRes2 topic text item ids in a fixed order, read back by zero-based index.
 */
package app.social.link;

import app.res3.ColorRes2;

public class TopicTextIds {
    public static final int[] topicTextItemIds = new int[]{
            ColorRes2.topic_text_item01,
            ColorRes2.topic_text_item02,
            ColorRes2.topic_text_item03,
            ColorRes2.topic_text_item04,
            ColorRes2.topic_text_item05,
            ColorRes2.topic_text_item06,
            ColorRes2.topic_text_item07};

    /**
     * The index must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static int getTopicTextItemId(int i) {
        return topicTextItemIds[i];
    }
}
