/*
 * Shows a file list with an icon and a scrolling title for each FFObject, without check boxes or
 * click listeners. getView builds or reuses a row tagged with a ScrollItemHolder and binds it from
 * the FFObject at that position. UpdateList swaps the list and redraws.
 */
package com.ralvefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vallera.theskywa.R;

import java.util.ArrayList;

import unnamed.ScrollItemHolder;

public class ListFileImportExportAdapter extends BaseAdapter {
	String TAG = ListFileAdapter.class.getSimpleName();
	private Context context;
	private int layoutResource;
	private ArrayList<FFObject> files;
	private ArrayList<String> selectedPaths;
	
	public ListFileImportExportAdapter(Context context, int layoutResource, ArrayList<FFObject> files) {
		this.context = context;
		this.layoutResource = layoutResource;
		this.files = files;
		this.selectedPaths = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ScrollItemHolder holder = null;

		if (view == null) { // if one doesn't exist make it
			LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(layoutResource, parent, false);

			// create row holder
			holder = new ScrollItemHolder(null);
			holder.iconView = (ImageView) view.findViewById(R.id.icon_item);
			holder.titleView = (ScrollingTextView) view.findViewById(R.id.title_item);

			// The holder is stored as the view's tag so that a recycled row skips the findViewById
			// lookups.
			view.setTag(holder);
		} else {
			// get row holder
			holder = (ScrollItemHolder) view.getTag();
		}
		
		// Unreadable entries show the access-denied icon. Readable ones show the folder icon when
		// getType_file is 0 and the music icon otherwise.
		if (this.files.get(position).isRead()) {
			if (this.files.get(position).getType_file() == 0) {
				holder.iconView.setImageResource(R.drawable.folder_grey);
			} else {
				holder.iconView.setImageResource(R.drawable.file_chooser_music);
			}
		} else {
			holder.iconView.setImageResource(R.drawable.folder_access_denied);
		}

		holder.titleView.setText(this.files.get(position).getShort_path());

		return view;
	}
	
	public void UpdateList(ArrayList<FFObject> files) {
		// Stores the given list itself, so later changes the caller makes to it show up on the
		// next redraw.
		this.files = files;
		this.selectedPaths.clear();
		notifyDataSetChanged();
	}
	
	public void Log(String s) {
	}
	
}
