/*
 * Plain holder that DatabaseHelper fills from the table. There is a setter for category but no
 * getter, so callers can read only the id, name, items and method.
 */
package com.jalvitia.gujaratirecipe;

/**
 * One row of the guj_recpy table.
 */
public class Recipe {
	/**
	 * The id keeps its default of 0 when nothing sets it. For an unknown id, DatabaseHelperTest
	 * gets id 0 and a null name.
	 */
	private int id;
	private String category;
	private String name;
	private String items;
	private String method;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getItems() {
		return items;
	}

	public void setItems(String items) {
		this.items = items;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
