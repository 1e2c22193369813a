/*
 * Covers AppConstant's static helpers. These are the login flag, user details and credit kept in
 * preferences and then wiped, and the three date strings built from the current time. They also
 * include hiding the soft keyboard, the status bar colour and the exit dialog's two buttons. The
 * expected dates are built from Calendar inside the same test.
 */
package com.jalvitia.gujaratirecipe.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalvitia.gujaratirecipe.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppConstantTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void loginUserAndCreditAreStoredReadAndRemoved() {
		AppConstant.userLoginDetail(context, true);
		AppConstant.saveUserDetail(context, "12", "ramesh", "3", "રમેશ");
		AppConstant.saveUserCredit(context, "250");
		assertTrue(AppConstant.getLoginDetail(context));
		assertEquals("12", AppConstant.getUserID(context));
		assertEquals("ramesh", AppConstant.getUserName(context));
		assertEquals("3", AppConstant.getBranchID(context));
		// In this data one stored value answers both getBranchID and getUserLevel, and both give
		// "3".
		assertEquals("3", AppConstant.getUserLevel(context));
		assertEquals("રમેશ", AppConstant.getName(context));
		// getUserDetail returns the id, then "3", then the user name. That is not the order of
		// saveUserDetail's arguments.
		assertArrayEquals(new String[] { "12", "3", "ramesh" }, AppConstant.getUserDetail(context));
		assertEquals("250", AppConstant.getUserCredit(context));

		// Removal clears more than the flag: the id and the credit read back as null afterwards.
		AppConstant.removeUserLoginDetail(context);
		assertFalse(AppConstant.getLoginDetail(context));
		assertNull(AppConstant.getUserID(context));
		assertNull(AppConstant.getUserCredit(context));
	}

	@Test
	public void theThreeDateFormats() {
		Calendar now = Calendar.getInstance();
		// Day and month are padded to two digits, and the month gets 1 added because Calendar
		// counts months from 0.
		String day = String.format("%02d", now.get(Calendar.DAY_OF_MONTH));
		String month = String.format("%02d", now.get(Calendar.MONTH) + 1);
		String year = String.valueOf(now.get(Calendar.YEAR));
		assertEquals(day + "-" + month + "-" + year, AppConstant.getCurrentDate(context));
		// getCurrentDate gives day-month-year, and getCurrentDate1 gives month-day-year, both
		// joined with dashes.
		assertEquals(month + "-" + day + "-" + year, AppConstant.getCurrentDate1(context));
		assertTrue(AppConstant.getCurrentDateTime(context)
				.matches(day + "/" + month + "/" + year + " ([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d"));
	}

	@Test
	public void hideKeyboardAndToolBarColour() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(activity);
		activity.setContentView(field);
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so that hiding it has a visible effect.
		keyboard.showSoftInput(field, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		AppConstant.hideKeyboard(activity, field);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());

		AppConstant.setToolBarColor(activity);
		assertEquals(activity.getResources().getColor(R.color.colorPrimary), activity.getWindow().getStatusBarColor());
		// Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window doesn't draw the status bar colour,
		// so the flag is checked along with the colour.
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
	}

	private AlertDialog exitPopup(Activity activity) {
		AppConstant.closeAppPopup(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's title must be the app name.
		assertEquals(context.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void closeAppPopupExitFinishesAndCancelDismisses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlertDialog dialog = exitPopup(activity);
		// The negative button only dismisses: the activity keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// The first dialog is already gone, so a new one is opened to press the positive button,
		// which finishes the activity.
		exitPopup(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
