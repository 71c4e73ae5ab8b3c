/*
 * Adapter over a list of strings that inflates the same grid-cell layout as the training-goal
 * picture adapter and recycles cells through a ViewHolder stored in the view tag. getCount and
 * getItem read the caller's list directly. getView binds nothing from the list, so each cell shows
 * what the layout itself defines.
 */
package com.alretec.tsr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alretec.tsr.R;

import java.util.ArrayList;

public class TrainingAndGoalAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> mStringDashBoardItemName;

	public TrainingAndGoalAdapter(Context c, ArrayList<String> itemName) {
		mContext = c;
		mStringDashBoardItemName = new ArrayList<String>();
		// Keeps the caller's list by reference, so the count follows its current size.
		mStringDashBoardItemName = itemName;
	}

	public int getCount() {
		return mStringDashBoardItemName.size();
	}

	public Object getItem(int position) {
		return mStringDashBoardItemName.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no recycled view, and tags the new view with its holder for
		// reuse.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.grid_view_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	static class ViewHolder {
		private ImageView dashBoardItemImageView;

		public ViewHolder(View view) {
			dashBoardItemImageView = (ImageView) view
					.findViewById(R.id.galery_adapter_item_imageview);
		}
	}
}
