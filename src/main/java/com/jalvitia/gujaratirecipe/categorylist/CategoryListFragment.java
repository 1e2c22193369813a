/*
 * Shows the recipes of one category, named by the "name" argument, as a tappable list, and handles
 * back presses by popping the fragment back stack. The first time, onCreateView sets the title and
 * ads and fills categoryListItems from DatabaseHelper, newest first. It then hands the list to
 * CategoryListAdapter through setAdapter. LoadMoreItems is a background task that posts a material
 * id to a server, appends the returned entries to the same list and rebuilds the adapter on the UI
 * thread. The host must be a MainActivity, cast in onAttach, because the adapter navigates through
 * it.
 */
package com.jalvitia.gujaratirecipe.categorylist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalvitia.gujaratirecipe.Recipe;
import com.jalvitia.gujaratirecipe.Utils;
import com.jalvitia.gujaratirecipe.category.CategoryFragment;
import com.jalvitia.gujaratirecipe.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class CategoryListFragment extends BaseFragment {
    public static final String TAG = "Category List";
    /**
     * Kept on the fragment rather than the view, so it survives when the view is rebuilt after
     * returning from the back stack.
     */
    public ArrayList<CategoryListItem> categoryListItems = new ArrayList<CategoryListItem>();

    private CategoryListAdapter adapter;
    private MainActivity mainActivity;
    private ListView listView;


    private DatabaseHelper DB;
    private String unique_id;


    private Typeface tf;
    private String materialId = "";
    private TextView txtNoRecordFound;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        MainActivity.selectedPosition = 0;
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frg_category_list, container, false);


        tf = Typeface.createFromAsset(getActivity().getAssets(), Commons.TYPEFACE_GUJARATI);
        // Requires arguments with a "name" entry; without arguments getArguments returns null and
        // this line throws.
        MainActivity.setActionbarTitle(getArguments().getString("name"),tf);
        LinearLayout ll_adview = (LinearLayout) v.findViewById(R.id.adViewLayout);
        Utils.ShowAds(ll_adview, getActivity(), 1);
        Utils.ShowFullScreenAds(getActivity(), 0);

        txtNoRecordFound=(TextView)v.findViewById(R.id.txtNoRecordFound);
        txtNoRecordFound.setTypeface(Utils.fontCalibri);

        listView = (ListView) v.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            }
        });
        String categoryName = getArguments().getString("name");
        // Loading only when the list is empty keeps a rebuilt view from appending the category's
        // recipes a second time; on return the list already holds them and is just rebound. Each
        // recipe becomes an item whose id is its numeric id as a string, so id 42 becomes "42".
        if (categoryListItems.size() == 0) {
            DB = new DatabaseHelper(getActivity());
            List<Recipe> dataList = DB.getRecipeByCategory(categoryName, Commons.Sort.NEW_OLD);
            for (int l = 0; l < dataList.size(); l++) {
                categoryListItems.add(new CategoryListItem(dataList.get(l).getName().toString(), Integer.toString(dataList.get(l).getId())));
            }
            setAdapter();
        } else {
            setAdapter();
        }

        // The root view must be focusable and focused to receive key events, which lets the
        // listener below see the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on key up only means one press pops once; with an empty back stack it
                // returns false and the activity handles back itself.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.d("Back Fragment==>", "" + getActivity().getSupportFragmentManager().getBackStackEntryCount());
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getActivity().getSupportFragmentManager().popBackStack();
                        return true;
                    }
                }
                return false;
            }
        });

        return v;
    }



    /**
     * Replaces the container content without adding to the back stack, so back does not return to
     * the list, and resets the action bar title.
     */
    protected void showHome() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, new CategoryFragment());
        transaction.commit();
        MainActivity.setActionbarTitle("ગુજરાતી વાનગીઓ",tf);
    }


    /**
     * A new adapter is built on each call, so the list must already hold the items, and listView
     * must be assigned before the first call.
     */
    private void setAdapter() {
        adapter = new CategoryListAdapter(getActivity(), categoryListItems,mainActivity);
        listView.setAdapter(adapter);
    }


    /**
     * These fields carry results from doInBackground to onPostExecute, where flag, message and
     * slow decide what is shown.
     */
    private class LoadMoreItems extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mainProDialog;
        private JSONObject jObj = new JSONObject();
        private boolean flag = false;
        private boolean slow = false;
        private String json = "";
        private String message = "";
        private JSONStringer jsonStringer;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainProDialog = new ProgressDialog(getActivity());
            // Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // dismisses it.
            mainProDialog.setCancelable(false);
            mainProDialog.setMessage("Please Wait...");
            mainProDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            JSONParser jsonParser = new JSONParser(getActivity());
            try {
                try {
                    // The request body is a single object, {"material_id": materialId}, where
                    // materialId is empty unless set elsewhere.
                    jsonStringer = new JSONStringer().object().key("material_id").value(materialId).endObject();
                    json = jsonParser.postRequestToServer(Utils.APIPath + "Main/MaterialDescrip_List", jsonStringer);

                    jObj = new JSONObject(json);

                    if (jObj != null) {

                        if (jObj.has("flag")) {
                            flag = jObj.getBoolean("flag");
                        }

                        if (jObj.has("message")) {
                            message = jObj.getString("message");
                        }
                        // Entries are appended only when the response has flag true; material_name
                        // becomes the item's name and description becomes its id.
                        if (flag) {
                            JSONArray jsonArray = jObj.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonOBJ = jsonArray.getJSONObject(i);
                                categoryListItems.add(new CategoryListItem(jsonOBJ.getString("material_name"), jsonOBJ.getString("description")));
                            }
                        }
                    } else {
                        slow = true;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) throws NullPointerException {
            super.onPostExecute(result);
            if (mainProDialog.isShowing()) {
                mainProDialog.dismiss();
            }

            // With flag false the adapter is not rebuilt. For example,
            // {"flag":false,"message":"X"} adds nothing, shows a toast X and, if the list is
            // empty, shows the no-record text.
            if (flag) {
                setAdapter();
            }
            if (slow) {
                Toast.makeText(getActivity(), "Internal Serval Error", Toast.LENGTH_SHORT).show();
            }
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

            }
            if (categoryListItems.size() == 0) {
                txtNoRecordFound.setVisibility(View.VISIBLE);
            } else {
                txtNoRecordFound.setVisibility(View.GONE);
            }
        }
    }

}
