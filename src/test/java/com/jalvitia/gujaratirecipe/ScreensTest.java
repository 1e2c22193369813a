/*
 * Drives MainActivity through Robolectric as a user would. It launches the app, taps rows and
 * arrows, presses Back and picks menu items, then reads the action bar title, the list rows and
 * text views. Every action is followed by idle(), so fragment commits and posted tasks run before
 * the asserts. Tests that need a given database or stored settings set them up before calling
 * launch().
 */
package com.jalvitia.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvitia.gujaratirecipe.category.CategoryFragment;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each screen as a user reaches it from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity activity;

	@Before
	public void clearCategories() {
		// the fragment keeps the categories in a static list, which outlives one test's app
		CategoryFragment.categoryItems.clear();
	}

	private void launch() {
		// setup() takes the activity through create, start and resume, so onCreate has run and the
		// first fragment is committed.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private void idle() {
		// Runs main-thread tasks due within 100 ms. That is enough for commits but far short of
		// the two-second wait used in the exit test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private String title() {
		// Reads the title from the custom view that MainActivity put into the action bar.
		return ((TextView) activity.getActionBar().getCustomView()).getText().toString();
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.listView);
	}

	private String rowName(int position) {
		// getChildAt sees only rows that have been laid out. These lists are short enough for
		// every row to be on screen.
		return ((TextView) list().getChildAt(position).findViewById(R.id.txtName)).getText().toString();
	}

	private void tapCategory(String name) {
		// Rows are found by their name, not their position, so the helper works under any sort
		// order.
		for (int i = 0; i < list().getChildCount(); i++) {
			if (rowName(i).equals(name)) {
				shadowOf(list()).performItemClick(i);
				idle();
				return;
			}
		}
		throw new AssertionError("no category " + name);
	}

	private void pressBack() {
		// Back is sent as a down event and then an up event, the pair a real key press produces.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void start() {
		// Both are zeroed first, so the asserts prove that launch writes them. Robolectric's
		// default screen is 470 px high at density 1.
		Utils.screenHeight = 0;
		Utils.colorCode = 0;
		launch();
		assertEquals("ગુજરાતી વાનગીઓ", title());
		assertEquals(4, list().getChildCount());
		assertEquals(470, Utils.screenHeight);
		assertEquals(Color.argb(255, 7, 163, 236), Utils.colorCode);
	}

	@Test
	public void emptyDatabaseShowsNoRecordFound() {
		File file = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME);
		file.getParentFile().mkdirs();
		// An empty table with version 4 is created before launch, so CreateDatabase finds a
		// database and doesn't copy, and no upgrade runs. The home screen then has no categories.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE guj_recpy(id INTEGER PRIMARY KEY, category TEXT, name TEXT, items TEXT, method TEXT)");
		db.setVersion(4);
		db.close();
		launch();
		assertEquals(View.VISIBLE, text(R.id.txtNoRecordFound).getVisibility());
		assertEquals(0, list().getCount());
	}

	@Test
	public void tappingACategoryListsItsRecipesNewestFirst() {
		launch();
		// The "no record" label is hidden when there are categories.
		assertEquals(View.GONE, text(R.id.txtNoRecordFound).getVisibility());
		tapCategory("ફરસાણ");
		// Tapping a category makes its name the title and lists its three recipes, newest first.
		assertEquals("ફરસાણ", title());
		assertEquals(3, list().getChildCount());
		assertEquals("ખાંડવી", rowName(0));
		assertEquals("હાંડવો", rowName(1));
		assertEquals("ખમણ ઢોકળા", rowName(2));
	}

	@Test
	public void tappingARecipeOrItsArrowShowsIt() {
		launch();
		tapCategory("મીઠાઈ");
		// The click goes to the name view inside the row, which has its own listener, not to the
		// ListView's item click.
		list().getChildAt(0).findViewById(R.id.txtName).performClick();
		idle();
		assertEquals("શ્રીખંડ", title());
		assertTrue(text(R.id.tv_recipe_items).getText().toString().startsWith("૪ કપ દહીં"));
		assertTrue(text(R.id.tv_recipe_methods).getText().toString().startsWith("દહીંને મલમલના કપડામાં"));

		pressBack();
		// The arrow in the second row opens that row's recipe, just as its name does.
		list().getChildAt(1).findViewById(R.id.iv_right_arrow).performClick();
		idle();
		assertEquals("મોહનથાળ", title());
	}

	@Test
	public void recipeTakesTheDisplaySettings() {
		// Settings are stored before launch so that the recipe screen reads them when it opens.
		Commons settings = new Commons(RuntimeEnvironment.getApplication());
		settings.setTextSize(22);
		settings.setTextStyle("Bold");
		settings.setTextAlignment("Right");
		settings.setTextSpacing("2x");
		settings.setTextColor("Blue");
		launch();
		tapCategory("શાક");
		list().getChildAt(0).findViewById(R.id.txtName).performClick();
		idle();
		for (int id : new int[] { R.id.tv_recipe_items, R.id.tv_recipe_methods }) {
			TextView body = text(id);
			// getTextSize returns pixels, and at density 1, 22 sp is 22 px.
			assertEquals(22f, body.getTextSize(), 0.01f); // sp, at the default density of 1
			assertEquals(Typeface.BOLD, body.getTypeface().getStyle());
			// The mask keeps only the horizontal part, since the gravity may also hold vertical
			// bits.
			assertEquals(Gravity.RIGHT, body.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
			assertEquals(2f, body.getLineSpacingMultiplier(), 0f);
			assertEquals(Color.BLUE, body.getCurrentTextColor());
		}
		// The items label also takes the chosen colour, not only the body text.
		assertEquals(Color.BLUE, text(R.id.lbl_recipe_items).getCurrentTextColor());
	}

	@Test
	public void backWalksUpThenAsksTwiceBeforeExit() {
		launch();
		tapCategory("શાક");
		list().getChildAt(0).findViewById(R.id.txtName).performClick();
		idle();
		pressBack();
		assertEquals("શાક", title());
		// The arrow view is only on recipe rows, so finding it shows the recipe list is back and
		// not the home list.
		assertNotNull(activity.findViewById(R.id.iv_right_arrow));
		pressBack();
		assertEquals("ગુજરાતી વાનગીઓ", title());
		pressBack();
		// At the home screen the first Back shows only a toast. A second Back soon after finishes
		// the activity.
		assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAfterTwoSecondsOnlyToastsAgain() {
		launch();
		pressBack();
		// The two-second wait lets the exit window pass, so the next Back counts as a first press
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		pressBack();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aboutShowsNameVersionAndSquareImage() {
		launch();
		shadowOf(activity).clickMenuItem(R.id.action_about);
		idle();
		assertEquals("About US", title());
		assertEquals("ગુજરાતી વાનગીઓ", text(R.id.txtName).getText().toString());
		assertEquals("Version 1.0", text(R.id.txtVersion).getText().toString());
		assertEquals("All rights reserved.", text(R.id.txtRights).getText().toString());
		ImageView image = (ImageView) activity.findViewById(R.id.imageView);
		// The image is a square whose side is a quarter of the 470 px screen height: 470 / 4 = 117
		// with integer division.
		assertEquals(470 / 4, image.getHeight());
		assertEquals(470 / 4, image.getWidth());
	}

	@Test
	public void menuStartsRateMoreAppsAndSuggest() {
		launch();
		Commons commons = new Commons(activity);
		int[] items = { R.id.action_rate_us, R.id.action_more_apps, R.id.action_suggest };
		// filterEquals compares action, data, type, component and categories but not extras, so
		// the subject extra is checked separately below.
		Intent[] expected = { commons.getRateUsIntent(), commons.getMoreAppsIntent(), commons.getSuggestIntent() };
		Intent started = null;
		for (int i = 0; i < items.length; i++) {
			shadowOf(activity).clickMenuItem(items[i]);
			// getNextStartedActivity removes the intent it returns, so each loop pass reads the
			// intent started by its own click.
			started = shadowOf(activity).getNextStartedActivity();
			assertTrue(expected[i].filterEquals(started));
		}
		assertEquals("Suggest \"ગુજરાતી વાનગીઓ\"", started.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
