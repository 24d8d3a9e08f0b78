package com.ralvefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallera.theskywa.R;

import unnamed.TitleCheckRowHolder;
import unnamed.VisualizationCheckClickListener;

/**
 * Single-choice list. Only the row whose index equals position is checked. A value outside the
 * item range checks none.
 */
public class ListVisualizationAdapter extends BaseAdapter {
	String logTag = ListVisualizationAdapter.class.getName();
	private Context context;
	private int layoutResource;
	private String[] items;
	/**
	 * This is the selected index, not the row index that getView receives.
	 */
	private int position;

	public ListVisualizationAdapter(Context context, int layoutResource, String[] items, int position) {
		super();

		this.context = context;
		this.layoutResource = layoutResource;
		this.items = items;
		this.position = position;
	}

	// static access to the selected position
	public static void setPosition(ListVisualizationAdapter adapter, int position) {
		// Does not redraw. Use UpdateList when the change must show at once.
		adapter.position = position;
	}

	@Override
	// get the number of items in the list
	public int getCount() {
		int result = 0;
		if (items != null) {
			result = items.length;
		}
		return result;
	}

	@Override
	// get the data of an item from a specific position
	// i represents the position of the item in the list
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	// get the position id of the item from the list
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// get the current item to be displayed
		View view = convertView;
		TitleCheckRowHolder holder = null;

		if (view == null) { // if one doesn't exist make it
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(layoutResource, parent, false);

			// create row holder
			holder = new TitleCheckRowHolder(null);
			holder.titleView = (TextView) view.findViewById(R.id.title_row);
			holder.checkBox = (CheckedTextView) view.findViewById(R.id.checkbox_item);

			view.setTag(holder);
		} else {
			// get row holder
			holder = (TitleCheckRowHolder) view.getTag();
		}

		holder.titleView.setText(items[position]);
		
		// Both branches are needed because a recycled row may still carry a tick.
		if (this.position == position) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
		// A new listener is made on each bind so it holds the current row's position.
		holder.checkBox.setOnClickListener(new VisualizationCheckClickListener(this, position));

		return view;
	}

	/**
	 * Changes the selected index and redraws so the old tick clears.
	 */
	public void UpdateList(int position) {
		this.position = position;
		this.notifyDataSetChanged();
	}
	
	public int getPos() {
		return position;
	}

	public void Log(String message) {
	}

}
