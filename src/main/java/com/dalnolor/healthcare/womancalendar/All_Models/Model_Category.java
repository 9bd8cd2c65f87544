/*
 * Groups Model_Sub_Category items under a category name. The list starts empty, not null.
 * getSubcategoryItemList returns that same list object, so adding to it changes the category, and
 * the setter replaces it without a null check.
 */
package com.dalnolor.healthcare.womancalendar.All_Models;

import java.util.ArrayList;

public class Model_Category {

    private String categoryName;

    private ArrayList<Model_Sub_Category> modelSubCategoryItemList = new ArrayList<>();

    public Model_Category (String categoryName)
    {
        this.categoryName = categoryName;

    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<Model_Sub_Category> getSubcategoryItemList() {
        return modelSubCategoryItemList;
    }

    public void setSubcategoryItemList(ArrayList<Model_Sub_Category> subcategoryItemList) {
        this.modelSubCategoryItemList = subcategoryItemList;
    }


}
