/*
 * Static helpers around three SharedPreferences files: a logged-in flag; the user's id, name, user
 * name and branch id; and a credit value. The class also offers formatted current-date strings,
 * keyboard hiding, status bar coloring and an exit confirmation dialog. Each save method clears
 * its whole file before writing, so keys from an earlier save never linger, and
 * removeUserLoginDetail clears all three files. Getters return null, or false for the login flag,
 * when nothing has been saved.
 */
package com.jalvitia.gujaratirecipe.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jalvitia.gujaratirecipe.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppConstant {

    //Login Details
    public static String UserPref = "userpref";
    /**
     * These are key names inside the UserPref file, while UserPref, UserCreditPref and
     * IsLoggedInPref are the names of the files themselves.
     */
    public static String branchId = "branchIDKey";
    public static String userId = "userIdKey";
    public static String userName = "userNameKey";
    public static String name = "nameKey";

    public static String UserCreditPref = "usercreditpref";
    public static String userCredit = "userCreditKey";

    //is Loged in
    public static String IsLoggedInPref = "isLoggedIn";
    public static String isLoggedIn = "isLoggedInKey";

    static String strRechargeType;

    /**
     * Clearing first removes any other key in the file; commit writes synchronously and blocks
     * until the file is stored.
     */
    public static void userLoginDetail(Context context, boolean logIn) {
        SharedPreferences pref = context.getSharedPreferences(IsLoggedInPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.putBoolean(isLoggedIn, logIn);
        editor.commit();
    }

    public static void removeUserLoginDetail(Context context) {
        // Each file is cleared separately, so afterwards getLoginDetail returns false and the user
        // and credit getters return null.
        context.getSharedPreferences(IsLoggedInPref, Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences(UserPref, Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences(UserCreditPref, Context.MODE_PRIVATE).edit().clear().commit();

    }

    public static boolean getLoginDetail(Context context) {
        SharedPreferences pref = context.getSharedPreferences(IsLoggedInPref, Context.MODE_PRIVATE);
        boolean isLogIn = pref.getBoolean(isLoggedIn, false);
        return isLogIn;
    }

    //save user pref details
    public static void saveUserDetail(Context context, String strUserId, String strUserName, String strBranchId, String strName) {
        // The parameters are stored under the userId, userName, branchId and name keys; clearing
        // first drops every earlier value, even one not passed again.
        SharedPreferences pref = context.getSharedPreferences(UserPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.putString(userId, strUserId);
        editor.putString(userName, strUserName);
        editor.putString(branchId, strBranchId);
        editor.putString(name, strName);
        editor.commit();

    }

    //get user pref details
    public static String getBranchID(Context context) {
        SharedPreferences pref = context.getSharedPreferences(UserPref, Context.MODE_PRIVATE);
        return pref.getString(branchId, null);
    }

    //get user pref details
    public static String getUserID(Context context) {
        SharedPreferences pref = context.getSharedPreferences(UserPref, Context.MODE_PRIVATE);
        return pref.getString(userId, null);
    }

    //get user pref details
    public static String getName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(UserPref, Context.MODE_PRIVATE);
        return pref.getString(name, null);
    }

    //get user pref details
    public static String getUserLevel(Context context) {
        SharedPreferences pref = context.getSharedPreferences(UserPref, Context.MODE_PRIVATE);
        return pref.getString(branchId, null);
    }

    //get user pref details
    public static String getUserName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(UserPref, Context.MODE_PRIVATE);
        return pref.getString(userName, null);
    }


    //get user pref details
    public static String[] getUserDetail(Context context) {
        SharedPreferences pref = context.getSharedPreferences(UserPref, Context.MODE_PRIVATE);
        String strId = pref.getString(userId, null);
        String strName = pref.getString(userName, null);
        String struserlevel = pref.getString(branchId, null);
        // The array order is id, branch id, user name, which differs from saveUserDetail's
        // parameter order; any entry that was never saved is null.
        String[] userInfo = {strId, struserlevel, strName};
        return userInfo;
    }

    //save user credit details
    public static void saveUserCredit(Context context, String strCredit) {
        SharedPreferences pref = context.getSharedPreferences(UserCreditPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Clearing means only the newest credit value is ever kept in this file.
        editor.clear();
        editor.putString(userCredit, strCredit);
        editor.commit();

    }

    //get user Credit details
    public static String getUserCredit(Context context) {
        SharedPreferences pref = context.getSharedPreferences(UserCreditPref, Context.MODE_PRIVATE);
        String credit = pref.getString(userCredit, null);
        return credit;
    }

    public static final String getCurrentDate(Context context) {
        Calendar c = Calendar.getInstance();
        // Day comes first with dashes, in the default locale; getCurrentDate1 puts the month
        // first, and getCurrentDateTime uses slashes plus a 24-hour time. None of the three uses
        // its context argument.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static final String getCurrentDate1(Context context) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static final String getCurrentDateTime(Context context) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    //hide Keyboard
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The view's window token identifies which window's keyboard to hide; a view not attached
        // to a window has no token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @TargetApi(21)
    public static void setToolBarColor(Activity context) throws NoSuchMethodException {

        // The status bar color setter exists only from API 21; there the
        // draw-system-bar-backgrounds flag must be set and translucent status cleared for the
        // color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    public static void closeAppPopup(final Context context) {
        // The context must be an Activity, because EXIT casts it in order to finish it; being
        // cancelable lets back or an outside tap dismiss the dialog just as CANCEL does.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true);
        builder.show();
    }

}
