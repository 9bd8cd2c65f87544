/*
 * Stores period days, symptoms and per-date info in a local SQLite database of three tables,
 * created by onCreate on first open and rebuilt empty by onUpgrade. Period days are millisecond
 * dates kept as text with a day number, where 1 marks a period's first day. savePeriodDates
 * replaces the whole set, and the read methods return one month's days, start and length lists,
 * finished cycles for export, or the latest dates. Info rows are keyed by a date string and
 * upserted by the three save methods, each of which updates only its own columns on an existing
 * row; symptoms are inserted and deleted one at a time.
 */
package com.dalnolor.healthcare.womancalendar;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_Chart_Period;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PdfExported;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class PeriodDatabaseHelper extends SQLiteOpenHelper {

    public PeriodDatabaseHelper(Context context) {
        // Opens the database named dalnoLorDB at schema version 1 with the default cursor factory;
        // raising the version makes SQLiteOpenHelper call onUpgrade on the next open.
        super(context, "dalnoLorDB", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every query below sorts or compares period_date as text, and getChartPeriod and
        // getPdfExportedPeriods depend on period_day restarting at 1 for each period.
        String query = "CREATE TABLE tbl_period_date(period_id INTEGER PRIMARY KEY,period_date TEXT,period_day INTEGER,period_created_on TEXT)";
        db.execSQL(query);

        // The column name symptoms_crated_on is spelled this way both here and in addSymptom, and
        // the two must stay in step.
        query = "CREATE TABLE tbl_period_symptoms(symptoms_id INTEGER PRIMARY KEY,symptoms_date TEXT,symptoms_name TEXT,symptoms_icon INTEGER,symptoms_category TEXT,symptoms_crated_on TEXT)";
        db.execSQL(query);

        // All info values are kept as text, including temperatures and weights in both units; the
        // save methods keep one row per date string.
        query = "CREATE TABLE tbl_period_info(period_info_id INTEGER PRIMARY KEY,period_info_date TEXT,period_info_note TEXT,period_info_temperature_celsius TEXT,period_info_temperature_fahrenheit TEXT,period_info_weight_kg TEXT,period_info_weight_lb TEXT)";
        db.execSQL(query);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops every table, so all stored periods, symptoms and info are lost before
        // onCreate rebuilds the empty schema.
        db.execSQL("DROP TABLE IF EXISTS tbl_period_date");
        db.execSQL("DROP TABLE IF EXISTS tbl_period_symptoms");
        db.execSQL("DROP TABLE IF EXISTS tbl_period_info");
        onCreate(db);
    }

    /**
     * Replaces the whole period table with the given map: every existing row is deleted, then one
     * row is inserted per key, with the key stored as text and the entry's period day beside it;
     * an empty map leaves the table empty.
     */
    public final void savePeriodDates(HashMap<Long, Model_PeriodEdit> hashMap) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first means any day missing from the map is removed. Each insert then commits
        // on its own, so a failure partway through leaves only the rows written so far.
        db.delete("tbl_period_date", null, null);

        // Keys are inserted in HashMap order; this does not matter because every read sorts by
        // period_date.
        ArrayList<Long> list = new ArrayList<>(hashMap.keySet());
        for (long l : list) {
            ContentValues values = new ContentValues();
            values.put("period_date", l + "");
            values.put("period_day", hashMap.get(l).getPeriodDay());
            values.put("period_created_on", System.currentTimeMillis() + "");
            db.insert("tbl_period_date", null, values);
        }
    }

    /**
     * Loads the period days of the month that the calendar falls in, keyed by stored timestamp and
     * each marked as chosen by the user rather than the system; if the query fails, the map comes
     * back empty or partial.
     */
    public final HashMap<Long, Model_PeriodEdit> getPeriodEditsForMonth(Calendar calendar) {
        HashMap<Long, Model_PeriodEdit> hashMap = new HashMap<>();
        // Works on a clone so the caller's calendar keeps its date.
        Calendar cal = (Calendar) calendar.clone();
        // Moves to day 1 of the month; together with the later move to the last day, this makes
        // the range cover the month.
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));

        // Both bounds go through DateUtils.startOfDay, so stored keys must be normalized the
        // same way to fall inside the range.
        Date fromDate = DateUtils.startOfDay(cal.getTime());
        long from = fromDate.getTime();

        // The upper bound is the start of the month's last day and BETWEEN is inclusive, so for
        // March the range runs from the start of 1 March to the start of 31 March, and a key later
        // in the day on 31 March falls outside it.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));

        try {
            Date ToDate = DateUtils.startOfDay(cal.getTime());
            long To = ToDate.getTime();

            // Both bounds are quoted, so they are compared as text against the TEXT column; this
            // matches numeric order as long as the timestamps have the same number of digits.
            String selectQuery = "SELECT DISTINCT * FROM tbl_period_date WHERE period_date BETWEEN '" + from + "' AND '" + To + "' ORDER BY period_date";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String key = cursor.getString(cursor.getColumnIndex("period_date"));
                    int day = cursor.getInt(cursor.getColumnIndex("period_day"));

                    Model_PeriodEdit periodEdit = new Model_PeriodEdit();
                    periodEdit.setUserSelect(true);
                    periodEdit.setSystemSelect(false);
                    periodEdit.setPeriodDay(day);
                    // Two rows with the same stored date collapse into one entry, with the later
                    // row in the result replacing the earlier one.
                    hashMap.put(Long.parseLong(key), periodEdit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Walks all period days in date order and splits them into period start dates and period
     * lengths for charts; if the query fails, it returns whatever was gathered so far.
     */
    public final Model_Chart_Period getChartPeriod() {
        Model_Chart_Period chartPeriod = new Model_Chart_Period();
        try {
            String selectQuery = "SELECT  * FROM tbl_period_date ORDER BY period_date";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            ArrayList<Long> periodStartDates = new ArrayList<>();
            ArrayList<Integer> periodLengthList = new ArrayList<>();

            int periodLength = 0;

            if (cursor.moveToFirst()) {
                do {
                    long myDate = Long.parseLong(cursor.getString(cursor.getColumnIndex("period_date")));
                    int periodDay = cursor.getInt(cursor.getColumnIndex("period_day"));
                    // A day-1 row starts a new period and closes the previous one by recording its
                    // running length; any other row sets that length to its own day number, so the
                    // length is the day number of the last row before the next start. For example,
                    // days 1,2,3,4,1,2,3 give starts [first, fifth] and lengths [4,3].
                    if (periodDay == 1) {
                        periodStartDates.add(myDate);
                        // A period made of only its day-1 row leaves the length at 0 and is not
                        // recorded, so the lengths list can be shorter than the starts list; days
                        // 1,1,2 give two starts but lengths [2].
                        if (periodLength != 0) {
                            periodLengthList.add(periodLength);
                            periodLength = 0;
                        }
                    } else {
                        periodLength = periodDay;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Closes the last period, which has no following start to trigger the add.
            if (periodLength != 0) {
                periodLengthList.add(periodLength);
            }

            chartPeriod.setPeriodStartDaysList(periodStartDates);
            chartPeriod.setPeriodLengthList(periodLengthList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chartPeriod;
    }

    /**
     * Builds one export entry per completed cycle, meaning each pair of consecutive period starts;
     * the latest start has no following start and produces no entry, so fewer than two starts give
     * an empty list.
     */
    @SuppressLint("Range")
    public final ArrayList<Model_PdfExported> getPdfExportedPeriods() {
        ArrayList<Model_PdfExported> arrayList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.getCurrentDate());

        try {
            String selectQuery = "SELECT  * FROM tbl_period_date WHERE period_day = 1 ORDER BY period_date";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                long lastDate = 0;
                do {
                    long date = Long.parseLong(cursor.getString(cursor.getColumnIndex("period_date")));
                    if (lastDate != 0) {
                        int periodLength = 0;

                        // Finds the highest day number recorded from the cycle's start up to, but
                        // not including, the next start, and uses it as that cycle's period
                        // length.
                        String q = "SELECT  MAX( period_day)  as period_day FROM tbl_period_date WHERE period_date >= " + lastDate + " And period_date < " + date;
                        Cursor c = db.rawQuery(q, null);

                        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                            do {
                                periodLength = c.getInt(c.getColumnIndex("period_day"));
                            } while (c.moveToNext());

                            calendar.setTime(new Date(date));
                            int cycleLength = DateUtils.daysBetween(calendar.getTimeInMillis(), lastDate);
                            // The cycle ends the day before the next start, at the next start's
                            // time of day; with starts on 1 January and 29 January, the cycle end
                            // is 28 January.
                            calendar.add(Calendar.DATE, -1);

                            Model_PdfExported model_pdfExported = new Model_PdfExported();
                            model_pdfExported.setPeriodStartDate(lastDate);
                            model_pdfExported.setCycleEndDate(calendar.getTimeInMillis());
                            model_pdfExported.setPeriodLength(periodLength);
                            model_pdfExported.setCycleLength(cycleLength);

                            arrayList.add(model_pdfExported);

                        } else {
                            calendar.setTime(new Date(date));
                            int cycleLength = DateUtils.daysBetween(calendar.getTimeInMillis(), lastDate);
                            calendar.add(Calendar.DATE, -1);

                            Model_PdfExported model_pdfExported = new Model_PdfExported();
                            model_pdfExported.setPeriodStartDate(lastDate);
                            model_pdfExported.setCycleEndDate(calendar.getTimeInMillis());
                            model_pdfExported.setPeriodLength(0);
                            model_pdfExported.setCycleLength(cycleLength);

                            arrayList.add(model_pdfExported);
                        }
                        c.close();
                    }
                    // The current start becomes the previous one for the next row, so each entry
                    // pairs a start with the one after it.
                    lastDate = date;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns the greatest stored period_date over all period days, read as a long; MAX compares
     * the TEXT values, and the result stays 0 if the query throws.
     */
    @SuppressLint("Range")
    public final long getLastPeriodDate() {
        long lastDate = 0;
        try {
            String selectQuery = "SELECT  MAX(period_date) as period_date FROM tbl_period_date";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    lastDate = cursor.getLong(cursor.getColumnIndex("period_date"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastDate;
    }

    /**
     * Like getLastPeriodDate but limited to day-1 rows, so it gives the start of the latest
     * recorded period rather than its last day.
     */
    @SuppressLint("Range")
    public final long getLastPeriodStartDate() {
        long lastDate = 0;
        try {
            String selectQuery = "SELECT  MAX(period_date) as period_date FROM tbl_period_date Where period_day = 1 ";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    lastDate = cursor.getLong(cursor.getColumnIndex("period_date"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastDate;
    }

    /**
     * Upserts by date string: if a row for that date exists, only its kg and lb weights are
     * updated; otherwise a new row is inserted with every field of the model, including the note
     * and temperatures.
     */
    public final void saveWeightInfo(Model_Period_Info model_period_info) {
        String selectQuery = "SELECT  * FROM tbl_period_info WHERE period_info_date = ?";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(model_period_info.getDate())});
        if (cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            values.put("period_info_weight_kg", model_period_info.getWeightInKG());
            values.put("period_info_weight_lb", model_period_info.getWeightInLB());
            // The update matches on period_info_date with no unique constraint behind it, so every
            // row with that date is changed.
            db.update("tbl_period_info", values, "period_info_date" + " = ?", new String[]{model_period_info.getDate()});
        } else {
            ContentValues values = new ContentValues();
            values.put("period_info_date", model_period_info.getDate());
            values.put("period_info_note", model_period_info.getNote());
            values.put("period_info_temperature_celsius", model_period_info.getTemperatureInCelsius());
            values.put("period_info_temperature_fahrenheit", model_period_info.getTemperatureInFahrenheit());
            values.put("period_info_weight_kg", model_period_info.getWeightInKG());
            values.put("period_info_weight_lb", model_period_info.getWeightInLB());
            db.insert("tbl_period_info", null, values);
        }
        cursor.close();
    }

    /**
     * Same upsert as saveWeightInfo, but an existing row gets only its two temperature columns
     * changed.
     */
    public final void saveTemperatureInfo(Model_Period_Info model_period_info) {
        String selectQuery = "SELECT  * FROM tbl_period_info WHERE period_info_date = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(model_period_info.getDate())});
        if (cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            values.put("period_info_temperature_celsius", model_period_info.getTemperatureInCelsius());
            values.put("period_info_temperature_fahrenheit", model_period_info.getTemperatureInFahrenheit());
            db.update("tbl_period_info", values, "period_info_date" + " = ?", new String[]{model_period_info.getDate()});
        } else {
            ContentValues values = new ContentValues();
            values.put("period_info_date", model_period_info.getDate());
            values.put("period_info_note", model_period_info.getNote());
            values.put("period_info_temperature_celsius", model_period_info.getTemperatureInCelsius());
            values.put("period_info_temperature_fahrenheit", model_period_info.getTemperatureInFahrenheit());
            values.put("period_info_weight_kg", model_period_info.getWeightInKG());
            values.put("period_info_weight_lb", model_period_info.getWeightInLB());
            db.insert("tbl_period_info", null, values);
        }
        cursor.close();
    }

    /**
     * Returns every info row sorted by the date text, or the rows read before a failure; an empty
     * table gives an empty list.
     */
    @SuppressLint("Range")
    public final ArrayList<Model_Period_Info> getAllPeriodInfo() {
        ArrayList<Model_Period_Info> arrayList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM tbl_period_info ORDER BY period_info_date";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Model_Period_Info model_period_info = new Model_Period_Info();
                    model_period_info.setId(cursor.getInt(cursor.getColumnIndex("period_info_id")));
                    model_period_info.setDate(cursor.getString(cursor.getColumnIndex("period_info_date")));
                    model_period_info.setNote(cursor.getString(cursor.getColumnIndex("period_info_note")));
                    model_period_info.setTemperatureInCelsius(cursor.getString(cursor.getColumnIndex("period_info_temperature_celsius")));
                    model_period_info.setTemperatureInFahrenheit(cursor.getString(cursor.getColumnIndex("period_info_temperature_fahrenheit")));
                    model_period_info.setWeightInKG(cursor.getString(cursor.getColumnIndex("period_info_weight_kg")));
                    model_period_info.setWeightInLB(cursor.getString(cursor.getColumnIndex("period_info_weight_lb")));
                    arrayList.add(model_period_info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns the info row for the exact date string, or null when no row matches or the query
     * cannot run.
     */
    @SuppressLint("Range")
    public final Model_Period_Info getPeriodInfoByDate(String str) {
        Cursor cursor;
        Model_Period_Info periodInfo;
        try {
            String selectQuery = "SELECT  * FROM tbl_period_info WHERE period_info_date = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{str});
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            periodInfo = new Model_Period_Info();
        } catch (Exception e) {
            return null;
        }
        try {
            // Each row overwrites the same object, so the last matching row wins.
            do {
                try {
                    periodInfo.setId(cursor.getInt(cursor.getColumnIndex("period_info_id")));
                    periodInfo.setDate(cursor.getString(cursor.getColumnIndex("period_info_date")));
                    periodInfo.setNote(cursor.getString(cursor.getColumnIndex("period_info_note")));
                    periodInfo.setTemperatureInCelsius(cursor.getString(cursor.getColumnIndex("period_info_temperature_celsius")));
                    periodInfo.setTemperatureInFahrenheit(cursor.getString(cursor.getColumnIndex("period_info_temperature_fahrenheit")));
                    periodInfo.setWeightInKG(cursor.getString(cursor.getColumnIndex("period_info_weight_kg")));
                    periodInfo.setWeightInLB(cursor.getString(cursor.getColumnIndex("period_info_weight_lb")));
                } catch (Exception e) {
                    e.printStackTrace();
                    cursor.close();
                    return periodInfo;
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            cursor.close();
            return null;
        }
        cursor.close();
        return periodInfo;
    }

    /**
     * Loads the symptoms stored for an exact date string, each marked as selected; no match or a
     * failure gives an empty list.
     */
    @SuppressLint("Range")
    public final ArrayList<Model_Sub_Category> getSubCategoriesByDate(String str) {
        ArrayList<Model_Sub_Category> arrayList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM tbl_period_symptoms WHERE symptoms_date = ?";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{str});
            if (cursor.moveToFirst()) {
                do {
                    Model_Sub_Category sub_category = new Model_Sub_Category();
                    sub_category.setName(cursor.getString(cursor.getColumnIndex("symptoms_name")));
                    sub_category.setCategoryName(cursor.getString(cursor.getColumnIndex("symptoms_category")));
                    sub_category.setIcon(cursor.getInt(cursor.getColumnIndex("symptoms_icon")));
                    sub_category.setSelected(true);
                    arrayList.add(sub_category);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Stores one symptom for the day.
     */
    public final void addSymptom(String date, Model_Sub_Category model_sub_category) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("symptoms_date", date);
        values.put("symptoms_name", model_sub_category.getName());
        values.put("symptoms_icon", model_sub_category.getIcon());
        values.put("symptoms_category", model_sub_category.getCategoryName());
        values.put("symptoms_crated_on", System.currentTimeMillis() + "");
        // There is no duplicate check: storing the same symptom twice for a date gives two rows,
        // and getSubCategoriesByDate returns both while one deleteSymptom call removes both.
        db.insert("tbl_period_symptoms", null, values);
    }

    public final void deleteSymptom(String date, Model_Sub_Category model_sub_category) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on date, name and category only, so the icon plays no part and every matching
        // row is removed.
        db.delete("tbl_period_symptoms", "symptoms_date = ? AND symptoms_name = ? AND symptoms_category = ?", new String[]{date, model_sub_category.getName(), model_sub_category.getCategoryName()});
    }

    /**
     * Same upsert as saveWeightInfo, but an existing row gets only its note changed.
     */
    public final void saveNoteInfo(Model_Period_Info model_period_info) {
        String selectQuery = "SELECT  * FROM tbl_period_info WHERE period_info_date = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(model_period_info.getDate())});
        if (cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            values.put("period_info_note", model_period_info.getNote());
            db.update("tbl_period_info", values, "period_info_date" + " = ?", new String[]{model_period_info.getDate()});
        } else {
            ContentValues values = new ContentValues();
            // A new row takes every field from the model, not just the note.
            values.put("period_info_date", model_period_info.getDate());
            values.put("period_info_note", model_period_info.getNote());
            values.put("period_info_temperature_celsius", model_period_info.getTemperatureInCelsius());
            values.put("period_info_temperature_fahrenheit", model_period_info.getTemperatureInFahrenheit());
            values.put("period_info_weight_kg", model_period_info.getWeightInKG());
            values.put("period_info_weight_lb", model_period_info.getWeightInLB());
            db.insert("tbl_period_info", null, values);
        }
        cursor.close();
    }
}
