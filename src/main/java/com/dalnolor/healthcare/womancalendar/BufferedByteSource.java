/*
 * Wraps a RandomAccessSource and caches one window of bytes, so repeated single-byte reads come
 * from memory instead of the source. Bulk reads, length and close go straight through to the
 * source.
 */
package com.dalnolor.healthcare.womancalendar;

import com.itextpdf.text.io.RandomAccessSource;
import java.io.IOException;

public final class BufferedByteSource implements RandomAccessSource {

    public final byte[] buffer;
    // Range of source positions currently held in buffer.
    public long cachedEnd = -1;
    public long cachedStart = -1;
    public final RandomAccessSource source;

    public BufferedByteSource(RandomAccessSource source) {
        this.source = source;
        // Buffer size is a quarter of the source length, clamped to 1..4096. For example, length
        // 10000 gives 2500, length 100000 gives 4096, and length 2 gives 1.
        this.buffer = new byte[((int) Math.min(Math.max(source.length() / 4, 1), 4096))];
        this.cachedStart = -1;
        this.cachedEnd = -1;
    }

    @Override
    public final long length() {
        return this.source.length();
    }

    @Override
    public final int get(long position, byte[] bytes, int offset, int length) throws IOException {
        // Bulk reads bypass the cache and do not update it.
        return this.source.get(position, bytes, offset, length);
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
        // Resetting to -1 makes the next get refill the buffer.
        this.cachedStart = -1;
        this.cachedEnd = -1;
    }

    @Override
    public final int get(long position) throws IOException {
        // Any position outside the cached range refills the buffer starting at that position. With
        // the initial -1 range, every position of 0 or more misses.
        if (position < this.cachedStart || position > this.cachedEnd) {
            RandomAccessSource source = this.source;
            byte[] bytes = this.buffer;
            int count = source.get(position, bytes, 0, bytes.length);
            if (count == -1) {
                return -1;
            }

            this.cachedStart = position;
            // For example, position 100 with count 2500 caches positions 100 through 2599.
            this.cachedEnd = ((long) count) + position - 1;
        }

        return this.buffer[(int) (position - this.cachedStart)] & 255;
    }

}
