/*
 * Adapter that shows one row per credit history entry and reuses row views through a
 * CreditViewHolder tag. The count comes from the bean it was given, which is the same object the
 * activity holds. Rows are bound from the activity's history, with each change signed and its time
 * formatted by AppUtils.
 */
package com.jallalor.moboeb.ui.unit.credits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.moboeb.bean.CreditsHistoryListBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

final class CreditsHistoryAdapter
extends BaseAdapter {
    final CreditsHistoryActivity activity;
    public CreditsHistoryListBean data;

    CreditsHistoryAdapter(CreditsHistoryActivity activity, CreditsHistoryListBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final int getCount() {
        // A null data list counts as zero rows instead of throwing.
        return this.data.data == null ? 0 : this.data.data.size();
    }

    @Override
    public final Object getItem(int n) {
        return n;
    }

    @Override
    public final long getItemId(int n) {
        return n;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        CreditViewHolder creditViewHolder;
        if (view == null) {
            view = this.activity.inflater.inflate(R.layout.mobo_adapter_credit_info_item, null);
            creditViewHolder = new CreditViewHolder(this.activity);
            creditViewHolder.wayView = (TextView) view.findViewById(R.id.tv_credit_way);
            creditViewHolder.numView = (TextView) view.findViewById(R.id.tv_credit_num);
            creditViewHolder.dateView = (TextView) view.findViewById(R.id.tv_credit_data);
            view.setTag(creditViewHolder);
        } else {
            creditViewHolder = (CreditViewHolder) view.getTag();
        }
        // A position past the list leaves the view's previous text in place.
        if (n < this.activity.history.data.size()) {
            CreditsHistoryListBean.CreditInfo creditInfo = this.activity.history.data.get(n);
            // Zero and gains get an explicit plus, so 5 shows "+5" and 0 shows "+0"; a loss
            // already carries its minus, so -3 shows "-3".
            if (creditInfo.credits >= 0) {
                creditViewHolder.numView.setText("+" + creditInfo.credits);
            } else {
                creditViewHolder.numView.setText(String.valueOf(creditInfo.credits));
            }
            // String.valueOf turns a null desc into the text "null" rather than throwing.
            creditViewHolder.wayView.setText(String.valueOf(creditInfo.desc));
            creditViewHolder.dateView.setText(AppUtils.formatDate(creditInfo.create_time));
        }
        return view;
    }
}
