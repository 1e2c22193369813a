package com.jalvitia.gujaratirecipe.category;

public class CategoryItem {
	private String name;
	private String id;

	public CategoryItem(String name, String id) {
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
