package app.util.codec;

/**
 * Reorders a 40-character id by the positions in ShuffleTable and splits the result into a
 * 32-character digest and an 8-character checksum (see SplitKeyPair.parse).
 */
public class IdEncoder {

    /**
     * Shorter input is padded on the left with '0' to 40 characters; longer input is rejected by
     * SplitKeyPair.parse. With restore true the shuffle is undone (character i goes back to
     * position order[i]), otherwise character i is taken from position order[i].
     */
    public SplitKeyPair encode(String raw, boolean restore) {
        String value = StringPadder.padLeft(raw, ShuffleTable.order.length, '0');
        SplitKeyPair pair = new SplitKeyPair();
        if (value.length() != ShuffleTable.order.length) {
            pair.parse(value);
            return pair;
        }
        char[] out = new char[value.length()];
        for (int i = 0; i < ShuffleTable.order.length; i++) {
            int pos = ShuffleTable.order[i] - 1;
            if (restore) {
                out[pos] = value.charAt(i);
            } else {
                out[i] = value.charAt(pos);
            }
        }
        pair.parse(new String(out));
        return pair;
    }
}
