/*
 * Wraps another RequestBody so that the bytes it writes pass through a counting sink. Each time
 * another hundredth of the content length has been sent, it emits a ProgressInfo wrapped in an
 * IResponse. writeTo builds the counting chain fresh on every call and resets the counter.
 * contentLength is cached across calls and also feeds the sink's step size. Bytes are only counted
 * once flushed is set, that is, from the second writeTo onward.
 */
package c.d.c.f.progress;

import app.core.crash.Logger;

import com.framework.lib.net.model.IResponse;
import com.framework.net.MediaType;
import com.framework.net.RequestBody;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    // ------------------------------------------------------- //
    // Fields
    // ------------------------------------------------------- //

    private RequestBody delegate;
    /**
     * 实际请求的Content-Length 字节流
     */
    private long cachedLength = 0;
    /**
     * 实际写入的字节流
     */
    private long bytesWritten = 0;
    /**
     * 首次 writeTo 完成后才开始统计进度
     */
    private boolean flushed;
    /**
     * Receives each progress event through onNext and is not completed or errored in this class.
     */
    private ObservableEmitter<IResponse> emitter;

    // ------------------------------------------------------- //
    // Constructors
    // ------------------------------------------------------- //

    private ProgressRequestBody() {
    }

    public ProgressRequestBody(RequestBody requestBody, ObservableEmitter<IResponse> emitter) {
        delegate = requestBody;
        this.emitter = emitter;
    }

    // ------------------------------------------------------- //
    // Methods
    // ------------------------------------------------------- //

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            // A zero result is never cached, so a delegate that reports zero is asked again on
            // every call.
            if (cachedLength == 0) {
                cachedLength = delegate.contentLength();
            }
            return cachedLength;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sink's step calculation turns this -1 into a step of one byte, so every write that
        // adds bytes emits an event.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        bytesWritten = 0;
        // Okio.buffer hands the delegate's bytes to the forwarding sink in chunks, and the flush
        // below pushes any remainder through before flushed is set.
        BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
        flushed = true;
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {

            // lastCount and step start fresh for every writeTo, and bytesWritten is reset at the
            // start of each writeTo.
            private long lastCount = 0;
            long step;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                if (flushed) {
                    bytesWritten += byteCount;

                    if (step <= 0) {
                        // For 5000 bytes the step is 50. For lengths under 100, or -1, the
                        // division gives 0, which is raised to 1.
                        step = Math.max(contentLength() / 100, 1);//将实际请求的长划分为100份
                    }

                    // With a step of 50, 120 bytes written gives curCount 2. An event fires only
                    // when this count passes the last emitted one, so a single large write
                    // spanning several steps still emits once.
                    long curCount = bytesWritten / step;

                    Logger.log(ProgressRequestBody.class.getName(), new Object[]{"mLastCount:" + lastCount + " curCount:" + curCount});

                    if (lastCount < curCount) {
                        lastCount = curCount;
                        emitter.onNext(new IResponse<ProgressInfo>(new ProgressInfo(contentLength(), bytesWritten)));
                    }
                }
            }
        };
    }
}
