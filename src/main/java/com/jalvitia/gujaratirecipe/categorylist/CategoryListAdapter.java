/*
 * Binds a list of CategoryListItem entries to rows that show each name in a Gujarati typeface, and
 * turns a tap on a row's name or arrow into navigation. The constructor loads the typeface once
 * and keeps the hosting MainActivity. makeFragmentVisible uses that activity's support fragment
 * manager to swap a ReceipeDetailFragment into the frame container, passing the tapped item's id
 * and name as arguments. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.jalvitia.gujaratirecipe.categorylist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitia.gujaratirecipe.BaseFragment;
import com.jalvitia.gujaratirecipe.Commons;
import com.jalvitia.gujaratirecipe.MainActivity;
import com.jalvitia.gujaratirecipe.R;
import com.jalvitia.gujaratirecipe.ReceipeDetailFragment;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater = null;
    private static String outFileName = "";
    private List<CategoryListItem> categoryListItems = null;
    private ProgressDialog progressDialog;
    private Typeface tf;
    private MainActivity mainActivity;

    /**
     * The list is kept by reference, so later changes to it show once the adapter is rebuilt or
     * notified; the typeface is created here once instead of for every row.
     */
    public CategoryListAdapter(Context c, List<CategoryListItem> listItems,MainActivity act) {
        mainActivity=act;
        mContext = c;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        categoryListItems=listItems;
        tf = Typeface.createFromAsset(mContext.getAssets(), Commons.TYPEFACE_GUJARATI);
    }

    @Override
    public int getCount() {
        return categoryListItems.size();
    }

    /**
     * Returns the position index itself, so getItem and getItemId both yield the row number rather
     * than the item.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView already carries its ViewHolder in its tag, so only new rows are
        // inflated and looked up.
        View vi = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_item_category_list, parent, false);
            holder = new ViewHolder();
            holder.txtName = (TextView) vi.findViewById(R.id.txtName);
            holder.iv_right_arrow=(ImageView)vi.findViewById(R.id.iv_right_arrow);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        holder.txtName.setText(categoryListItems.get(position).getName());
        holder.txtName.setTypeface(tf);
        // Listeners are set on every bind, not only on inflation, so a recycled row captures the
        // current position; otherwise it would open the recipe of the row it showed before.
        holder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeFragmentVisible(new ReceipeDetailFragment(), categoryListItems.get(position).getID(), categoryListItems.get(position).getName());
            }
        });

        holder.iv_right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeFragmentVisible(new ReceipeDetailFragment(), categoryListItems.get(position).getID(), categoryListItems.get(position).getName());
            }
        });

        return vi;
    }

    /**
     * The arguments go under the keys "receipeID" and "name", and the detail fragment must read
     * them by those keys. Adding the transaction to the back stack lets back return to this list,
     * and commit schedules the replace rather than running it at once.
     */
    public void makeFragmentVisible(BaseFragment fragmentToShow, String recID, String Name) {
        Bundle bundle = new Bundle();
        bundle.putString("receipeID", recID);
        bundle.putString("name",Name);
        fragmentToShow.setArguments(bundle);
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragmentToShow);
        transaction.addToBackStack("SubFragment");
        transaction.commit();
    }

    public static class ViewHolder {
        private TextView txtName;
        private TextView txtID;
        private ImageView iv_right_arrow;

    }

    public void openFolder(String path){



        Uri selectedUri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(selectedUri, "resource/folder");

        // Starting only when some activity resolves the intent avoids an ActivityNotFoundException
        // on devices where nothing handles this type.
        if (intent.resolveActivityInfo(mContext.getPackageManager(), 0) != null)
        {
            mContext.startActivity(intent);
        }
    }

}
