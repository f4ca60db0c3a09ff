/*
 * Feeds a ListChooseDialog's ListView. Every count, item and row is read from the dialog's items
 * list at call time, so a list replaced by setItems is picked up on the next notify. Rows are
 * reused through a ListItemHolder stored as the view tag, and only the row at selectedIndex shows
 * the check icon.
 */
package com.jallalor.moboeb.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;

final class ListChooseAdapter extends BaseAdapter {

    final ListChooseDialog owner;
    LayoutInflater inflater;

    ListChooseAdapter(ListChooseDialog listChooseDialog) {
        this.owner = listChooseDialog;
    }

    @Override
    public int getCount() {
        return this.owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id follows the slot, not the string in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;
        inflater = LayoutInflater.from(this.owner.context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mobo_dialog_list_setting, null);
            holder = new ListItemHolder(this.owner);
            holder.title = (TextView) convertView.findViewById(R.id.textView_0);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.imageview_ok);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        // set values
        holder.title.setText(this.owner.items.get(position));
        // An out-of-range selectedIndex such as -1 leaves every row unchecked.
        if (this.owner.selectedIndex == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
