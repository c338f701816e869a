/*
 * Destination for downloaded bytes: write at the current position, seek to move it, sync to
 * storage, close to release.
 */
package com.framework.download.storage;

import java.io.IOException;

public interface FileSink {

    public void sync() throws IOException;

    public void seek(long position) throws IOException, IllegalAccessException;

    public void close() throws IOException;

    public void write(byte[] data, int offset, int count) throws IOException;
}
