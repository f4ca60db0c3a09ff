/*
 * Renders the keyword list held in the key view's historyList, which may contain either saved
 * history or suggestions. Rows are recycled through a view holder stored as the row's tag, and
 * every bind attaches a new click listener that carries that row's bean.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.moboeb.bean.SearchMendBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter2;

final class HistoryAdapter extends BaseListAdapter2 {
	final SearchKeyView searchKey;

	HistoryAdapter(SearchKeyView searchKey2) {
		searchKey = searchKey2;
	}

	@Override
	public final int getCount() {
		return searchKey.historyList.data.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the bean; code that needs the entry reads
		// historyList.data directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		if (convertView == null) {
			holder = new HistoryViewHolder(searchKey);
			convertView = LayoutInflater.from(searchKey.activity).inflate(
					R.layout.mobo_adapter_search_history_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_search_name);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.tv_tag_name);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		final SearchMendBean bean = searchKey.historyList.data.get(position);
		// The tag label is shown only when both names are present, for example keyword "shoes"
		// with a tag name shows the tag line. Otherwise the label is hidden and its text is
		// emptied, so a recycled row doesn't keep an old tag.
		if (TextUtils.isEmpty(bean.keyword_name) || TextUtils.isEmpty(bean.tag_name)) { // 没有tagids
			holder.tagView.setVisibility(View.GONE);
			holder.nameView.setVisibility(View.VISIBLE);
			holder.tagView.setText("");
			holder.nameView.setText(bean.keyword_name);
		} else {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.nameView.setVisibility(View.VISIBLE);
			holder.tagView.setText("在 " + bean.tag_name + " 中搜索");
			holder.nameView.setText(bean.keyword_name);
		}
		convertView.setOnClickListener(new HistoryItemClickListener(this, bean));
		return convertView;
	}
}
