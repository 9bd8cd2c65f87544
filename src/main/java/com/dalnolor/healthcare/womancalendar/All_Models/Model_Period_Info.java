/*
 * A plain holder for one day's values, with no checks or conversions. The date is text: the shown
 * callers pass epoch milliseconds as a string. Each measurement is kept as text in both units, and
 * the clear actions elsewhere store "" in both.
 */
package com.dalnolor.healthcare.womancalendar.All_Models;

/**
 * One row of tbl_period_info: a day's note, temperature and weight, all kept as text.
 */
public class Model_Period_Info {

    /**
     * Stays 0 unless setId is called.
     */
    private int id;
    private String date;
    private String note;
    /**
     * The Celsius and Fahrenheit fields are set separately; no setter converts one into the other.
     */
    private String temperatureInCelsius;
    private String temperatureInFahrenheit;
    /**
     * The kilogram and pound fields are set separately too; no setter converts one into the other.
     */
    private String weightInKG;
    private String weightInLB;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTemperatureInCelsius() {
        return temperatureInCelsius;
    }

    public void setTemperatureInCelsius(String temperatureInCelsius) {
        this.temperatureInCelsius = temperatureInCelsius;
    }

    public String getTemperatureInFahrenheit() {
        return temperatureInFahrenheit;
    }

    public void setTemperatureInFahrenheit(String temperatureInFahrenheit) {
        this.temperatureInFahrenheit = temperatureInFahrenheit;
    }

    public String getWeightInKG() {
        return weightInKG;
    }

    public void setWeightInKG(String weightInKG) {
        this.weightInKG = weightInKG;
    }

    public String getWeightInLB() {
        return weightInLB;
    }

    public void setWeightInLB(String weightInLB) {
        this.weightInLB = weightInLB;
    }
}
