/*
 * Builds an axial (type 2) PDF shading between two colors of the same kind. createShading checks
 * the colors and converts each to a component array. It then writes a type 2 interpolation
 * function into the writer's body. Last, it fills a shading dictionary with the color space, the
 * end point coordinates, a reference to that function and the extend flags. The returned instance
 * holds the dictionary and the writer, and for spot and DeviceN colors also a color space added
 * through the writer.
 */
package com.dalnolor.healthcare.womancalendar;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.error_messages.MessageLocalization;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.DeviceNColor;
import com.itextpdf.text.pdf.ExtendedColor;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfBoolean;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.SpotColor;

import java.io.IOException;

public final class ShadingPatternFactory {
    public BaseStreamWriter shadingRef;
    /**
     * Filled by createShading; this class never writes the dictionary itself to the body.
     */
    public PdfDictionary shadingDict;
    public PdfWriterFactory writer;
    /**
     * Set only for spot and DeviceN colors and null for the other color types.
     */
    public ColorSpaceDetails colorSpaceRef;

    /**
     * Picks components by ExtendedColor type: RGB channels scaled from 0–255 to 0–1 (red 255 gives
     * 1.0, 128 gives about 0.502), one gray value, four CMYK values, one spot tint, or the DeviceN
     * tints; any other type throws.
     */
    public static float[] toColorComponents(BaseColor color) {
        switch (ExtendedColor.getType(color)) {
            case 0:
                return new float[]{color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f};
            case 1:
                return new float[]{((GrayColor) color).getGray()};
            case 2:
                CMYKColor cmyk = (CMYKColor) color;
                return new float[]{cmyk.getCyan(), cmyk.getMagenta(), cmyk.getYellow(), cmyk.getBlack()};
            case 3:
                SpotColor spotColor = (SpotColor) color;
                return new float[]{spotColor.getTint()};
            case 6:
                DeviceNColor deviceNColor = (DeviceNColor) color;
                return deviceNColor.getTints();
            default:
                throw new IllegalArgumentException(MessageLocalization.getComposedMessage("a.tiling.or.shading.pattern.cannot.be.used.as.a.color.space.in.a.shading.pattern"));
        }
    }

    /**
     * Both colors must share one type, spot colors must share the same PdfSpotColor object, and
     * neither may be a pattern or shading color; a failed check throws IllegalArgumentException
     * before anything is written.
     */
    public static ShadingPatternFactory createShading(PdfWriterFactory writer, float x0, float y0, float x1, float y1, BaseColor c0, BaseColor c1) {
        int colorType = ExtendedColor.getType(c0);
        if (colorType != ExtendedColor.getType(c1)) {
            throw new IllegalArgumentException(MessageLocalization.getComposedMessage("both.colors.must.be.of.the.same.type"));
        }
        if (colorType == 3) {
            SpotColor spotColor1 = (SpotColor) c0;
            SpotColor spotColor2 = (SpotColor) c1;
            // Compared by reference, so two equal but separate spot color objects are rejected;
            // only the tint may differ.
            if (spotColor1.getPdfSpotColor() != spotColor2.getPdfSpotColor()) {
                throw new IllegalArgumentException(MessageLocalization.getComposedMessage("the.spot.color.must.be.the.same.only.the.tint.can.vary"));
            }
        }

        if (colorType == 4 || colorType == 5) {
            throw new IllegalArgumentException(MessageLocalization.getComposedMessage("a.tiling.or.shading.pattern.cannot.be.used.as.a.color.space.in.a.shading.pattern"));
        }
        float[] c0comp = toColorComponents(c0);
        float[] c1comp = toColorComponents(c1);

        // TYPE 2 FUNCTION
        PdfDictionary function = new PdfDictionary();
        function.put(PdfName.FUNCTIONTYPE, new PdfNumber(2));
        function.put(PdfName.DOMAIN, new PdfArray(new float[]{0, 1}));
        if (c0comp != null) {
            function.put(PdfName.C0, new PdfArray(c0comp));
        }
        if (c1comp != null) {
            function.put(PdfName.C1, new PdfArray(c1comp));
        }
        // With domain [0, 1] and exponent 1 the function interpolates linearly: for gray 0.2 and
        // 0.8, t = 0.5 gives 0.5.
        function.put(PdfName.N, new PdfNumber(1.0f));

        // shading dictionary
        float[] coords = new float[]{x0, y0, x1, y1};
        // Both flags are fixed to true, so the shading goes on past both end points and the Extend
        // entry below is always written as [true true].
        boolean[] extend = new boolean[]{true, true};
        ShadingPatternFactory sp = new ShadingPatternFactory(writer);
        sp.shadingDict = new PdfDictionary();
        sp.shadingDict.put(PdfName.SHADINGTYPE, new PdfNumber(2));
        PdfObject colorSpace = PdfName.DEVICERGB;
        // Types 0 to 6 each match a case here; any other type has already thrown inside
        // toColorComponents.
        switch (ExtendedColor.getType(c0)) {
            case 0:
                colorSpace = PdfName.DEVICERGB;
                break;
            case 1:
                colorSpace = PdfName.DEVICEGRAY;
                break;
            case 2:
                colorSpace = PdfName.DEVICECMYK;
                break;
            case 3:
                // Spot and DeviceN colors use a color space added through the writer; the
                // dictionary gets its reference and colorSpaceRef keeps the details.
                sp.colorSpaceRef = sp.writer.addColorSpace();
                colorSpace = sp.colorSpaceRef.reference;
                break;
            case 4:
            case 5:
                throw new IllegalArgumentException(MessageLocalization.getComposedMessage("a.tiling.or.shading.pattern.cannot.be.used.as.a.color.space.in.a.shading.pattern"));
            case 6:
                sp.colorSpaceRef = sp.writer.addColorSpace();
                colorSpace = sp.colorSpaceRef.reference;
                break;
        }

        sp.shadingDict.put(PdfName.COLORSPACE, colorSpace);
        sp.shadingDict.put(PdfName.COORDS, new PdfArray(coords));
        try {
            // Writes the function into the body now, so the dictionary can hold its indirect
            // reference; an IOException is rethrown unchecked as ExceptionConverter.
            sp.shadingDict.put(PdfName.FUNCTION, writer.addToBody(function).getIndirectReference());
        } catch (IOException e) {
            throw new ExceptionConverter(e);
        }
        if (extend[0] || extend[1]) {
            PdfArray array = new PdfArray(extend[0] ? PdfBoolean.PDFTRUE : PdfBoolean.PDFFALSE);
            array.add(extend[1] ? PdfBoolean.PDFTRUE : PdfBoolean.PDFFALSE);
            sp.shadingDict.put(PdfName.EXTEND, array);
        }
        return sp;
    }

    /**
     * Stores only the writer; shadingDict stays null until createShading fills it.
     */
    public ShadingPatternFactory(PdfWriterFactory writer) {
        this.writer = writer;
    }

}
