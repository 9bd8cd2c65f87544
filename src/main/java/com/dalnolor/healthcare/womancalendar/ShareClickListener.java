/*
 * Shares the generated PDF report. A tap with a null file shows a toast and stops. Otherwise the
 * file becomes a content URI through the FileProvider whose authority is the package name plus
 * ".fileprovider", and a chooser is shown for an application/pdf send carrying that URI as the
 * stream.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalnolor.healthcare.womancalendar.All_Activity.ExportPdfReportAct;

import java.io.File;

/**
 * Save button of the PDF report: shares the report file through the app's FileProvider. A null
 * file means there was no data to report.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ExportPdfReportAct activity;
    public final File file;

    public ShareClickListener(ExportPdfReportAct activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        if (file == null) {
            Toast.makeText(activity, "No data to share", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the app picked in the chooser gets no permission to read the content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share report"));
    }
}
