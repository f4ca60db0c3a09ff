/*
 * Lists the tracking entries of a shipment, inflating one row per entry and reusing rows through a
 * holder stored as the view tag. The first entry is drawn with a green point and the theme colour;
 * later entries get a grey point and faded text. setContents swaps the list, and the caller must
 * then notify the adapter itself.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ExpressBean.ExpressContent;
import com.jallalor.moboeb.ui.R;

import java.util.ArrayList;

public final class ExpressAdapter extends BaseAdapter {
	private ArrayList<ExpressContent> contents = new ArrayList<ExpressContent>();
	private Activity activity;
	/**
	 * Holds the holder of the row built or recycled most recently; each getView call overwrites
	 * it.
	 */
	private ExpressViewHolder holder;
	
	public ExpressAdapter(Activity activity, ArrayList<ExpressContent> contents) {
        super();
        this.activity = activity;
        // The passed list is kept as given and replaces the empty list created at the field.
        this.contents = contents;
    }
	
	private ExpressContent getContent(int position) {
	    return contents.get(position);
	}
	
	public final void setContents(ArrayList<ExpressContent> contents) {
        // Only the reference is swapped; no change notification is sent here.
        this.contents = contents;
    }
	
	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return getContent(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
		    holder  = new ExpressViewHolder(this);
			// Inflated with no parent, so the row takes its layout params from the list when it is
			// added.
			convertView = LayoutInflater.from(activity).inflate(R.layout.mobo_adapter_express_item, null);
			
			holder.pointView = (ImageView)convertView.findViewById(R.id.ex_point);
			holder.titleView = (TextView)convertView.findViewById(R.id.ex_title);
			holder.timeView      = (TextView)convertView.findViewById(R.id.ex_time);
			convertView.setTag(holder);
		} else {
			holder = (ExpressViewHolder)convertView.getTag();
		}
		
		// Both branches set the point and the colours every time, because a recycled row may carry
		// the other style, e.g. a row first used for position 0 and recycled for position 3 turns
		// grey.
		if (position == 0) {
			holder.pointView.setImageResource(R.drawable.mobo_track_green);
			
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.mobo_color));
			holder.timeView.setTextColor(activity.getResources().getColor(R.color.mobo_color));
		} else {
			holder.pointView.setImageResource(R.drawable.mobo_track_grey);
			
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.mobo_30p_black));
			holder.timeView.setTextColor(activity.getResources().getColor(R.color.mobo_30p_black));
		}
		
		ExpressContent content = getContent(position);
		holder.titleView.setText(content.content);
		holder.timeView.setText(content.time);
		
		return convertView;
	}
}
