package com.dalnolor.healthcare.womancalendar;

/** Random-access byte source: bulk and single-byte reads at an absolute position; -1 marks the end. */
public interface ByteSource {
    long length();

    int read(long position, byte[] bytes, int offset, int length);

    int readByte(long position);

    void close();
}
