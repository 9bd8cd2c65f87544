/*
 * A DataSource over a slice of a byte array. It reports the given content type and byteCount as
 * its length, and writes exactly that slice to an Okio Buffer. The array is held by reference, so
 * later changes to it show up in what is written.
 */
package com.dalnolor.healthcare.womancalendar;

import okhttp3.MediaType;
import okio.Buffer;

/** Content taken from {@code content[offset...offset + byteCount]} of a byte array, not copied. */
public final class ByteReader extends DataSource {
    public final MediaType contentType;
    public final byte[] content;
    public final int byteCount;
    public final int offset;

    /**
     * byteCount comes before offset, so (type, bytes, 10, 4) covers bytes[4] through bytes[13].
     */
    public ByteReader(MediaType contentType, byte[] content, int byteCount, int offset) {
        this.contentType = contentType;
        this.content = content;
        this.byteCount = byteCount;
        this.offset = offset;
    }

    @Override
    public MediaType getContentType() {
        return contentType;
    }

    @Override
    public long getLength() {
        return byteCount;
    }

    @Override
    public void writeTo(Buffer writer) {
        // Okio rejects an offset plus byteCount past the array's end with an
        // ArrayIndexOutOfBoundsException.
        writer.write(content, offset, byteCount);
    }
}
