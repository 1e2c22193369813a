/*
 * Checks Utils' static fields and helpers under Robolectric: the text-size dialog's buttons,
 * saving and reading the profile and colour, the connectivity check and the ad helpers. Many Utils
 * values are static fields that outlive a test. Each test therefore sets or clears the field it
 * reads first, so a value it sees must come from the call under test.
 */
package com.jalvitia.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private AlertDialog textSizeDialog(int progress) {
		// A known starting size of 35 lets the Cancel test show that nothing changed.
		Utils.font_size = 35;
		// The dialog needs a real activity window, so a bare activity is built for it.
		new Utils().ShowTextSizeDialog(Robolectric.buildActivity(Activity.class).setup().get());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((SeekBar) shadowOf(dialog).getView()).setProgress(progress);
		return dialog;
	}

	@Test
	public void textSizeDialogOkaySavesTheBarRaisingItTo30() {
		textSizeDialog(120).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The field is cleared so that the 120 below can only come from what OK saved.
		Utils.font_size = 0;
		Utils.getFontSize(context);
		assertEquals(120, Utils.font_size);

		// 12 is below the minimum, so OK shows a toast and saves 30 in place of 12.
		textSizeDialog(12).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Minimum Size of the text is : 30Px", ShadowToast.getTextOfLatestToast());
		Utils.getFontSize(context);
		assertEquals(30, Utils.font_size);
	}

	@Test
	public void textSizeDialogCancelKeepsTheSize() {
		textSizeDialog(200).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After Cancel the size, read directly and read back from storage, is still 35.
		assertEquals(35, Utils.font_size);
		Utils.getFontSize(context);
		assertEquals(35, Utils.font_size);
	}

	@Test
	public void profileAndColourAreStoredAndReadBack() {
		// The seven-argument form also stores the user id. The six-argument call then replaces the
		// other five fields but leaves the id "7".
		Utils.saveProfile(context, "7", "રમેશ", "9800000000", "1", "2", "3");
		Utils.saveProfile(context, "મહેશ", "9811111111", "4", "5", "6");
		Utils.getProfile(context);
		assertEquals("7", Utils.user_id);
		assertEquals("મહેશ", Utils.name);
		assertEquals("9811111111", Utils.mobile_no);
		assertEquals("4", Utils.jillo_id);
		assertEquals("5", Utils.taluko_id);
		assertEquals("6", Utils.gam_id);

		Utils.saveColor(context, 0xFF123456);
		// Clearing colorCode first proves that getColor reads 0xFF123456 back from storage.
		Utils.colorCode = 0;
		Utils.getColor(context);
		assertEquals(0xFF123456, Utils.colorCode);
	}

	@Test
	public void connectedWhileAnyNetworkIsConnected() {
		// Robolectric starts with a connected network. Only after every NetworkInfo is set to
		// disconnected does the check return false.
		assertTrue(Utils.isConnectingToInternet(context));
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		assertFalse(Utils.isConnectingToInternet(context));
	}

	@Test
	public void adsGoThroughTheStandIn() throws Exception {
		LinearLayout layout = new LinearLayout(context);
		Utils.ShowAds(layout, context, 1);
		// Index 1 selects ad_unit_id[1] for the AdView added to the layout. After a second call
		// the layout still holds just one child.
		assertEquals(Utils.ad_unit_id[1], ((AdView) layout.getChildAt(0)).getAdUnitId());
		Utils.ShowAds(layout, context, 2);
		assertEquals(1, layout.getChildCount());

		Utils.ShowFullScreenAds(context, 0);
		// The interstitial ad is a private static field, so reflection is needed to read its unit
		// id, which comes from index 0.
		Field interstitial = Utils.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		assertEquals(Utils.ad_interstitial_id[0], ((InterstitialAd) interstitial.get(null)).getAdUnitId());
	}
}
