package com.dalnolor.healthcare.womancalendar;

/**
 * Caches one window of the source to serve single-byte reads. Bulk reads go straight to the
 * source.
 */
public final class BufferedByteSource implements ByteSource {

    public final byte[] buffer;
    // Range of source positions currently held in buffer.
    public long cachedEnd = -1;
    public long cachedStart = -1;
    public final ByteSource source;

    public BufferedByteSource(ByteSource source) {
        this.source = source;
        // The buffer is a quarter of the source length, clamped to 1..4096. For example, 10000
        // bytes gives 2500 and 100 gives 25.
        this.buffer = new byte[((int) Math.min(Math.max(source.length() / 4, 1), 4096))];
        this.cachedStart = -1;
        this.cachedEnd = -1;
    }

    @Override
    public final long length() {
        return this.source.length();
    }

    @Override
    public final int read(long position, byte[] bytes, int offset, int length) {
        return this.source.read(position, bytes, offset, length);
    }

    @Override
    public final void close() {
        this.source.close();
        // Resetting to -1 makes the next readByte refill the buffer.
        this.cachedStart = -1;
        this.cachedEnd = -1;
    }

    @Override
    public final int readByte(long position) {
        // cachedEnd is inclusive. A miss refills the buffer starting at position.
        if (position < this.cachedStart || position > this.cachedEnd) {
            ByteSource source = this.source;
            byte[] bytes = this.buffer;
            int count = source.read(position, bytes, 0, bytes.length);
            if (count == -1) {
                return -1;
            }

            this.cachedStart = position;
            this.cachedEnd = ((long) count) + position - 1;
        }

        // Masking with 255 yields 0..255, so a byte value never equals the -1 end marker.
        return this.buffer[(int) (position - this.cachedStart)] & 255;
    }

}
