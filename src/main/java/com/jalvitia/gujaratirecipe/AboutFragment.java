/*
 * Builds the "About" screen by inflating its layout and filling the header views. The title is set
 * in Gujarati, the version line comes from the installed package, and a fixed rights line is
 * shown. The ad strip is filled and the logo is sized relative to the screen.
 */
package com.jalvitia.gujaratirecipe;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutFragment extends BaseFragment {
	public static final String TAG = "About";

	private TextView txtName, txtVersion, txtCompanyName, txtRights, txtWebsite;
	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Lets this fragment add options-menu items. It also tells the activity to rebuild the
		// menu while this fragment is shown.
		setHasOptionsMenu(true);

		// update selected item and title
		MainActivity.selectedPosition = 0;
		View view = inflater.inflate(R.layout.frg_about, container, false);

		// The action bar title is set here, not in the layout, because the activity's bar is
		// shared by every fragment and each one overwrites it.
		MainActivity.setActionbarTitle("About US", Utils.fontCalibri);

		Utils.ShowAds((LinearLayout) view.findViewById(R.id.adViewLayout),
				getActivity(), 0);

		txtName = (TextView) view.findViewById(R.id.txtName);
		txtName.setTypeface(Utils.fontCalibri, Typeface.BOLD);
		txtName.setText("ગુજરાતી વાનગીઓ");
		txtName.setTextColor(Utils.colorCode);

		txtVersion = (TextView) view.findViewById(R.id.txtVersion);
		txtVersion.setTypeface(Utils.fontCalibri, Typeface.NORMAL);
		// Reads versionName from this app's own PackageInfo, so the text tracks the installed
		// build with no string kept by hand.
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			txtVersion.setText("Version " + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// The own package should always be found. If the lookup throws anyway, a fixed version
			// string is shown so the view is never left blank.
			txtVersion.setText("Version 1.0.0");
		}

		txtRights = (TextView) view.findViewById(R.id.txtRights);
		txtRights.setTypeface(Utils.fontCalibri, Typeface.NORMAL);
		txtRights.setText("All rights reserved.");

		imageView = (ImageView) view.findViewById(R.id.imageView);

		// Both sides come from the screen height, so the image is a square. For example, a
		// 1920-pixel-tall screen gives 480 x 480.
		imageView.getLayoutParams().height = Utils.screenHeight / 4;
		imageView.getLayoutParams().width = Utils.screenHeight / 4;

		return view;
	}
}
