/*
 * Binds a list of NavDrawerItem objects to drawer rows. It inflates drawer_list_item only when no
 * recycled view is passed in, and keeps the row's ImageView and TextView in a ViewHolder tag so
 * later binds skip findViewById. Each row gets its item's title. The icon is hidden for items
 * whose profile visibility is true and shown with the item's icon resource otherwise.
 */
package com.alretec.tsr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretec.tsr.R;
import com.alretec.tsr.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows of the drawer menu: an icon and a title. The header row (profile visibility true) has no
 * drawable for its icon, so it shows none.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.mContext = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public NavDrawerItem getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.drawer_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NavDrawerItem item = navDrawerItems.get(position);
		holder.title.setText(item.getTitle());
		// Both branches set the visibility because a recycled row may come from the other kind of
		// item and would otherwise keep its old state.
		if (item.getProfileVisibility()) {
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(item.getIcon());
		}
		return convertView;
	}

	static class ViewHolder {
		private ImageView icon;
		private TextView title;

		public ViewHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.icon);
			title = (TextView) view.findViewById(R.id.title);
		}
	}
}
