/*
 * Lists event results, one row per entry, with the mark, event name and judge placed into three
 * EditText fields that are set up not to take typed input. getView recycles rows through
 * ViewHolder and rebinds all three fields from the entry at the given position. No images are
 * loaded.
 */
package com.alretec.tsr.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.alretec.tsr.R;
import com.alretec.tsr.model.EventDataSet;

import java.util.ArrayList;

public class MyResultListItemAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Refers to the caller's list, not a copy; the new list made in the constructor is overwritten
	 * immediately.
	 */
	private ArrayList<EventDataSet> mStringDashBoardItemName; 

	public MyResultListItemAdapter(Context c,ArrayList<EventDataSet> itemName)
	{
		this.mContext = c;
		mStringDashBoardItemName=new ArrayList<EventDataSet>();
		this.mStringDashBoardItemName = itemName;
	}

	@Override
	public int getCount() {
		return mStringDashBoardItemName.size();
	}

	@Override
	public EventDataSet getItem(int position) {
		// Get the data item at the specified position.
		return mStringDashBoardItemName.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Get the adapter item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewholder;
		// if view is not available than inflate the layout for list items
		if (convertView == null) 
		{
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates only when no recycled row is given, and keeps the holder as the view's tag.
			convertView = inflater.inflate(R.layout.layout_list_item_my_result, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		}
		else 
		{
			viewholder = (ViewHolder) convertView.getTag();			
		}


		// getMarKs is turned into text with toString, so it must not be null. All three fields are
		// rewritten on each bind, so recycled rows show no leftover values.
		viewholder.EventMark.setText(mStringDashBoardItemName.get(position).getMarKs().toString());
		viewholder.EventName.setText(mStringDashBoardItemName.get(position).getEventName());
		viewholder.EventChamp.setText(mStringDashBoardItemName.get(position).getJudge());
		return convertView;
	}
	static class  ViewHolder 
	{
		private EditText EventMark;
		private EditText EventName;
		private EditText EventChamp;

		public ViewHolder(View view) 
		{
			EventChamp =  (EditText) view.findViewById(R.id.edit_text_my_results_list_item_enter_champ);
			EventName =  (EditText) view.findViewById(R.id.edit_text_my_results_list_item_enter_name);
			EventMark =  (EditText) view.findViewById(R.id.edit_text_my_results_list_item_enter_percentage);
			// TYPE_NULL is set once per holder; recycled rows keep it, so the fields act as
			// display-only.
			EventChamp.setInputType(InputType.TYPE_NULL);
			EventName.setInputType(InputType.TYPE_NULL);
			EventMark.setInputType(InputType.TYPE_NULL);
		}
	}
}
