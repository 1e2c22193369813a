/*
 * Gathers app-wide constants and the reader's display settings. The settings are kept as strings
 * in the default SharedPreferences, under keys taken from string resources. Each getter reads its
 * stored string and maps it to an Android value: a Typeface style, a Gravity, a line-spacing
 * multiplier or a color. Unknown or default strings fall back to a fixed value. Each setter writes
 * the raw value back with a synchronous commit. The nested Page and Sort classes hold tags and
 * sort codes that other screens and the database queries switch on.
 */
package com.jalvitia.gujaratirecipe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;

public class Commons {
	public static final String TYPEFACE_GUJARATI = "SHRUTI.TTF";
	/**
	 * Used only to reach preferences, string resources and the package name. It lives as long as
	 * this object does.
	 */
	private Context context;

	public Commons(Context context) {
		this.context = context;
	}

	/*
	 * ------------------------------------------------------------------------
	 * ------------------------ App Default Values
	 * ------------------------------------------------------------------
	 * -------------------------
	 */
	public static final String DEFAULT_TEXT_SIZE = "18";
	public static final String DEFAULT_TEXT_STYLE = "Center";
	public static final String DEFAULT_TEXT_ALIGNMENT = "Center";
	public static final String DEFAULT_TEXT_SPACING = "1x";
	public static final String DEFAULT_TEXT_COLOR = "Default";

	/*
	 * ------------------------------------------------------------------------
	 * ------------------------ Constants
	 * ------------------------------------------------------------------
	 * -------------------------
	 */
	public static class Page {
		public static final String TYPE = "page";
		public static final String RANDOM = "page_random";
		public static final String LIKE = "page_like";
		public static final String INDEX = "page_index";
		public static final String SORT = "page_sort";
		public static final String CATEGORY = "page_category";
		public static final String STATUS = "page_status";

		/**
		 * Unlike its siblings this is an instance method, so it needs a Page object. It returns
		 * true for null or zero-length input.
		 */
		public boolean isEmpty(String value) {
			boolean temp = false;
			if (value == null || value.length() <= 0)
				temp = true;
			return temp;
		}

		/**
		 * Matches ignoring case, so "PAGE_RANDOM" counts. Null or empty input gives false. isLike
		 * and isIndex follow the same pattern.
		 */
		public static boolean isRandom(String value) {
			boolean temp = false;
			if (value != null && value.length() > 0)
				if (value.equalsIgnoreCase(RANDOM))
					temp = true;
			return temp;
		}

		public static boolean isLike(String value) {
			boolean temp = false;
			if (value != null && value.length() > 0)
				if (value.equalsIgnoreCase(LIKE))
					temp = true;
			return temp;
		}

		public static boolean isIndex(String value) {
			boolean temp = false;
			if (value != null && value.length() > 0)
				if (value.equalsIgnoreCase(INDEX))
					temp = true;
			return temp;
		}
	}

	/**
	 * DatabaseHelper compares these codes to pick an ORDER BY. NEW_OLD and any unlisted value both
	 * end up in the id-descending branch.
	 */
	public static class Sort {
		public static final int NEW_OLD = 0;
		public static final int OLD_NEW = 1;
		public static final int A_Z = 2;
		public static final int Z_A = 3;
	}

	/*
	 * ------------------------------------------------------------------------
	 * ------------------------ Rate Us
	 * ----------------------------------------------------
	 * --------------------------
	 */
	public Intent getRateUsIntent() {
		// A market: URI carrying this app's package name opens the store listing of the running
		// app.
		Intent intRateUs = new Intent(Intent.ACTION_VIEW);
		intRateUs.setData(Uri.parse("market://details?id="
				+ context.getPackageName()));
		return intRateUs;
	}

	/*
	 * ------------------------------------------------------------------------
	 * ------------------------ More
	 * Apps-----------------------------------------------
	 * -------------------------------
	 */
	public Intent getMoreAppsIntent() {
		Intent intMoreApps = new Intent(Intent.ACTION_VIEW);
		intMoreApps
				.setData(Uri
						.parse("http://play.google.com/store/search?q=pub:Sample Studio"));
		return intMoreApps;
	}

