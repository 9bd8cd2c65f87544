package com.dalnolor.healthcare.womancalendar;

/**
 * Dictionary with stream content built from a {@link PdfSource}.
 */
public final class PdfDictionary extends PdfObject {

	/**
	 * A shortcut for a <code>1</code> value.
	 */
	public static final PdfNumber MAX_VALUE_NUMBER;

	/**
	 * The identity matrix, used when the source has no matrix of its own.
	 */
	public static final PdfString IDENTITY_MATRIX;

	static {
		new PdfNumber(0);
		MAX_VALUE_NUMBER = new PdfNumber(1);
		IDENTITY_MATRIX = new PdfString("[1 0 0 1 0 0]");
	}

	/**
	 * Builds a Form XObject dictionary from the source's resources, bounds, optional group and
	 * matrix, and stream content.
	 */
	public PdfDictionary(PdfSource source, int objectNumber) {
		put(ComponentKey.TYPE, ComponentKey.XOBJECT);
		put(ComponentKey.SUBTYPE, ComponentKey.FORM);
		put(ComponentKey.RESOURCES, source.getResources());
		put(ComponentKey.BBOX, new PdfReference(source.bounds));
		put(ComponentKey.FORM_TYPE, MAX_VALUE_NUMBER);
		if (source.group != null) {
			source.group.prepare();
			put(ComponentKey.GROUP, null);
		}
		if (null == source.matrix)
			put(ComponentKey.MATRIX, IDENTITY_MATRIX);
		else
			put(ComponentKey.MATRIX, source.matrix);

		// finish() must run before toByteArray(), so LENGTH counts the complete content.
		source.finish();
		bytes = source.content.toByteArray();
		put(ComponentKey.LENGTH, new PdfNumber(bytes.length));
		// Extra entries are copied into entries after all the standard keys.
		if (null != source.extraEntries)
			entries.putAll(source.extraEntries.entries);
		setObjectNumber(objectNumber);
	}
}
