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
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private String title() {
		return ((TextView) activity.getActionBar().getCustomView()).getText().toString();
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.listView);
	}

	private String rowName(int position) {
		return ((TextView) list().getChildAt(position).findViewById(R.id.txtName)).getText().toString();
	}

	private void tapCategory(String name) {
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
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void start() {
		Utils.screenHeight = 0;
		Utils.colorCode = 0;
		launch();
		assertEquals("ગુજરાતી વાનગીઓ", title());
		assertEquals(4, list().getChildCount());
		assertEquals(470, Utils.screenHeight);
		assertEquals(Color.argb(255, 7, 163, 236), Utils.colorCode);
		assertTrue(new File(activity.getDatabasePath(DatabaseHelper.DATABASE_NAME).getPath()).length() > 0);
	}
}
