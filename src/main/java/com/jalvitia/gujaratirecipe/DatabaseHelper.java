/*
 * Serves the app's recipe data from a prebuilt SQLite file shipped in the assets. The constructor
 * records the app's databases directory. CreateDatabase must run before the first query: it probes
 * for the file and, if it is absent, copies it out of the assets. A higher DATABASE_VERSION makes
 * onUpgrade delete and recopy the file. Each query method opens a readable database, turns table
 * guj_recpy into category strings or Recipe objects, then closes the cursor and database before
 * returning.
 */
package com.jalvitia.gujaratirecipe;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	// All Static variables
	// Database Name
	public static final String DATABASE_NAME = "gujarati_vangi_v1";
	/**
	 * Static and set by every constructor, so CheckDatabase and CopyDatabase only point at the
	 * right directory once a helper has been built.
	 */
	private static String DATABASE_PATH = null;

	// Database Version
	private static final int DATABASE_VERSION = 4;

	private final Context context;

	public DatabaseHelper(Context context) {
		// Version 4 is handed to SQLiteOpenHelper. Raising it makes the next open call onUpgrade
		// with the old number.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		DATABASE_PATH = this.context.getFilesDir().getParent()
				+ "/databases/";
	}

	// The database is copied from the assets, so no tables are created here
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Instead of migrating, an upgrade deletes the whole file and copies a fresh one from the
		// assets.
		if (oldVersion < newVersion) {
			File fi = new File(this.context.getFilesDir().getParent()
					+ "/databases/" + DATABASE_NAME);
			if (fi.exists()) {
				fi.delete();
			}
			try {
				CopyDatabase();
			} catch (Exception e) {

			}
		}
	}

	public void CreateDatabase() throws IOException {
		// The copy runs only when the probe cannot open the file.
		if (!CheckDatabase()) {
			// Opening through the helper first makes SQLiteOpenHelper create the databases
			// directory and an empty file. CopyDatabase then overwrites that file.
			this.getReadableDatabase();
			try {
				CopyDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean CheckDatabase() {
		SQLiteDatabase checkData = null;
		try {
			String MyPath = DATABASE_PATH + DATABASE_NAME;
			// Opening read-write fails when the file does not exist, and checkData then stays
			// null, so the method reports false.
			checkData = SQLiteDatabase.openDatabase(MyPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {

		}
		if (checkData != null) {
			checkData.close();
		}
		return checkData != null;
	}

	public void CopyDatabase() throws IOException {
		// Open your local db as the input stream
		InputStream fin = this.context.getAssets().open(DATABASE_NAME);
		// Path to the just created empty db
		String outFileName = DATABASE_PATH + DATABASE_NAME;
		// Open the empty db as the output stream
		OutputStream fout = new FileOutputStream(outFileName);

		// Transfer bytes from the inputfile to the outputfile
		byte[] Buffer = new byte[1048];
		int length;

		// read returns -1 at end of stream. Writing only length bytes keeps the last, partly
		// filled chunk from being padded.
		while ((length = fin.read(Buffer)) > 0) {
			fout.write(Buffer, 0, length);
		}
		// Close the streams
		fout.flush();
		fout.close();
		fin.close();
	}

	/**
	 * GROUP BY yields each distinct category once. No ORDER BY is given, so the order is SQLite's.
	 */
	public List<String> getCategory() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db
				.rawQuery(
						"SELECT category FROM guj_recpy GROUP BY category",
						null);
		ArrayList<String> categoryList = new ArrayList<String>();
		if (c != null && c.moveToFirst()) {
			do {
				categoryList.add(c.getString(0));
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		return categoryList;
	}

	public List<String> getCategory(int sortBy) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sqlQuery = "";

		// OLD_NEW sorts by id ascending and A_Z or Z_A by category name. NEW_OLD or any other code
		// falls through to id descending.
		if (sortBy == Commons.Sort.OLD_NEW)
			sqlQuery = "SELECT category FROM guj_recpy GROUP BY category ORDER BY id";
		else if (sortBy == Commons.Sort.A_Z)
			sqlQuery = "SELECT category FROM guj_recpy GROUP BY category ORDER BY category";
		else if (sortBy == Commons.Sort.Z_A)
			sqlQuery = "SELECT category FROM guj_recpy GROUP BY category ORDER BY category DESC";
		else
			sqlQuery = "SELECT category FROM guj_recpy GROUP BY category ORDER BY id DESC";

		Cursor c = db.rawQuery(sqlQuery, null);
		ArrayList<String> categoryList = new ArrayList<String>();
		if (c != null && c.moveToFirst()) {
			do {
				categoryList.add(c.getString(0));
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		return categoryList;
	}

	/**
	 * The id is bound as a string parameter. If no row matches, the freshly built Recipe is
	 * returned with its fields unset, not null.
	 */
	public Recipe getRecipeById(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("guj_recpy", new String[] { "id",
				"category", "name", "items", "method" }, "id = ?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		Recipe rcp = new Recipe();
		if (c != null && c.moveToFirst()) {
			// Each row overwrites the same object, so with duplicate ids the last row's values are
			// the ones returned.
			do {
				rcp.setId(c.getInt(0));
				rcp.setCategory(c.getString(1));
				rcp.setName(c.getString(2));
				rcp.setItems(c.getString(3));
				rcp.setMethod(c.getString(4));
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		return rcp;
	}

	public List<Recipe> getRecipe() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("guj_recpy", new String[] { "id",
						"category", "name", "items", "method" }, null, null, null, null,
				null, null);
		List<Recipe> allRecipes = new ArrayList<Recipe>();
		if (c != null && c.moveToFirst()) {
			do {
				Recipe recipe = new Recipe();
				// The id column is read as text and parsed, so a non-numeric value would throw
				// NumberFormatException.
				recipe.setId(Integer.parseInt(c.getString(0)));
				recipe.setCategory(c.getString(1));
				recipe.setName(c.getString(2));
				recipe.setItems(c.getString(3));
				recipe.setMethod(c.getString(4));

				allRecipes.add(recipe);
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		return allRecipes;
	}

	public List<Recipe> getRecipeByCategory(String category) {
		SQLiteDatabase db = this.getReadableDatabase();
		List<Recipe> allRecipes = new ArrayList<Recipe>();
		Cursor c = db.query("guj_recpy", new String[] { "id","category", "name", "items", "method" }, "category = ?", new String[] { category }, null, null, null, null);
		if (c != null && c.moveToFirst()) {
			do {
				Recipe recipe = new Recipe();
				recipe.setId(Integer.parseInt(c.getString(0)));
				recipe.setCategory(c.getString(1));
				recipe.setName(c.getString(2));
				recipe.setItems(c.getString(3));
				recipe.setMethod(c.getString(4));
				allRecipes.add(recipe);
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		return allRecipes;
	}

	/**
	 * Only id and name are selected. The returned Recipes leave category, items and method unset,
	 * which is enough for a list of names.
	 */
	public List<Recipe> getRecipeByCategory(String category, int sortBy) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sqlQuery = "";

		if (sortBy == Commons.Sort.OLD_NEW)
			sqlQuery = "SELECT id, name FROM guj_recpy WHERE category=? ORDER BY id";
		else if (sortBy == Commons.Sort.A_Z)
			sqlQuery = "SELECT id, name FROM guj_recpy WHERE category=? ORDER BY name";
		else if (sortBy == Commons.Sort.Z_A)
			sqlQuery = "SELECT id, name FROM guj_recpy WHERE category=? ORDER BY name DESC";
		else
			sqlQuery = "SELECT id, name FROM guj_recpy WHERE category=? ORDER BY id DESC";

		Cursor c = db.rawQuery(sqlQuery, new String[] { String.valueOf(category) });
		ArrayList<Recipe> recipeList = new ArrayList<Recipe>();
		if (c != null && c.moveToFirst()) {
			do {
				Recipe rcp = new Recipe();
				rcp.setId(c.getInt(0));
				rcp.setName(c.getString(1));
				recipeList.add(rcp);
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		return recipeList;
	}

	public Recipe getRandomRecipes() {
		SQLiteDatabase db = this.getReadableDatabase();

		// ORDER BY RANDOM() with limit "1" picks one row at random. An empty table returns a blank
		// Recipe.
		Cursor c = db.query("guj_recpy", new String[] { "id",
						"category", "name", "items", "method" }, null, null, null,
				null, "RANDOM()", "1");
		Recipe rcp = new Recipe();
		if (c != null && c.moveToFirst()) {
			do {
				rcp.setId(c.getInt(0));
				rcp.setCategory(c.getString(1));
				rcp.setName(c.getString(2));
				rcp.setItems(c.getString(3));
				rcp.setMethod(c.getString(4));
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		return rcp;
	}

}
