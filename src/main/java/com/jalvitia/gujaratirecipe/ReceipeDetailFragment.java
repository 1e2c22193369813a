/*
 * Shows one recipe's ingredients and method. It reads the "name" and "receipeID" arguments, loads
 * the Recipe by id through DatabaseHelper and fills the two text views. It then styles the views
 * from the Commons preferences. A key listener on the root view turns Back into a pop of the
 * fragment back stack.
 */
package com.jalvitia.gujaratirecipe;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvitia.gujaratirecipe.category.CategoryFragment;
import com.jalvitia.gujaratirecipe.categorylist.CategoryListAdapter;
import com.jalvitia.gujaratirecipe.categorylist.CategoryListItem;

import java.util.ArrayList;

public class ReceipeDetailFragment extends BaseFragment {
	public static final String TAG = "Category List";

	public ArrayList<CategoryListItem> categoryListItems = new ArrayList<CategoryListItem>();
	private CategoryListAdapter adapter;
	private String unique_id;
	private Commons commons;
	private ListView listView;
	private Typeface tf;
	private TextView tv_recipe_items, tv_recipe_methods, lbl_recipe_items,
			lbl_recipe_methods;
	private String recID = "";
	private DatabaseHelper DB;
	private Recipe recipe;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		// update selected item and title
		MainActivity.selectedPosition = 0;
		View view = inflater.inflate(R.layout.recipe_detail, container, false);

		// The font is loaded again on every view creation.
		tf = Typeface.createFromAsset(getActivity().getAssets(), Commons.TYPEFACE_GUJARATI);
		// ActionBar Working
		MainActivity.setActionbarTitle(
				this.getArguments().getString("name"), tf);
		// Advertisement
		Utils.ShowAds((LinearLayout) view.findViewById(R.id.adViewLayout),
				getActivity(), 1);
		Utils.ShowFullScreenAds(getActivity(), 0);

		// The id arrives as a string and is parsed below. A missing or non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		recID = getArguments().getString("receipeID");
		tv_recipe_items = (TextView) view.findViewById(R.id.tv_recipe_items);
		tv_recipe_methods = (TextView) view
				.findViewById(R.id.tv_recipe_methods);
		lbl_recipe_items = (TextView) view.findViewById(R.id.lbl_recipe_items);
		lbl_recipe_methods = (TextView) view
				.findViewById(R.id.lbl_recipe_methods);
		DB = new DatabaseHelper(getActivity());
		recipe = DB.getRecipeById(Integer.parseInt(recID));
		tv_recipe_items = (TextView) view.findViewById(R.id.tv_recipe_items);
		tv_recipe_methods = (TextView) view
				.findViewById(R.id.tv_recipe_methods);
		tv_recipe_items.setText(recipe.getItems());
		tv_recipe_methods.setText(recipe.getMethod());

		// Must follow the findViewById calls, since it styles those views.
		setUserSettings();

		// The view must be focusable and hold focus, or its OnKeyListener never receives the Back
		// key.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-up is handled, so one press pops once rather than on both down and up.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Log.d("Back Fragment==>", ""
								+ getActivity()
										.getSupportFragmentManager()
										.getBackStackEntryCount());
						// With entries on the stack, the pop consumes the key by returning true.
						// With an empty stack it returns false, so the activity handles Back as
						// usual.
						if (getActivity().getSupportFragmentManager()
								.getBackStackEntryCount() > 0) {
							getActivity().getSupportFragmentManager()
									.popBackStack();
							return true;
						}
					}
				}
				return false;
			}
		});

		return view;
	}

	/**
	 * Every getter call re-reads SharedPreferences. The labels get size, style and color, while
	 * the body views also get alignment and line spacing.
	 */
	private void setUserSettings() {
		commons = new Commons(getActivity());

		lbl_recipe_items.setTextSize(commons.getTextSize());
		lbl_recipe_items.setTypeface(tf, commons.getTextStyle());
		lbl_recipe_items.setTextColor(commons.getTextColor());

		tv_recipe_items.setTextSize(commons.getTextSize());
		tv_recipe_items.setTypeface(tf, commons.getTextStyle());
		tv_recipe_items.setGravity(commons.getTextAlignment());
		// An extra gap of 0 plus a multiplier. For example, a stored "2x" gives 2.0, double the
		// normal line height.
		tv_recipe_items.setLineSpacing(0, (float) commons.getTextSpacing());
		tv_recipe_items.setTextColor(commons.getTextColor());

		lbl_recipe_methods.setTextSize(commons.getTextSize());
		lbl_recipe_methods.setTypeface(tf, commons.getTextStyle());
		lbl_recipe_methods.setTextColor(commons.getTextColor());

		tv_recipe_methods.setTextSize(commons.getTextSize());
		tv_recipe_methods.setTypeface(tf, commons.getTextStyle());
		tv_recipe_methods.setGravity(commons.getTextAlignment());
		tv_recipe_methods.setLineSpacing(0, (float) commons.getTextSpacing());
		tv_recipe_methods.setTextColor(commons.getTextColor());
	}

	/**
	 * Replaces the main container with CategoryFragment without adding a back-stack entry, and
	 * resets the title to the app name in Gujarati.
	 */
	protected void showHome() {
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = new CategoryFragment();
		transaction.replace(R.id.frame_container, fragment);
		transaction.commit();
		MainActivity.setActionbarTitle("ગુજરાતી વાનગીઓ", tf);
	}
}
