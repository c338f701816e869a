/*
 * Writes to a file opened read-write, buffering writes through a stream on the same descriptor so
 * they land at the RandomAccessFile position; seek and sync flush the buffer first.
 */
package com.framework.download.storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileSink implements FileSink {

    private final RandomAccessFile randomAccessFile;

    private final FileDescriptor fileDescriptor;

    private final BufferedOutputStream bufferedOut;

    /**
     * Private; callers get instances from open. Mode rw creates the file when it is absent.
     */
    private RandomAccessFileSink(File file) throws IOException {
        randomAccessFile = new RandomAccessFile(file, "rw");
        fileDescriptor = randomAccessFile.getFD();//建立一个和文件的连接等同于文件描述符。
        bufferedOut = new BufferedOutputStream(new FileOutputStream(
                randomAccessFile.getFD()));//用文件描述符创建了一个连到文件的FileOutputStream
    }

    @Override
    public void sync() throws IOException {
        // Buffered bytes must reach the descriptor before the OS is asked to force them to the
        // device.
        bufferedOut.flush();
        fileDescriptor.sync();
    }

    @Override
    public void close() throws IOException {
        // Closing the buffer first writes any pending bytes while the descriptor is still open.
        bufferedOut.close();
        randomAccessFile.close();
    }

    @Override
    public void write(byte[] data, int offset, int count) throws IOException {
        bufferedOut.write(data, offset, count);
    }

    @Override
    public void seek(long position) throws IOException {
        // Without this flush, buffered bytes would be written after the move: 100 bytes still
        // buffered and then seek(0) would land them at offset 0.
        bufferedOut.flush();
        randomAccessFile.seek(position);
    }

    public static FileSink open(File file) throws IOException {
        return new RandomAccessFileSink(file);
    }
}
