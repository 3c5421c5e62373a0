package com.tornevo.core.model;

/**
 * A course category; its name is the title of its tab.
 */
public class CourseCategoryItem {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
