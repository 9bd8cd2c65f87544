/*
 * Declares buffered read operations over an okio Source that is also usable as an NIO
 * ReadableByteChannel, with an exposed Buffer and an InputStream view.
 */
package com.dalnolor.healthcare.womancalendar;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;

/**
 * Buffered reading over a Source; the reads that declare EOFException throw it when too few
 * bytes remain.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    InputStream inputStream();

    long indexOfBuffer(Buffer buffer);

    long indexOfByteString(ByteString byteString);

    /**
     * Reports with a boolean whether byteCount bytes can be had, while require below reports a
     * shortfall by throwing EOFException instead.
     */
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    /**
     * Unlike the other read methods here, this one and readByteArray declare no EOFException.
     */
    String readString(Charset charset);

    ByteString readByteString(long byteCount) throws EOFException;

    long readDecimalLong() throws EOFException;

    boolean exhausted();

    byte[] readByteArray();

    void skip(long byteCount) throws EOFException;

    int select(Options options);
}
