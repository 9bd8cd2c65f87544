/*
 * With a null factory, writing goes to the base writer. Otherwise, when the factory has no active
 * writer, the writer stored under the null key becomes the active writer.
 */
package com.dalnolor.healthcare.womancalendar;

import java.io.OutputStream;

public final class ResponseStreamWriter extends BaseStreamWriter {
	@Override
	public final void write(PdfWriterFactory factory, OutputStream os) {
		if (factory == null) {
			super.write(null, os);
			return;
		}
		// pick the default writer when none is active yet
		if (factory.activeWriter == null) {
			ObjectWriter defaultWriter = factory.writers.get(null);
			if (defaultWriter == null) {
				throw null;
			}
			factory.activeWriter = defaultWriter;
		}
		throw null;
	}
}
