/*
 * Holds the total byte length of a request body and how many bytes have been written so far, both
 * set only by the constructor. ProgressRequestBody creates one each time progress passes another
 * step and emits it inside an IResponse. toString prints both values.
 */
package c.d.c.f.progress;

public class ProgressInfo {
    // ------------------------------------------------------- //
    // Fields
    // ------------------------------------------------------- //

    private long contentLength;//内容的字节流长度
    private long curLength;//当前已传输的长度

    // ------------------------------------------------------- //
    // Constructors
    // ------------------------------------------------------- //

    public ProgressInfo(long contentLength, long curLength) {
        this.contentLength = contentLength;
        this.curLength = curLength;
    }

    // ------------------------------------------------------- //
    // Methods
    // ------------------------------------------------------- //

    @Override
    public String toString() {
        return "ProgressInfo{" +
                "contentLength=" + contentLength +
                ", curLength=" + curLength +
                '}';
    }
}
