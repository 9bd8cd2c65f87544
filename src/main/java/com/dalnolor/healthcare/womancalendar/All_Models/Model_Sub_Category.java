/*
 * A plain holder for one pickable item: its label, an icon number, its category name, and whether
 * it is selected.
 */
package com.dalnolor.healthcare.womancalendar.All_Models;

/**
 * One symptom, mood or activity: its label, icon and category, and whether it is picked for the day.
 */
public class Model_Sub_Category {

    private String name;
    private int icon;
    private String categoryName;
    /**
     * The only mutable state that changes meaning at runtime, flipped through setSelected.
     */
    private boolean selected;

    /**
     * Leaves name and categoryName null, icon 0 and selected false until the setters run.
     */
    public Model_Sub_Category() {
    }

    public Model_Sub_Category(String name, int icon, String categoryName, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.categoryName = categoryName;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
