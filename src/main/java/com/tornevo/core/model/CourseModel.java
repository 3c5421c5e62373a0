/*
 * Holds one course as Gson reads it from the courses, home and combo answers: id, name, category,
 * subcategory and price, all kept as strings, with only sub_category needing a key mapping.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class CourseModel {

    private String id;
    private String name;
    private String category;
    @SerializedName("sub_category")
    private String subCategory;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getPrice() {
        return price;
    }
}
