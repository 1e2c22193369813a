/*
 * Holds a display name and an id string for one list row; the id defaults to empty, but the
 * constructor always replaces it.
 */
package com.jalvitia.gujaratirecipe.categorylist;

public class CategoryListItem {
    private String name;
    private String id="";
    private String icon;
    private String link;


    public CategoryListItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getID() {
        return id;
    }
}
