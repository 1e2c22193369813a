package com.jalvitia.gujaratirecipe.category;

import com.jalvitia.gujaratirecipe.categorylist.CategoryListItem;

/**
 * A category of the home list: its name and its id, kept as CategoryListItem keeps them.
 */
public class CategoryItem extends CategoryListItem {

	public CategoryItem(String name, String id) {
		super(name, id);
	}
}
