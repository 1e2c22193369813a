package com.jalvitia.gujaratirecipe.categorylist;

public class CategoryListItem {
    private String name;
    private String description="";
    private String icon;
    private String link;


    /**
     * The id argument is stored in description and returned by getID().
     */
    public CategoryListItem(String name, String id) {
        this.name = name;
        this.description = id;
    }

    public String getName() {
        return name;
    }

    public String getID() {
        return description;
    }
}
