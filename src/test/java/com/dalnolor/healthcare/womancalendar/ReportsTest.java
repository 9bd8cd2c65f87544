/*
 * Checks the report hub, the three chart screens and the PDF export against periods and daily
 * readings stored on fixed days counted from one base day. Two Robolectric shadows replace
 * PdfRenderer and its Page, so the export's preview can open a blank 595 × 842 page, and the test
 * can see whether the page and then the renderer were closed. PageEdges reads the written PDF back
 * with iText, collecting its text and the leftmost and rightmost x of everything drawn; the PDF
 * test compares these with a default A4 Document's margins. The remaining helpers store period
 * maps and readings and pull y and x values out of a chart's first data set.
 */
package com.dalnolor.healthcare.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.AllReportAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.ChartCycleAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.ChartTempAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.ChartWeightAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.ExportPdfReportAct;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ExtRenderListener;
import com.itextpdf.text.pdf.parser.LocationTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.Path;
import com.itextpdf.text.pdf.parser.PathConstructionRenderInfo;
import com.itextpdf.text.pdf.parser.PathPaintingRenderInfo;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReportsTest.ShadowPdfRenderer.class, ReportsTest.ShadowPage.class})
public class ReportsTest {

    /**
     * Robolectric has no PdfRenderer (its pdfium is native): open any file as one blank A4 page.
     * As the real one, closing it (which closes the file it was given) fails while a page is open.
     */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        /**
         * Static so the tests can read them without the shadow instance; the constructor sets
         * open, and close clears it only when no page is open.
         */
        static boolean open;
        static boolean pageOpen;
        /**
         * The PdfRenderer being shadowed, handed on to each Page it opens.
         */
        @RealObject PdfRenderer real;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
            // The descriptor is neither read nor kept; only the open flag changes.
            open = true;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            pageOpen = true;
            // Builds a Page through its (renderer, index) constructor, which ShadowPage turns into
            // a no-op.
            return Shadow.newInstance(PdfRenderer.Page.class, new Class[]{PdfRenderer.class, int.class}, new Object[]{real, index});
        }

        @Implementation
        protected void close() {
            // As in the real renderer, closing while a page is open throws, so a preview that
            // closes in the wrong order fails the test.
            if (pageOpen) {
                throw new IllegalStateException("Current page not closed");
            }
            open = false;
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            // 595 × 842 points is A4 in PDF units, so the preview bitmap takes an A4 page's width.
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        /**
         * The bitmap is left blank; the preview is checked only for its size.
         */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
            // Clearing the flag is what lets the renderer's close succeed afterwards.
            ShadowPdfRenderer.pageOpen = false;
        }
    }

    /** Page text, and the leftmost and rightmost x of the lines and boxes drawn on the page. */
    private static class PageEdges extends LocationTextExtractionStrategy implements ExtRenderListener {
        /**
         * Both start past any real coordinate, so the first x seen sets both edges.
         */
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;

        @Override
        public void modifyPath(PathConstructionRenderInfo info) {
            List<Float> d = info.getSegmentData();
            // Segment data is walked in x, y pairs; for a rectangle, i == 2 is its width and
            // height pair.
            for (int i = 0; d != null && i < d.size(); i += 2) {
                // A rectangle is x, y, width, height; other segments are x, y pairs.
                float x = info.getOperation() == PathConstructionRenderInfo.RECT && i == 2 ? d.get(0) + d.get(2) : d.get(i);
                left = Math.min(left, x);
                right = Math.max(right, x);
            }
        }

        @Override
        public Path renderPath(PathPaintingRenderInfo info) {
            // Paths are only measured, never collected, so null is returned.
            return null;
        }

        @Override
        public void clipPath(int rule) {
        }
    }

    private static PeriodDatabaseHelper db() {
        return new PeriodDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Local midnight, the given days after 1 March 2024. */
    private static long day(int offset) {
        // clear drops the current time of day, so each result is a local midnight, and adding DATE
        // steps across month ends; offset 28 is four weeks after the base day.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 1);
        c.add(Calendar.DATE, offset);
        return c.getTimeInMillis();
    }

    /** Stores periods as the period editor does: each start with its length, as days 1..length. */
    private static void storePeriods(int[] starts, int[] lengths) {
        // Starts and lengths are paired by index: starts {0, 28} with lengths {5, 4} give days 0–4
        // numbered 1–5 and days 28–31 numbered 1–4, all saved in one call.
        HashMap<Long, Model_PeriodEdit> map = new HashMap<>();
        for (int p = 0; p < starts.length; p++) {
            for (int d = 0; d < lengths[p]; d++) {
                Model_PeriodEdit edit = new Model_PeriodEdit();
                edit.setPeriodDay(d + 1);
                map.put(day(starts[p] + d), edit);
            }
        }
        db().savePeriodDates(map);
    }

    private static List<Float> values(ChartData data) {
        List<Float> ys = new ArrayList<>();
        // Only the first data set is read; entries is untyped here, hence the cast to Entry.
        for (Object e : data.getDataSetByIndex(0).entries) {
            ys.add(((Entry) e).y);
        }
        return ys;
    }

    private static List<Float> xs(ChartData data) {
        List<Float> xs = new ArrayList<>();
        for (Object e : data.getDataSetByIndex(0).entries) {
            xs.add(((Entry) e).x);
        }
        return xs;
    }

    private static List<Float> floats(float... fs) {
        List<Float> list = new ArrayList<>();
        for (float f : fs) {
            list.add(f);
        }
        return list;
    }

    /** The hub opens the three charts; the cycle chart has a bar per cycle and per period. */
    @Test
    public void reportHubOpensChartsAndCycleChartShowsLengths() {
        // Period starts on days 0, 28 and 58 with lengths 5, 4 and 6.
        storePeriods(new int[]{0, 28, 58}, new int[]{5, 4, 6});
        AllReportAct hub = Robolectric.buildActivity(AllReportAct.class).setup().get();
        hub.findViewById(R.id.tempChartRow).performClick();
        assertEquals(ChartTempAct.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.weightChartRow).performClick();
        assertEquals(ChartWeightAct.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.cycleChartRow).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ChartCycleAct.class.getName(), intent.getComponent().getClassName());

        ChartCycleAct chart = Robolectric.buildActivity(ChartCycleAct.class, intent).setup().get();
        // Days between starts, and 28 for the last cycle, which has no next start.
        assertEquals(floats(28, 30, 28), values(chart.cycleLengthChart.getData()));
        assertEquals(floats(5, 4, 6), values(chart.periodLengthChart.getData()));
        // The x label for index 1 is the second start, day 28, formatted "dd MMMM" in the default
        // locale.
        String secondStart = new SimpleDateFormat("dd MMMM").format(day(28));
        assertEquals(secondStart, chart.cycleLengthChart.getXAxis().labelFormatter.formatValue(1f));
    }

    /** Returning to the chart after an edit replaces the bars of the data set it already has. */
    @Test
    public void cycleChartUpdatesOnResume() {
        storePeriods(new int[]{0, 28}, new int[]{5, 4});
        org.robolectric.android.controller.ActivityController<ChartCycleAct> controller =
                Robolectric.buildActivity(ChartCycleAct.class).setup();
        BarData before = (BarData) controller.get().cycleLengthChart.getData();
        // With starts 0 and 28 there are 28 days between them, and the last cycle gets 28.
        assertEquals(floats(28, 28), values(before));

        // Stored starts become 0, 28 and 60, so the lengths become 28, 60 − 28 = 32 and 28.
        storePeriods(new int[]{0, 28, 60}, new int[]{5, 4, 3});
        controller.pause().resume();
        // The same BarData object is still on the chart: resume replaces the entries of its
        // existing set rather than building new data.
        assertTrue(before == controller.get().cycleLengthChart.getData());
        assertEquals(floats(28, 32, 28), values(before));
        assertEquals(floats(5, 4, 3), values(controller.get().periodLengthChart.getData()));
    }

    // The weight test also stores through saveTemperatureInfo and its chart finds the weights, so
    // this one call writes all four fields.
    private static void storeInfo(int offset, String c, String f, String kg, String lb) {
        Model_Period_Info info = new Model_Period_Info();
        info.setDate("" + day(offset));
        info.setTemperatureInCelsius(c);
        info.setTemperatureInFahrenheit(f);
        info.setWeightInKG(kg);
        info.setWeightInLB(lb);
        db().saveTemperatureInfo(info);
    }

    /** Temperatures on three days make three points, in °F when that unit is chosen. */
    @Test
    public void temperatureChartPlotsDaysInChosenUnit() {
        storeInfo(0, "36.5", "97.7", "", "");
        storeInfo(1, "36.8", "98.2", "", "");
        storeInfo(3, "37.1", "98.8", "", "");
        // false selects °F, so the chart plots the Fahrenheit values.
        new PrefsStore(RuntimeEnvironment.getApplication()).setTempUnit(false);

        ChartTempAct act = Robolectric.buildActivity(ChartTempAct.class).setup().get();
        ChartData data = act.chart.getData();
        assertEquals(floats(97.7f, 98.2f, 98.8f), values(data));
        // Each x is the day's midnight millis converted to float, in stored day order.
        assertEquals(floats(day(0), day(1), day(3)), xs(data));
        assertEquals("Temperature In (°F)", act.unitLabel.getText().toString());
        // x is a float of the day's millis, a minute or two off: the axis still labels the day.
        assertEquals(new SimpleDateFormat("dd MMM").format(day(3)), act.chart.getXAxis().labelFormatter.formatValue(day(3)));
    }

    /** Weights on three days make three points, in kg when that unit is chosen. */
    @Test
    public void weightChartPlotsDaysInChosenUnit() {
        storeInfo(2, "", "", "60.5", "133.4");
        storeInfo(5, "", "", "61.0", "134.5");
        storeInfo(9, "", "", "60.2", "132.7");
        // true selects kg, so the chart plots the kilogram values.
        new PrefsStore(RuntimeEnvironment.getApplication()).setWeightUnit(true);

        ChartWeightAct act = Robolectric.buildActivity(ChartWeightAct.class).setup().get();
        ChartData data = act.chart.getData();
        assertEquals(floats(60.5f, 61.0f, 60.2f), values(data));
        // Days 2, 5 and 9 keep their order and gaps on the x axis.
        assertEquals(floats(day(2), day(5), day(9)), xs(data));
        assertEquals("Weight Unit (KG)", act.unitLabel.getText().toString());
    }

    /**
     * The PDF holds each cycle's start, cycle and period length, and its tables, the footer
     * too, span the page between its margins; the preview closes its page and renderer; Save
     * shares its content URI.
     */
    @Test
    public void pdfReportWrittenPreviewedAndShared() throws Exception {
        // Starts 0, 28 and 58 give two cycles with a known next start, which the text checks below
        // cover.
        storePeriods(new int[]{0, 28, 58}, new int[]{5, 4, 6});
        ExportPdfReportAct act = Robolectric.buildActivity(ExportPdfReportAct.class).setup().get();
        // After setup the preview's renderer is already closed; with the shadows, that can only
        // happen once its page was closed first.
        assertFalse(ShadowPdfRenderer.open);

        // The report is written under the app's private files directory, and the activity keeps
        // that File in pdfFile.
        File file = new File(act.getFilesDir(), "pdfdemo/My_Tracker.pdf");
        assertEquals(file, act.pdfFile);
        PdfReader reader = new PdfReader(file.getPath());
        PageEdges page = new PageEdges();
        String text = PdfTextExtractor.getTextFromPage(reader, 1, page);
        reader.close();
        Document a4 = new Document();
        // The drawn lines and boxes reach the default Document's left and right margins to within
        // 0.01 point, so the tables and footer span the full text width.
        assertEquals(a4.left(), page.left, 0.01f);
        assertEquals(a4.right(), page.right, 0.01f);
        SimpleDateFormat format = new SimpleDateFormat("MMM dd");
        // A row reads start to the day before the next start, then period length, then cycle
        // length, e.g. days 0 to 27, 5 Days, 28 Days; the extracted text is the failure message.
        assertTrue(text, text.contains(format.format(day(0)) + " - " + format.format(day(27)) + " 5 Days 28 Days"));
        assertTrue(text, text.contains(format.format(day(28)) + " - " + format.format(day(57)) + " 4 Days 30 Days"));
        assertEquals(View.GONE, act.noDataView.getVisibility());
        Bitmap preview = ((BitmapDrawable) act.pdfImageView.getDrawable()).getBitmap();
        // The preview bitmap is as wide as the rendered page, 595 from ShadowPage.
        assertEquals(595, preview.getWidth());

        // Save wraps an ACTION_SEND in a chooser rather than starting the send directly.
        act.saveButton.performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI goes through the app's FileProvider authority and its reports path, not a file
        // URI.
        assertEquals("content://" + act.getPackageName() + ".fileprovider/reports/My_Tracker.pdf", uri.toString());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** With a single period start there is no cycle to report: the no-data text shows and Save shares nothing. */
    @Test
    public void pdfReportWithoutCyclesShowsNoData() {
        // A single start gives no cycle, so no file is written and pdfFile stays null.
        storePeriods(new int[]{0}, new int[]{5});
        ExportPdfReportAct act = Robolectric.buildActivity(ExportPdfReportAct.class).setup().get();
        assertNull(act.pdfFile);
        assertEquals(View.VISIBLE, act.noDataView.getVisibility());
        act.saveButton.performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        // Instead of starting a share, Save shows this toast.
        assertEquals("No data to share", ShadowToast.getTextOfLatestToast());
    }
}
