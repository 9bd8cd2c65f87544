package com.dalnolor.healthcare.womancalendar;

import okhttp3.MediaType;
import okio.Buffer;

/**
 * Content with a content type and an optional length.
 */
public abstract class DataSource {

	public static final class DataSourceFactory {

		/**
		 * Returns a new {@link ByteReader} over
		 * {@code content[offset...offset + byteCount]}. The byte array is not
		 * copied.
		 */
		public static ByteReader create(final byte[] content,
				final MediaType contentType, final int offset,
				final int byteCount) {
			// Bounds are checked in long so that offset + byteCount cannot overflow. A negative
			// offset or count makes (start | count) negative. With length 10, offset 8 and count
			// 3, 10 - 8 = 2 < 3, so it throws.
			long length = content.length;
			long start = offset;
			long count = byteCount;
			if ((start | count) < 0L || start > length || length - start < count) {
				throw new ArrayIndexOutOfBoundsException();
			}
			// Here byteCount comes before offset.
			return new ByteReader(contentType, content, byteCount, offset);
		}
	}

	public static final DataSourceFactory FACTORY = new DataSourceFactory();

	/**
	 * Returns the content type.
	 */
	public abstract MediaType getContentType();

	/**
	 * Returns the number of bytes written by writeTo; -1 unless overridden.
	 */
	public long getLength() {
		// -1 means the length is unknown.
		return -1;
	}

	public abstract void writeTo(Buffer writer);
}
