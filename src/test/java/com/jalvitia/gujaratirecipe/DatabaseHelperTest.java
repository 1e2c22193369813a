/*
 * Tests DatabaseHelper against the database copied from the assets, which holds nine recipes in
 * four categories. Before each test, the setup checks that no file is installed yet and then
 * installs it. Some tests empty the table with raw SQL on the file itself. The helper's own reads
 * then show whether a later call copied the asset again or left the file alone.
 */
package com.jalvitia.gujaratirecipe;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recipe database as the app installs it from the assets. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	private Context context;
	private DatabaseHelper helper;

	@Before
	public void install() throws Exception {
		context = RuntimeEnvironment.getApplication();
		helper = new DatabaseHelper(context);
		// Asserting that there is no database yet proves each test starts clean, so the
		// CreateDatabase below really copies.
		assertFalse(helper.CheckDatabase());
		helper.CreateDatabase();
	}

	/**
	 * Reduces recipes to their names so sort orders can be compared as plain lists.
	 */
	private static List<String> names(List<Recipe> recipes) {
		List<String> names = new ArrayList<String>();
		for (Recipe recipe : recipes) {
			names.add(recipe.getName());
		}
		return names;
	}

	private void deleteAllRows() {
		// Opens the installed file by its path and bypasses the helper, so only the file changes.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DELETE FROM guj_recpy");
		db.close();
	}

	@Test
	public void createDatabaseCopiesTheAssetOnlyWhenNoneIsInstalled() throws Exception {
		assertTrue(helper.CheckDatabase());
		assertEquals(9, helper.getRecipe().size());
		deleteAllRows();
		// With a file already there, a second CreateDatabase must not copy again, so the count
		// stays 0 and does not go back to 9.
		new DatabaseHelper(context).CreateDatabase();
		assertEquals(0, new DatabaseHelper(context).getRecipe().size());
	}

	@Test
	public void onUpgradeReplacesTheFileWithTheAssetsCopy() {
		deleteAllRows();
		// Equal old and new versions leave the emptied file as it is. From 3 to 4 the asset is
		// copied back, giving 9 rows. The null database argument shows that onUpgrade works on the
		// file, not on the handle it is given.
		helper.onUpgrade(null, 4, 4);
		assertEquals(0, new DatabaseHelper(context).getRecipe().size());
		helper.onUpgrade(null, 3, 4);
		assertEquals(9, new DatabaseHelper(context).getRecipe().size());
	}

	@Test
	public void categoriesInEachSortOrder() {
		// With no sort argument the order is the same as A_Z. OLD_NEW is the exact reverse of
		// NEW_OLD, and Z_A is the exact reverse of A_Z.
		assertEquals(asList("દાળ-કઢી", "ફરસાણ", "મીઠાઈ", "શાક"), helper.getCategory());
		assertEquals(asList("દાળ-કઢી", "શાક", "મીઠાઈ", "ફરસાણ"), helper.getCategory(Commons.Sort.NEW_OLD));
		assertEquals(asList("ફરસાણ", "મીઠાઈ", "શાક", "દાળ-કઢી"), helper.getCategory(Commons.Sort.OLD_NEW));
		assertEquals(asList("દાળ-કઢી", "ફરસાણ", "મીઠાઈ", "શાક"), helper.getCategory(Commons.Sort.A_Z));
		assertEquals(asList("શાક", "મીઠાઈ", "ફરસાણ", "દાળ-કઢી"), helper.getCategory(Commons.Sort.Z_A));
	}

	@Test
	public void recipesOfACategoryInEachSortOrder() {
		assertEquals(asList("ખાંડવી", "હાંડવો", "ખમણ ઢોકળા"), names(helper.getRecipeByCategory("ફરસાણ", Commons.Sort.NEW_OLD)));
		assertEquals(asList("ખમણ ઢોકળા", "હાંડવો", "ખાંડવી"), names(helper.getRecipeByCategory("ફરસાણ", Commons.Sort.OLD_NEW)));
		assertEquals(asList("ખમણ ઢોકળા", "ખાંડવી", "હાંડવો"), names(helper.getRecipeByCategory("ફરસાણ", Commons.Sort.A_Z)));
		assertEquals(asList("હાંડવો", "ખાંડવી", "ખમણ ઢોકળા"), names(helper.getRecipeByCategory("ફરસાણ", Commons.Sort.Z_A)));
		// The first recipe under NEW_OLD is the one with id 8.
		assertEquals(8, helper.getRecipeByCategory("ફરસાણ", Commons.Sort.NEW_OLD).get(0).getId());

		// The one-argument overload returns the sweets in this order.
		List<Recipe> sweets = helper.getRecipeByCategory("મીઠાઈ");
		assertEquals(asList("મોહનથાળ", "શ્રીખંડ"), names(sweets));
		assertTrue(sweets.get(1).getItems().startsWith("૪ કપ દહીં"));
		// An unknown category gives an empty list, not null.
		assertEquals(0, helper.getRecipeByCategory("નથી").size());
	}

	@Test
	public void recipeByIdAndAtRandom() {
		Recipe recipe = helper.getRecipeById(3);
		assertEquals("ઉંધિયું", recipe.getName());
		assertTrue(recipe.getMethod().startsWith("લીલું લસણ"));

		// An unknown id gives a blank Recipe instead of null: id 0 and a null name.
		Recipe unknown = helper.getRecipeById(99);
		assertEquals(0, unknown.getId());
		assertNull(unknown.getName());

		// Which recipe comes back can't be predicted, so the test checks that it agrees with the
		// same id read directly and that its name is one of the nine.
		Recipe random = helper.getRandomRecipes();
		assertEquals(helper.getRecipeById(random.getId()).getItems(), random.getItems());
		assertTrue(names(helper.getRecipe()).contains(random.getName()));
	}
}
