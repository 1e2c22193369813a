/*
 * Shows the category list: on first use it reads category names from DatabaseHelper into a static
 * list and binds that list to a ListView through CategoryAdapter. Tapping a row replaces the
 * frame_container with a CategoryListFragment, passing the row's position-based id and its name as
 * arguments, and adds the change to the back stack. A banner ad loads into adViewLayout. The back
 * key needs two presses within 2000 ms to finish the activity.
 */
package com.jalvitia.gujaratirecipe.category;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvitia.gujaratirecipe.BaseFragment;
import com.jalvitia.gujaratirecipe.Commons;
import com.jalvitia.gujaratirecipe.DatabaseHelper;
import com.jalvitia.gujaratirecipe.MainActivity;
import com.jalvitia.gujaratirecipe.R;
import com.jalvitia.gujaratirecipe.Utils;
import com.jalvitia.gujaratirecipe.categorylist.CategoryListFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
	public static final String TAG = "ગુજરાતી વાનગીઓ";
	/**
	 * Static, so the list lasts beyond this fragment instance; it is filled only while empty,
	 * which means the database is read once per process.
	 */
	public static ArrayList<CategoryItem> categoryItems = new ArrayList<>();
	private ListView listView;
	private CategoryAdapter categoryAdapter;
	private Typeface tf;
	/**
	 * Set by the first back press and cleared by a Handler after 2000 ms.
	 */
	private boolean doubleBackToExitPressedOnce = false;
	private TextView txtNoRecordFound;
	private DatabaseHelper DB;
	private Commons commons;

	// User Settings
	private int textColor = 0;
	/**
	 * These defaults are replaced from Commons in setUserSettings.
	 */
	private int textSize = 16;
	private int textStyle = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		MainActivity.selectedPosition = 0;
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		tf = Typeface.createFromAsset(getActivity().getAssets(), Commons.TYPEFACE_GUJARATI);
		MainActivity.setActionbarTitle(TAG, tf);

		txtNoRecordFound = (TextView) view.findViewById(R.id.txtNoRecordFound);
		txtNoRecordFound.setTypeface(Utils.fontCalibri);

		commons = new Commons(getActivity());
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes categoryItems directly, which works because the adapter is
				// built on this same list in the same order.
				makeFragmentVisible(new CategoryListFragment(), categoryItems.get(position).getID(), categoryItems.get(position).getName());
			}

		});
		LinearLayout adViewLayout = (LinearLayout) view.findViewById(R.id.adViewLayout);
		Utils.ShowAds(adViewLayout, getActivity(), 0);

		if (categoryItems.size() == 0) {
			DB = new DatabaseHelper(getActivity());
			List<String> dataList = DB.getCategory(Commons.Sort.NEW_OLD);

			for (int l = 0; l < dataList.size(); l++) {
				// The ID is the row's position in that list as text, so the third category
				// gets "2"; it is passed on as materialId.
				categoryItems.add(new CategoryItem(dataList.get(l).toString(), Integer.toString(l)));
			}
			setAdapter();
		} else
			setAdapter();

		// Must run after setAdapter, because it calls notifyDataSetChanged on categoryAdapter,
		// which is null until setAdapter has run.
		setUserSettings();

		// The view needs focus to receive key events, or the back-key listener below never fires.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Only ACTION_UP is handled, so one physical press counts once rather than once
				// for down and once for up.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					appExit();
					// Returning true consumes the back key, so the default back handling does not
					// run for this press.
					return true;
				}
				return false;
			}
		});
		return view;
	}

	// Load User Setting
	private void setUserSettings() {
		// Get Text size from shared preference
		textSize = commons.getTextSize();

		// Get Text Style from shared preference
		textStyle = commons.getTextStyle();

		// Get Text Color from shared preference
		textColor = commons.getTextColor();

		categoryAdapter.notifyDataSetChanged();
	}

	/**
	 * The first press shows a toast and sets the flag; a second press before the delayed reset
	 * finishes the activity.
	 */
	protected void appExit() {
		if (doubleBackToExitPressedOnce) {
			getActivity().finish();
		} else {
			this.doubleBackToExitPressedOnce = true;
			Toast toast = Toast.makeText(getActivity(), "Press once again to exit!", Toast.LENGTH_SHORT);
			toast.show();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}

	}

	/**
	 * Arguments are set before commit under the keys "materialId" and "name". Because of
	 * addToBackStack, back returns to this list instead of leaving the screen.
	 */
	public void makeFragmentVisible(BaseFragment fragmentToShow, String materialId, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("materialId", materialId);
		bundle.putString("name", name);
		fragmentToShow.setArguments(bundle);
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.frame_container, fragmentToShow);
		transaction.addToBackStack("SubFragment");
		transaction.commit();
	}

	private void setAdapter() {

		// Shows the "no record" text only when the list is empty; each call creates a new adapter
		// over the shared list.
		if (categoryItems.size() == 0)
			txtNoRecordFound.setVisibility(View.VISIBLE);
		else
			txtNoRecordFound.setVisibility(View.GONE);

		categoryAdapter = new CategoryAdapter(getActivity(), categoryItems);
		listView.setAdapter(categoryAdapter);
	}
}
