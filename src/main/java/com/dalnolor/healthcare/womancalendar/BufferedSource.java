package com.dalnolor.healthcare.womancalendar;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Buffered reading over a DataSource; the reads that declare EOFException throw it when too few
 * bytes remain.
 */
public interface BufferedSource extends DataSource, ReadableByteChannel {
    DataBuffer buffer();

    InputStream inputStream();

    long indexOfBuffer(DataBuffer buffer);

    long indexOfByteString(ByteData byteString);

    /**
     * Reports availability as a boolean, while require signals the same condition by throwing
     * EOFException.
     */
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    String readString(Charset charset);

    ByteData readByteString(long byteCount) throws EOFException;

    long readDecimalLong() throws EOFException;

    boolean exhausted();

    byte[] readByteArray();

    void skip(long byteCount) throws EOFException;

    /**
     * Returns an int chosen from the given options.
     */
    int select(SelectOptions options);
}
