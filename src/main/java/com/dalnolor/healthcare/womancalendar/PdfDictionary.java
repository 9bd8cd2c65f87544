package com.dalnolor.healthcare.womancalendar;

import com.itextpdf.text.pdf.PdfLiteral;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfRectangle;
import com.itextpdf.text.pdf.PdfStream;

/**
 * Dictionary with stream content built from a {@link PdfSource}.
 */
public final class PdfDictionary extends PdfStream {

	/**
	 * A shortcut for a <code>1</code> value.
	 */
	public static final PdfNumber ONE;

	/**
	 * The identity matrix, used when the source has no matrix of its own.
	 */
	public static final PdfLiteral IDENTITY_MATRIX;

	static {
		ONE = new PdfNumber(1);
		IDENTITY_MATRIX = new PdfLiteral("[1 0 0 1 0 0]");
	}

	/**
	 * Builds a Form XObject dictionary from the source's resources, bounds, optional group and
	 * matrix, and stream content.
	 */
	public PdfDictionary(PdfSource source, int objectNumber) {
		put(PdfName.TYPE, PdfName.XOBJECT);
		put(PdfName.SUBTYPE, PdfName.FORM);
		put(PdfName.RESOURCES, source.getResources());
		put(PdfName.BBOX, new PdfRectangle(source.bounds));
		put(PdfName.FORMTYPE, ONE);
		if (source.group != null) {
			put(PdfName.GROUP, source.group.prepare());
		}
		if (null == source.matrix)
			put(PdfName.MATRIX, IDENTITY_MATRIX);
		else
			put(PdfName.MATRIX, source.matrix);

		// finish() must run before toByteArray(), so LENGTH counts the complete content.
		source.finish();
		bytes = source.content.toByteArray();
		put(PdfName.LENGTH, new PdfNumber(bytes.length));
		// Extra entries are copied into entries after all the standard keys.
		if (null != source.extraEntries)
			putAll(source.extraEntries);
		flateCompress(objectNumber);
	}
}
