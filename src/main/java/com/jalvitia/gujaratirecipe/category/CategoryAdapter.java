/*
 * Turns each CategoryItem into one inflated row that shows the item's name in the Gujarati
 * typeface. The font is loaded once in the constructor and reused for every row, and rows come
 * back through convertView for reuse.
 */
package com.jalvitia.gujaratirecipe.category;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvitia.gujaratirecipe.Commons;
import com.jalvitia.gujaratirecipe.R;

import java.util.List;

/**
 * Backs the category list of the home screen. A row tap goes to the ListView's
 * OnItemClickListener, which the fragment sets.
 */
public class CategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CategoryItem> categoryItems;
    private Typeface tf;

    public CategoryAdapter(Context c, List<CategoryItem> items) {
        inflater = LayoutInflater.from(c);
        // The list is kept by reference, so changes made by its owner appear after
        // notifyDataSetChanged.
        categoryItems = items;
        tf = Typeface.createFromAsset(c.getAssets(), Commons.TYPEFACE_GUJARATI);
    }

    @Override
    public int getCount() {
        return categoryItems.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same row only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its old name. That is why the text and typeface below are set
        // on every call, not only when a row is first inflated.
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.list_item_category_list, parent, false);
        }
        TextView txtName = (TextView) vi.findViewById(R.id.txtName);
        txtName.setText(categoryItems.get(position).getName());
        txtName.setTypeface(tf);
        return vi;
    }
}