	/*
	 * ------------------------------------------------------------------------
	 * ------------------------ Suggest - Feedback
	 * ----------------------------------------------------
	 * --------------------------
	 */
	public Intent getSuggestIntent() {
		// The mailto data selects the recipient. The subject wraps the app_name string in quotes:
		// an app name X gives the subject Suggest "X".
		Intent suggestIntent = new Intent(Intent.ACTION_VIEW);
		Uri data = Uri.parse("mailto:feedback@recipes.example");
		suggestIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggest \""
				+ context.getString(R.string.app_name) + "\"");
		suggestIntent.putExtra(Intent.EXTRA_TEXT, "Write Here..\n\n");
		suggestIntent.setData(data);
		return suggestIntent;
	}

	/*
	 * ------------------------------------------------------------------------
	 * ------------------------ User Settings
	 * ----------------------------------------------------
	 * --------------------------
	 */
	// * Text Size
	public int getTextSize() {
		// The value is stored as a string, with "18" as the default. Integer.valueOf throws
		// NumberFormatException for any non-numeric string, including an empty one.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String temp = sp.getString(
				context.getString(R.string.pref_text_size_key),
				DEFAULT_TEXT_SIZE);
		return Integer.valueOf(temp);
	}

	public void setTextSize(int text_size) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(context.getString(R.string.pref_text_size_key),
				String.valueOf(text_size));
		// commit writes the change before returning. Its boolean result is not checked. The other
		// setters commit the same way.
		editor.commit();
	}

	// * Text Style
	public int getTextStyle() {
		int temp = android.graphics.Typeface.NORMAL;
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String value = sp.getString(
				context.getString(R.string.pref_text_style_key),
				DEFAULT_TEXT_STYLE);
		// Only "Bold" and "Italic" are recognised, ignoring case. Anything else, including the
		// default "Center", leaves Typeface.NORMAL.
		if (value.equalsIgnoreCase("Bold"))
			temp = android.graphics.Typeface.BOLD;
		else if (value.equalsIgnoreCase("Italic"))
			temp = android.graphics.Typeface.ITALIC;
		return temp;
	}

	public void setTextStyle(String text_style) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(context.getString(R.string.pref_text_style_key),
				text_style);
		editor.commit();
	}

	// * Text Alignment
	public int getTextAlignment() {
		int temp = Gravity.CENTER;
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String value = sp.getString(
				context.getString(R.string.pref_text_alignment_key),
				DEFAULT_TEXT_ALIGNMENT);
		// "Left" and "Right" map to their Gravity values. The default "Center" and any other
		// string stay Gravity.CENTER.
		if (value.equalsIgnoreCase("Left"))
			temp = Gravity.LEFT;
		else if (value.equalsIgnoreCase("Right"))
			temp = Gravity.RIGHT;
		return temp;
	}

	public void setTextAlignment(String text_alignment) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(context.getString(R.string.pref_text_alignment_key),
				text_alignment);
		editor.commit();
	}

	// * Text Line Spacing
	public double getTextSpacing() {
		double temp = 1;
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String value = sp.getString(
				context.getString(R.string.pref_text_spacing_key),
				DEFAULT_TEXT_SPACING);
		// The value turns into a line-spacing multiplier. For example, "0.75x" gives 0.75, while
		// "1x" and unrecognised strings keep 1.
		if (value.equalsIgnoreCase("0.5x"))
			temp = 0.5;
		else if (value.equalsIgnoreCase("0.75x"))
			temp = 0.75;
		else if (value.equalsIgnoreCase("2x"))
			temp = 2;
		else if (value.equalsIgnoreCase("3x"))
			temp = 3;
		return temp;
	}

	public void setTextSpacing(String text_spacing) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(context.getString(R.string.pref_text_spacing_key),
				text_spacing);
		editor.commit();
	}

	// * Text Color
	public int getTextColor() {
		// This RGB(31, 91, 94) is the color for the default "Default" value and for any name not
		// matched below.
		int temp = Color.rgb(31, 91, 94);
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String value = sp.getString(
				context.getString(R.string.pref_text_color_key),
				DEFAULT_TEXT_COLOR);
		if (value.equalsIgnoreCase("Red"))
			temp = Color.RED;
		else if (value.equalsIgnoreCase("Black"))
			temp = Color.BLACK;
		else if (value.equalsIgnoreCase("Green"))
			temp = Color.GREEN;
		else if (value.equalsIgnoreCase("Blue"))
			temp = Color.BLUE;
		return temp;
	}

	public void setTextColor(String text_color) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(context.getString(R.string.pref_text_color_key),
				text_color);
		editor.commit();
	}

	// * Shuffle
	public boolean getShuffel() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Shuffle is on (true) until the user turns it off.
		return sp.getBoolean(context.getString(R.string.pref_shuffel_key),
				true);
	}

	public void setShuffel(boolean shuffle) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(context.getString(R.string.pref_shuffel_key), shuffle);
		editor.commit();
	}

	// * Status
	public int getStatus() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Stored as an int, not a string, with 1 as the default.
		return sp.getInt(context.getString(R.string.pref_status_key), 1);
	}

	public void setStatus(int status) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(context.getString(R.string.pref_status_key), status);
		editor.commit();
	}
}
