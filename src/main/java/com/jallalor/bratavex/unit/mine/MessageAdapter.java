/*
 * List adapter for MessageActivity's push messages. The row count comes from the list passed in,
 * while each row's title, content and type text are read from activity.messages and bound through
 * a cached MessageViewHolder.
 */
package com.jallalor.bratavex.unit.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.bean.PushMSGBean;

import java.util.ArrayList;

final class  MessageAdapter extends BaseAdapter {
 final MessageActivity activity;
	public ArrayList<PushMSGBean> messages;
	MessageAdapter(MessageActivity activity, ArrayList messages){
        this.activity = activity;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of a NullPointerException.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		// A row is inflated and given a new holder as its tag only when there is no recycled view;
		// recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = activity.inflater.inflate(2130903168, null);
			holder = new MessageViewHolder(activity);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title_view);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_content_view);
			holder.typeView = (TextView) convertView.findViewById(R.id.item_type_view);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		// Guards the read from activity.messages, which can be shorter than the count taken from
		// messages.
		if (position < activity.messages.size()) {
            PushMSGBean bean = activity.messages.get(position);
            holder.contentView.setText(bean.content);
			holder.typeView.setText(bean.msg_type);
			holder.titleView.setText(bean.title);
		}
		return convertView;
	}
}
