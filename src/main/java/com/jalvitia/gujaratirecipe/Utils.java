/*
 * Keeps app-wide settings and user data in static fields and saves them to three SharedPreferences
 * files: font size, profile and colour. The load methods copy stored values into the static
 * fields, so callers read those fields after calling a loader, while the save methods only write
 * to storage. The same class also shows a font-size dialog, checks network connectivity, and loads
 * banner and full-screen ads from the ad unit arrays.
 */
package com.jalvitia.gujaratirecipe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Utils {

	public static String APIPath = "";
	/**
	 * Text size in pixels, as the dialog's toast says; getFontSize and the dialog's Okay button
	 * overwrite it.
	 */
	public static int font_size = 35;

	/**
	 * Names of preference files; the font size uses FONT_PREF instead.
	 */
	public static String USER_PREF = "user_detail";
	public static String COLOR_PREF = "color_code";
	public static String user_id = "";
	public static String name = "";
	public static String mobile_no = "";
	public static String jillo_id = "";
	public static String taluko_id = "";
	public static String gam_id = "";
	public static int colorCode = 500716;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static String IMEI_No;
	/**
	 * ShowFullScreenAds builds an interstitial only when these two are equal, then sets ad_counter
	 * back to 0.
	 */
	static int ad_counter = 0;
	static int count = 0;
	public static Typeface fontCalibri;
	public static Typeface fontShruti;
	public static Typeface fontHari;
	/**
	 * Holds the seek bar value while the dialog is open; it is a field so both anonymous listeners
	 * can read and change it.
	 */
	private int temp = 0;

	/**
	 * Callers pick an entry by index; CategoryFragment passes 0.
	 */
	public static String[] ad_unit_id = {"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"};
	public static String[] ad_interstitial_id = {"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY", "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"};

	private static final String FONT_PREF = "fonts";

	/**
	 * Shows a seek bar from 0 to 250. Okay stores the chosen value in font_size and in the "fonts"
	 * preferences under "font_size". Cancel only dismisses the dialog, so font_size keeps its old
	 * value.
	 */
	public void ShowTextSizeDialog(final Context mContext) {
		final AlertDialog.Builder popDialog = new AlertDialog.Builder(mContext);
		SeekBar seekBar = new SeekBar(mContext);
		seekBar.setMax(250);
		seekBar.setProgress(font_size);
		// start from the current size so confirming without moving the bar keeps it
		temp = font_size;
		popDialog.setTitle("Select the font Size");
		popDialog.setView(seekBar);
		popDialog.setCancelable(false);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				temp = progress;
			}

		});

		popDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				dialog.dismiss();
				// Values below 30 are raised to 30, so dragging to 12 and pressing Okay saves 30
				// and shows the toast.
				if (temp < 30) {
					temp = 30;
					Toast.makeText(mContext, "Minimum Size of the text is : 30Px", Toast.LENGTH_SHORT).show();
				}
				font_size = temp;
				// save text size in the preference
				SharedPreferences settings = mContext.getSharedPreferences(FONT_PREF, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("font_size", font_size);
				// apply writes in the background, but font_size is already updated, so code in
				// this process sees the new size at once.
				editor.apply();
			}
		});

		popDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		popDialog.create();
		popDialog.show();
	}

	public static void getFontSize(Context mContext) {
		SharedPreferences settings = mContext.getSharedPreferences(FONT_PREF, Context.MODE_PRIVATE);
		// The default 35 matches the field's starting value, so a fresh install keeps the same
		// size.
		font_size = settings.getInt("font_size", 35);
	}

	/**
	 * This overload leaves any stored user_id as it is; the seven-argument overload also writes
	 * user_id.
	 */
	public static void saveProfile(Context mContext, String name, String number, String jillo_id, String taluko_id, String gam_id) {

		SharedPreferences settings = mContext.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("name", name);
		editor.putString("mobile_no", number);
		editor.putString("jillo_id", jillo_id);
		editor.putString("taluko_id", taluko_id);
		editor.putString("gam_id", gam_id);
		editor.apply();
	}
	
	public static void saveProfile(Context mContext, String user_id, String name, String number, String jillo_id, String taluko_id, String gam_id) {

		SharedPreferences settings = mContext.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("user_id", user_id);
		editor.putString("name", name);
		editor.putString("mobile_no", number);
		editor.putString("jillo_id", jillo_id);
		editor.putString("taluko_id", taluko_id);
		editor.putString("gam_id", gam_id);
		editor.apply();
	}

	public static void getProfile(Context mContext) {
		SharedPreferences settings = mContext.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
		// A missing key reads back as an empty string, so the fields start empty before any
		// profile is saved.
		user_id = settings.getString("user_id", "");
		name = settings.getString("name", "");
		mobile_no = settings.getString("mobile_no", "");
		jillo_id = settings.getString("jillo_id", "");
		taluko_id = settings.getString("taluko_id", "");
		gam_id = settings.getString("gam_id", "");
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false if the service or the
	 * network list is unavailable.
	 */
	public static boolean isConnectingToInternet(Context mContext) {
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private static InterstitialAd interstitial;

	/**
	 * Each call adds a new AdView to the layout. The layout becomes visible when an ad loads and
	 * is hidden when the ad closes or fails to load. Any exception is printed and not rethrown.
	 */
	public static void ShowAds(final LinearLayout adViewLayout, final Context mContext, int index) {
		try {

			AdRequest adRequest = new AdRequest.Builder().build();
			AdListener listener = new AdListener() {
				@Override
				public void onAdLoaded() {
					adViewLayout.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}

				@Override
				public void onAdClosed() {
					adViewLayout.setVisibility(View.GONE);
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					adViewLayout.setVisibility(View.GONE);
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			};

			AdView adView = new AdView(mContext);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(ad_unit_id[index]);
			adViewLayout.addView(adView);
			// With an empty unit id no request is made, and the layout's visibility stays
			// unchanged.
			if (!adView.getAdUnitId().equals("")) {
				adView.loadAd(adRequest);
			}
			adView.setAdListener(listener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The interstitial is not shown directly; it is shown from onAdLoaded once the request
	 * finishes.
	 */
	public static void ShowFullScreenAds(final Context mContext, int index) {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			if (ad_counter == count) {
				interstitial = new InterstitialAd(mContext);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Checks that the ad is ready before calling show().
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
					}
				});

				interstitial.setAdUnitId(ad_interstitial_id[index]);

				if (!interstitial.getAdUnitId().equals("")) {
					interstitial.loadAd(adRequest);
				}
				ad_counter = 0;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void saveColor(Context mContext, int colorCode) {

		SharedPreferences settings = mContext.getSharedPreferences(COLOR_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("colorCode", colorCode);
		editor.apply();
	}

	public static void getColor(Context mContext) {
		SharedPreferences settings = mContext.getSharedPreferences(COLOR_PREF, Context.MODE_PRIVATE);
		// If no colour is stored, the default is the opaque ARGB colour (255, 7, 163, 236).
		colorCode = settings.getInt("colorCode", Color.argb(255, 7, 163, 236));

	}

}
