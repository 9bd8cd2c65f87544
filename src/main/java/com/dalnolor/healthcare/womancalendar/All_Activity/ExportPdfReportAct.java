/*
 * Builds a cycle-and-period PDF report when the screen is created, then previews and shares it.
 * onCreate reads past periods from PeriodDatabaseHelper and writes three parts into
 * pdfdemo/My_Tracker.pdf under the app's internal files directory: a title table with the date
 * range, a four-column table with one row per period plus an averages row, and a footer from
 * addReportFooter. The finished file's first page is rendered to a bitmap for the zoomable image
 * view, and the same file goes to the save button's ShareClickListener. With no periods, or when
 * writing fails, the file is null and the no-data view is shown instead. A Facebook banner is
 * loaded last.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.dalnolor.healthcare.womancalendar.ActionClickListener2;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.PdfReportAdListener;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.ShareClickListener;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PdfExported;
import com.dalnolor.healthcare.womancalendar.Android_View.ImageZoomClass;
import com.dalnolor.healthcare.womancalendar.R;
import com.yandex.metrica.YandexMetrica;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ExportPdfReportAct extends BaseActivity {
    public com.google.android.gms.ads.AdView adMobBannerAd;
    public AdView fbBannerAd;
    public ImageZoomClass pdfImageView;
    public PeriodDatabaseHelper repository;
    public TextView saveButton;
    public TextView noDataView;
    public ImageView backButton;
    public File pdfFile;
    public LinearLayout googleBannerLayout;
    public RelativeLayout fbAdContainer;

    /**
     * Appends one body cell with the trimmed text, padding 5 and alignment i. iText's Element
     * constants give 0 for left, 1 for centre and 2 for right. A null baseColor keeps the table's
     * default background, which is how ordinary period rows differ from highlighted and averages
     * rows.
     */
    public static void addCell(PdfPTable pdfTable, String str, int i, BaseColor baseColor) {
        String trim = str.trim();
        PdfPCell pdfCell = new PdfPCell(new Phrase(trim));
        if (baseColor != null) {
            pdfCell.setBackgroundColor(baseColor);
        }
        pdfCell.setHorizontalAlignment(i);
        pdfCell.setColspan(1);
        pdfCell.setPadding(5.0f);
        // Blank text, as in the averages row's "No" cell, gets a minimum height of 10 so the
        // empty cell keeps a row height.
        if (trim.trim().equalsIgnoreCase("")) {
            pdfCell.setMinimumHeight(10.0f);
        }
        pdfTable.addCell(pdfCell);
    }


    /**
     * Appends one header cell styled by the given Font, on a fixed light pink background with
     * padding 10, twice the padding of body cells. Blank text gets the same 10-point minimum
     * height as in addCell.
     */
    public static void addHeaderCell(PdfPTable pdfTable, String str, int i, Font borderWidth) {
        String trim = str.trim();
        PdfPCell pdfCell = new PdfPCell(new Phrase(trim, borderWidth));
        pdfCell.setBackgroundColor(new BaseColor(255, 226, 229));
        pdfCell.setHorizontalAlignment(i);
        pdfCell.setColspan(1);
        pdfCell.setPadding(10.0f);
        if (trim.trim().equalsIgnoreCase("")) {
            pdfCell.setMinimumHeight(10.0f);
        }
        pdfTable.addCell(pdfCell);
    }

    /**
     * Appends a footer table to the given paragraph: a narrow icon column and a wide text column.
     * The text column holds the app name and a link to the app's Google Play page, built from the
     * package name. Checked iText and I/O exceptions are rethrown wrapped in iText's unchecked
     * ExceptionConverter, so callers do not handle them as DocumentException or IOException.
     */
    public final void addReportFooter(Paragraph paragraph) {
        PdfPTable pdfTable = new PdfPTable(2);
        try {
            // Relative widths 2:24 give the icon column 2/26 of the full page width, about 7.7%.
            pdfTable.setWidths(new int[]{2, 24});
            pdfTable.setWidthPercentage(100.0f);
            // Keeps the footer rows on one page instead of splitting them across a page break.
            pdfTable.setKeepTogether(true);
            PdfPCell pdfCell = pdfTable.getDefaultCell();
            pdfCell.setFixedHeight(40.0f);
            // Border value 2 is iText's bottom-only border, so each footer cell shows just a light
            // gray rule underneath.
            pdfCell.setBorder(2);
            pdfTable.getDefaultCell().setBorderColor(BaseColor.LIGHT_GRAY);
            // The icon bitmap is encoded to PNG bytes for Image.getInstance. PNG is lossless, so
            // the quality argument 60 has no effect.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ui_app)).getBitmap();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, byteArrayOutputStream);
            // Added through the table's default cell, so the icon takes the 40-point fixed height
            // and bottom border set above.
            pdfTable.addCell(Image.getInstance(byteArrayOutputStream.toByteArray()));
            PdfPCell pdfCell2 = new PdfPCell();
            pdfCell2.setPaddingLeft(15.0f);
            pdfCell2.setPaddingTop(10.0f);
            pdfCell2.setBorder(2);
            pdfCell2.setBorderColor(BaseColor.LIGHT_GRAY);
            pdfCell2.addElement(new Phrase("Report Created By : " + getResources().getString(R.string.app_name), new Font(Font.FontFamily.HELVETICA, 12.0f)));
            String str = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            Phrase phrase = new Phrase();
            Chunk chunk = new Chunk("Get It On Google Play");
            // The chunk's anchor makes this text a clickable link to the store URL in PDF viewers.
            chunk.setAnchor(str);
            phrase.add(chunk);
            pdfCell2.addElement(phrase);
            pdfTable.addCell(pdfCell2);
            paragraph.add(pdfTable);
        } catch (DocumentException e) {
            throw new ExceptionConverter(e);
        } catch (MalformedURLException e2) {
            throw new ExceptionConverter(e2);
        } catch (IOException e3) {
            throw new ExceptionConverter(e3);
        }
    }

    /**
     * Generates the PDF, shows its first page or the no-data view, wires the back and save
     * buttons, then loads the banner. All of this runs during creation on the main thread.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.act_export_pdf_report);

        Bundle bundle2 = new Bundle();
        // The same creation event is sent to Firebase, Yandex and InterstitialLoader.
        MainApplication.mFirebaseAnalytics.logEvent("ExportPdfReportAct_onCreate", bundle2);
        YandexMetrica.reportEvent("ExportPdfReportAct_onCreate");
        InterstitialLoader.logEvent(this, "ExportPdfReportAct_onCreate");

        noDataView = findViewById(R.id.noData);

        saveButton = findViewById(R.id.btnSave);
        pdfImageView = findViewById(R.id.iamgeView);
        backButton = findViewById(R.id.backBtn);
        repository = new PeriodDatabaseHelper(this);
        // Bold black 12-point Times font, used only for the four header cells.
        Font f1 = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD, new BaseColor(0, 0, 0));
        // mkdir creates just this one directory, which is enough because the files directory
        // returned by getFilesDir already exists.
        File fileRoot = new File(getFilesDir(), "pdfdemo");
        if (!fileRoot.exists()) {
            fileRoot.mkdir();
        }
        // The file name is the same every time, so opening the stream truncates and replaces any
        // earlier report.
        File file = new File(fileRoot, "My_Tracker.pdf");
        // try-with-resources closes the output stream when the block ends, whether writing
        // succeeded or threw. The file is therefore complete before PdfRenderer opens it below.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            Document document = new Document();
            PdfWriter.getInstance(document, outputStream);
            document.open();
            // Relative column widths 1, 3.5, 2.5 and 2.5 sum to 9.5. That gives the No column
            // about 10.5% and the date range about 36.8% of the page width.
            PdfPTable pdfTable = new PdfPTable(new float[]{1f, 3.5f, 2.5f, 2.5f});
            pdfTable.setWidthPercentage(100.0f);
            addHeaderCell(pdfTable, "No", 1, f1);
            addHeaderCell(pdfTable, "Period From To", 0, f1);
            addHeaderCell(pdfTable, "Period Length", 1, f1);
            addHeaderCell(pdfTable, "Cycle Length", 1, f1);
            // Marks the first row as a header, so iText repeats it at the top of each page the
            // table spans.
            pdfTable.setHeaderRows(1);
            ArrayList<Model_PdfExported> list2 = repository.getPdfExportedPeriods();
            String fromDate = "";
            String toDate = "";
            int totalPeriodLength = 0;
            int totalCycleLength = 0;
            int i = 0;
            // With no periods there is no report: file becomes null, so later steps show the
            // no-data view and pass null to ShareClickListener.
            if (list2.size() == 0) {
                file = null;  // No data
            } else {
                while (i < list2.size()) {
                    Model_PdfExported period = list2.get(i);
                    // Each stored date is formatted as epoch milliseconds into month and day in
                    // the default locale; for example, a March 5 start becomes Mar 05. The year is
                    // dropped.
                    String periodStartDate = new SimpleDateFormat("MMM dd").format(Long.valueOf(period.getPeriodStartDate()));
                    // toDate is overwritten on every row, so after the loop it holds the last
                    // period's cycle end date. fromDate keeps the first row's start date, and
                    // together they form the range shown in the title.
                    toDate = new SimpleDateFormat("MMM dd").format(Long.valueOf(period.getCycleEndDate()));
                    if (i == 0) {
                        fromDate = periodStartDate;
                    }
                    BaseColor cellColor = null;
                    // A cycle shorter than 15 days colours all four cells of its row red. Other
                    // rows keep the default background.
                    if (period.getCycleLength() < 15) {
                        cellColor = new BaseColor(255, 99, 99);
                    }
                    totalPeriodLength += period.getPeriodLength();
                    totalCycleLength += period.getCycleLength();
                    addCell(pdfTable, "" + (i + 1), 1, cellColor);
                    addCell(pdfTable, periodStartDate + " - " + toDate, 0, cellColor);
                    addCell(pdfTable, period.getPeriodLength() + " Days", 1, cellColor);
                    addCell(pdfTable, period.getCycleLength() + " Days", 1, cellColor);
                    i++;
                }
                BaseColor baseColor = new BaseColor(244, 204, 164);
                // Integer division truncates: cycle lengths 28, 29 and 31 total 88, and 88 / 3
                // gives 29. The list is non-empty in this branch, so the divisor is never zero.
                int averagePeriodLength = totalPeriodLength / list2.size();
                int averageCycleLength = totalCycleLength / list2.size();
                addCell(pdfTable, "", 1, baseColor);
                addCell(pdfTable, "Avg Values", 0, baseColor);
                addCell(pdfTable, averagePeriodLength + " Days", 1, baseColor);
                addCell(pdfTable, averageCycleLength + " Days", 1, baseColor);
                // Two equal, borderless columns: the bold title on the left, and the cycle count
                // with the date range on the right.
                PdfPTable pdfTable2 = new PdfPTable(2);
                pdfTable2.setWidthPercentage(100.0f);

                // Title section
                Paragraph title = new Paragraph("CYCLE & PERIOD REPORT", new Font(Font.FontFamily.HELVETICA, 14.0f, Font.BOLD));
                PdfPCell titleCell = new PdfPCell();
                titleCell.setHorizontalAlignment(0);
                titleCell.addElement(title);
                titleCell.setBorder(0);
                pdfTable2.addCell(titleCell);

                // Date range info
                Paragraph paragraph2 = new Paragraph("Report : Last " + list2.size() + " Cycles, " + fromDate + " - " + toDate, new Font(Font.FontFamily.HELVETICA, 12.0f, Font.NORMAL));
                // Alignment 2 is right, matching the cell's own alignment. For example, three
                // periods running from Jan 03 to Mar 30 read Report : Last 3 Cycles, Jan 03 - Mar
                // 30.
                paragraph2.setAlignment(2);
                PdfPCell pdfCell3 = new PdfPCell();
                pdfCell3.setBorder(0);
                pdfCell3.setHorizontalAlignment(2);
                pdfCell3.addElement(paragraph2);
                pdfTable2.addCell(pdfCell3);
                document.add(pdfTable2);
                // The leading newline spaces the data table below the title table. The table,
                // another newline and the footer are then added to the document as one paragraph.
                Paragraph paragraph3 = new Paragraph("\n", new Font(Font.FontFamily.HELVETICA, 12.0f, Font.NORMAL));
                paragraph3.setAlignment(2);
                paragraph3.add(pdfTable);
                paragraph3.add("\n");
                addReportFooter(paragraph3);
                document.add(paragraph3);
                // Closing the document writes the PDF trailer; without it, the file could not be
                // opened for the preview below.
                document.close();
            }
        } catch (DocumentException | IOException e) {
            file = null;
        }
        // Holds the generated file, or null when there was no data or writing it failed.
        pdfFile = file;
        // If a PDF file was generated, display its first page in the ImageView
        if (file != null) {
            try {
                // Open the PDF file as a ParcelFileDescriptor
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor); // PdfRenderer for rendering PDF pages
                PdfRenderer.Page pdfPage = pdfRenderer.openPage(0);
                // PdfRenderer reports page size in points, so the bitmap gets one pixel per point.
                // iText's default A4 page gives a 595 by 842 bitmap.
                Bitmap pageBitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
                // Null clip and transform draw the whole page scaled to the whole bitmap.
                pdfPage.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pdfImageView.setImageBitmap(pageBitmap);
                // The page must be closed before its renderer. Closing the renderer also closes
                // the file descriptor it was given.
                pdfPage.close();
                pdfRenderer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new ActionClickListener2(this,4));

        // Set up save button click listener
        saveButton.setOnClickListener(new ShareClickListener(this, file));

        // Banner ADs initialization
        googleBannerLayout = findViewById(R.id.google_banner);
        fbAdContainer = findViewById(R.id.fb_ad_rectangle);

        // Load Facebook Banner Ad
        String fbAdPlacementId = AdConfigPrefs.fbResultId;
        // The placement id comes from AdConfigPrefs.fbResultId, and the banner is 90 dp tall.
        fbBannerAd = new AdView(this, fbAdPlacementId, AdSize.BANNER_HEIGHT_90);
        // If the layout has no rectangle container, the ad is still loaded below but never
        // attached to the screen.
        if (fbAdContainer != null) {
            fbAdContainer.removeAllViews();
            fbAdContainer.addView(fbBannerAd);
        }
        // Load ad configurations
        PdfReportAdListener adListener = new PdfReportAdListener(this);
        // PdfReportAdListener receives this banner's load events.
        AdView.AdViewLoadConfig loadAdConfig = fbBannerAd.buildLoadAdConfig()
                .withAdListener(adListener).build();
        fbBannerAd.loadAd(loadAdConfig);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "ExportPdfReportAct_onResume", "ExportPdfReportAct_onResume");
    }

    @Override
    public final void onBackPressed() {
        // Leave events are sent to Firebase, Yandex and InterstitialLoader after the superclass
        // has handled the back press.
        super.onBackPressed();
        super.onResume();
        Bundle bundle2 = new Bundle();
        MainApplication.mFirebaseAnalytics.logEvent("ExportPdfReportAct_onBack", bundle2);
        YandexMetrica.reportEvent("ExportPdfReportAct_onBack");
        InterstitialLoader.logEvent(this, "ExportPdfReportAct_onback");
    }
}
