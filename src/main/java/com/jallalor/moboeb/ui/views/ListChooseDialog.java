/*
 * Single-choice list dialog. setItems copies the given strings into a fresh items list, records
 * the checked index, creates the adapter on first use or notifies it afterwards, installs the
 * click listener and sets the content view. The constructor only inflates the layout, so the
 * content view is attached only once setItems runs. Any touch that reaches the dialog itself
 * cancels it.
 */
package com.jallalor.moboeb.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jallalor.moboeb.ui.R;

import java.util.ArrayList;

public final class ListChooseDialog extends Dialog {

    public ListView listView;
    private LayoutInflater inflater;
    private ListChooseAdapter adapter;
    private View contentView;
    public ArrayList<String> items = new ArrayList<String>();
    Context context;
    public int selectedIndex = 0;

    public ListChooseDialog(Context context) {
        super(context, R.style.mobo_no_background_dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.mobo_dialog_list, null);
    }

    public final void setItems(String[] datas, AdapterView.OnItemClickListener listener, int checkedIndex) {
        // A new list is built on each call, so later edits to the caller's array are not seen.
        items = new ArrayList<String>();
        this.selectedIndex = checkedIndex;
        for (int i = 0; i < datas.length; i++) {
            items.add(datas[i]);
        }
        listView = (ListView) contentView.findViewById(R.id.listView);
        if (adapter == null) {
            adapter = new ListChooseAdapter(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(listener);
        // set content view
        this.setContentView(contentView);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        cancel();
        return super.onTouchEvent(event);
    }

}
