/*
 * Runs the one activity in which every screen lives. onCreate must finish before any screen calls
 * setActionbarTitle, because the title view is built there. In onCreate the order is: swap a plain
 * TextView into the action bar, run the database install, put the screen size and stored colour
 * into Utils, then show CategoryFragment. The options menu either pushes AboutFragment onto the
 * back stack or starts an intent that Commons builds.
 */
package com.jalvitia.gujaratirecipe;

import android.app.ActionBar;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalvitia.gujaratirecipe.category.CategoryFragment;

import java.io.IOException;

/**
 * The launcher. It installs the recipe database from the assets, fills the Utils statics that the
 * screens read and hosts every screen in frame_container.
 */
public class MainActivity extends FragmentActivity {
	public static int selectedPosition = 0;

	// The action bar shows this view, so that the title can take the typeface the screens pass.
	private static TextView actionbarTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar actionBar = getActionBar();
		// The view is static so that screens can retitle the bar without holding the activity.
		// Each onCreate makes a new one, so the view always belongs to the latest activity's bar.
		actionbarTitle = new TextView(this);
		actionbarTitle.setTextSize(20);
		// Turning off the built-in title leaves only the custom view, so a title is never drawn
		// twice.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(actionbarTitle);

		try {
			new DatabaseHelper(this).CreateDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Utils.screenWidth = metrics.widthPixels;
		Utils.screenHeight = metrics.heightPixels;
		// Sets Utils.colorCode from the stored colour. ScreensTest checks this value right after
		// launch.
		Utils.getColor(this);

		// After a recreation the fragment manager restores the current fragment itself, so adding
		// CategoryFragment again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, new CategoryFragment())
					.commit();
		}
	}

	/**
	 * This throws NullPointerException if no MainActivity has run onCreate yet, because
	 * actionbarTitle is still null.
	 */
	public static void setActionbarTitle(String title, Typeface typeface) {
		actionbarTitle.setText(title);
		actionbarTitle.setTypeface(typeface);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Commons commons = new Commons(this);
		switch (item.getItemId()) {
		case R.id.action_about:
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, new AboutFragment())
					.addToBackStack(AboutFragment.TAG).commit();
			return true;
		case R.id.action_rate_us:
			startActivity(commons.getRateUsIntent());
			return true;
		case R.id.action_more_apps:
			startActivity(commons.getMoreAppsIntent());
			return true;
		case R.id.action_suggest:
			startActivity(commons.getSuggestIntent());
			return true;
		}
		// Ids not handled here go to the framework and are not consumed.
		return super.onOptionsItemSelected(item);
	}
}
