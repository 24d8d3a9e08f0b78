/*
 * Backs a file-chooser list in which each FFObject becomes a row with an icon, a scrolling title
 * and a check box, and the check state is read from the FFObject itself. getView builds or reuses
 * a row and binds it from the FFObject at that position. It also attaches a FileCheckClickListener
 * built from this adapter and the row position. getSelectedPaths collects the full paths of
 * checked entries from a sorted copy. UpdateList swaps in a new list and redraws.
 */
package com.ralvefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.vallera.theskywa.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.FileCheckClickListener;
import unnamed.FileCheckedComparator;
import unnamed.ScrollRowHolder;

public class ListFileAdapter extends BaseAdapter {
	String TAG = ListFileAdapter.class.getSimpleName();
	private Context context;
	private int layoutResource;
	private ArrayList<FFObject> files;
	private ArrayList<String> selectedPaths;
	
	public ListFileAdapter(Context context, int layoutResource, ArrayList<FFObject> files) {
		this.context = context;
		this.layoutResource = layoutResource;
		this.files = files;
		this.selectedPaths = new ArrayList<String>();
	}

	// static access to the adapter's file list
	public static ArrayList getFiles(ListFileAdapter adapter) {
		// Returns the adapter's own list object, not a copy, so edits made through it change what
		// the rows show once the adapter is notified.
		return adapter.files;
	}

	// static access to the adapter's selected path list
	public static ArrayList getSelectedPathList(ListFileAdapter adapter) {
		return adapter.selectedPaths;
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
		ScrollRowHolder holder = null;

		if (view == null) { // if one doesn't exist make it
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(layoutResource, parent, false);

			// create row holder
			holder = new ScrollRowHolder(null);
			holder.iconView = (ImageView) view
					.findViewById(R.id.icon_item);
			holder.titleView = (ScrollingTextView) view
					.findViewById(R.id.title_item);
			holder.checkBox = (CheckedTextView) view
					.findViewById(R.id.checkbox_item);

			view.setTag(holder);
		} else {
			// get row holder
			holder = (ScrollRowHolder) view.getTag();
		}
		
		// Unreadable entries get the access-denied icon and no check box. Readable ones show a
		// check box and an icon chosen by type: 0 selects the folder icon and any other value the
		// music icon.
		if (this.files.get(position).isRead()) {
			if (this.files.get(position).getType_file() == 0) {
				holder.iconView.setImageResource(R.drawable.folder_grey);
			} else {
				holder.iconView.setImageResource(R.drawable.file_chooser_music);
			}
			
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setImageResource(R.drawable.folder_access_denied);
			holder.checkBox.setVisibility(View.GONE);
		}

		holder.titleView.setText(this.files.get(position).getShort_path());

		holder.checkBox.setChecked(this.files.get(position).isChecked());

		// A new listener is attached on every bind because recycled rows move to other positions,
		// and an old listener would act on the wrong entry.
		holder.checkBox.setOnClickListener(new FileCheckClickListener(this, position));

		return view;
	}
	
	public void UpdateList(ArrayList<FFObject> files) {
		this.files = files;
		// The list reference is stored as given and the selection list is emptied before the
		// redraw.
		this.selectedPaths.clear();
		notifyDataSetChanged();
	}
	
	/*Вычисление отмеченных галочками папок и файлов
	 * */
	public ArrayList<String> getSelectedPaths() {
		// Сортируем так, чтобы отмеченные элементы шли первыми
		ArrayList<FFObject> sort_files = new ArrayList<FFObject>();
		ArrayList<String> result_paths = new ArrayList<String>();
		
		// Sorting works on a copy so the display order in files is left untouched.
		sort_files.addAll(files);
		
		Collections.sort(sort_files, new FileCheckedComparator(this));
		
		for (int i = 0; i < sort_files.size(); i++) {
			// The loop relies on checked entries coming first and stops at the first unchecked
			// one. For a sorted copy [A checked, B checked, C] it returns the full paths of A and
			// B and breaks at i = 2.
			if ((i < sort_files.size() & sort_files.get(i).isChecked()) ) {
				result_paths.add(sort_files.get(i).getFull_path());
				
				Log("Value Selected paths= "+sort_files.get(i).getFull_path());
			} else {
				Log("Value Count Selected paths= "+i);
				break;
			}
		}
		
		return result_paths;
	}

	public int boolToInt(boolean b) {
		return b ? 1 : 0;
	}
	
	public void Log(String s) {
	}
	
}
