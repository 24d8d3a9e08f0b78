/*
 * Backs a play-history list of HistorySongs rows showing a name, info, a formatted time, and
 * either an icon or a check box. Check state is kept apart from the items in a SparseBooleanArray
 * keyed by item id, so it survives filtering and reordering. Edit mode switches rows from icons to
 * check boxes and clears that state. getSelectedItem and deleteChecked turn the checked ids into
 * arrays for callers.
 */
package com.ralvefen;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallera.theskywa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.HistoryCheckClickListener;
import unnamed.HistoryMenuClickListener;
import unnamed.HistoryRowHolder;

public class ListHistoryAdapter extends BaseAdapter {
	
	private Context context;
	private int layoutResource;
	private ArrayList<HistorySongs> items;
	//Кэшируем РInt чтобы каждый раз ниолько не обращаться к теме
	private int selectedBackgroundRes;
	
	//отмеченные итемы
	private SparseBooleanArray checkedItems = new SparseBooleanArray();
	
	//включение режима отметки (чек-боксы вместо иконок)
	private boolean editMode = false;
	public ContextualListener contextualListener;

    public void setContextualListener(ContextualListener contextualListener) {
        this.contextualListener = contextualListener;
    }
    
	public static ArrayList getItems(ListHistoryAdapter item) {
		return item.items;
	}
	
	public ListHistoryAdapter(Context context, int textViewResourceId, ArrayList<HistorySongs> items) {
		super();
		
		this.context = context;
		this.layoutResource = textViewResourceId;
		this.items = items;
		
		if (checkedItems == null) {
			checkedItems = new SparseBooleanArray();
		}
		
		// Получаем значение цвета для выделения трека из темы, разрешая атрибут
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.selectedBackgroundListPlaylist,
                value, true);
        // Only the resource id is kept; getView uses it to paint the entry whose getCur_track is
        // 1.
        selectedBackgroundRes = value.resourceId;
	}
	
	public static SparseBooleanArray getCheckedItems(ListHistoryAdapter item) {
		return item.checkedItems;
	}

	/**
	 * How many items are in the data set represented by this Adapter.
	 *
	 */
	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}
	
	public void SetTitleFilter(ArrayList<HistorySongs> items, String filter_title, int type) {
		//do filter title search
		if (filter_title != null) {
			// Filters the list passed in, not the current one, and shows the result, so callers
			// must pass the full list for each new filter. With type 0, a name like Lovely Day
			// matches the filter love, and any other type yields an empty list. A null filter
			// leaves the list as it is.
			ArrayList<HistorySongs> filtered_title = new ArrayList<HistorySongs>();
			for (HistorySongs item : items) {
				switch (type) {
				case 0:
					if (item.getNameSong().toLowerCase().contains(filter_title.toLowerCase())) {
						filtered_title.add(item);
					}
					break;
				default:
					break;
				}
			}
			this.items = filtered_title;
		} 
		
		notifyDataSetChanged();
	}

	public void Insert(int position, HistorySongs item) {
		// Neither Insert nor Remove notifies the list, so the caller must call
		// notifyDataSetChanged for the change to appear.
		items.add(position, item);
	}

	public void Remove(int position) {
		items.remove(position);
	}

	/**
	 * Get the data item at the specified position.
	 *
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	/**
	 * Get the row id associated with the specified position in the list.
	 *
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// get the current item to be displayed
		View view = convertView;
		HistoryRowHolder holder = null;

		if (view == null) { // if one doesn't exist make it
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(layoutResource, parent, false);

			// create row holder
			holder = new HistoryRowHolder(null);
			holder.iconView = (ImageView) view.findViewById(R.id.album_playrow_history);
			holder.titleView = (TextView) view.findViewById(R.id.title_row);
			holder.menuButton = (ImageButton) view.findViewById(R.id.overflow_row);
			holder.menuButton.setFocusable(false);
			holder.menuButton.setTag(position);
			
			holder.detailView = (TextView) view.findViewById(R.id.subtitle_row);
			holder.subtitleView = (TextView) view.findViewById(R.id.detail_row);
			holder.checkBox = (CheckedTextView) view.findViewById(R.id.checkbox_item);
			
			view.setTag(holder);
		} else {
			// get row holder
			holder = (HistoryRowHolder) view.getTag();
		}
		
		holder.titleView.setText(items.get(position).getNameSong());
		holder.subtitleView.setText(items.get(position).getInfo());
		holder.detailView.setText(formatDate(items.get(position).getTimeAdd()));
		
		// Looked up by item id rather than position, so a row shows the right state after the list
		// is filtered or reordered.
		holder.checkBox.setChecked(checkedItems.get(items.get(position).getId()));
		holder.checkBox.setOnClickListener(new HistoryCheckClickListener(this, position));

		// INVISIBLE, not GONE, keeps the hidden view's space so the row layout does not shift when
		// edit mode toggles.
		if (isEditItem()) {
			holder.iconView.setVisibility(View.INVISIBLE);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.INVISIBLE);
		}
		
		/* highlight currently playing item 
		 * */
		if (items.get(position).getCur_track() == 1 & position == getItemId(position)) {
		    view.setBackgroundResource(selectedBackgroundRes);
		    holder.titleView.setSelected(true);
		} else {
		    // Recycled rows must have the highlight reset, or a row that once showed the current
		    // track would keep its background.
		    view.setBackgroundResource(android.R.color.transparent);
		    holder.titleView.setSelected(false);
		}
		
		holder.menuButton.setOnClickListener(new HistoryMenuClickListener(this, position));
		
		return view;
	}
	
	public void OnOffChecked(int id, boolean checked) {
		// Unchecked ids are deleted rather than stored as false, so the array size equals the
		// number of checked items; getCountSelected and getSelectedItem rely on this.
		if (checked) {
			checkedItems.put(id, checked);
		} else {
			checkedItems.delete(id);
		}
	}

	public boolean getValueChecked(int id) {
		// Returns false for an id that was never checked.
		return checkedItems.get(id);
	}

	public boolean isEditItem() {
		return editMode;
	}

	public void setEditItem(boolean editMode) {
		this.editMode = editMode;
		// Entering and leaving edit mode both start with no checks.
		clearChecked();
	}

	//получаем общее количество элементов с чек box'ом
	public int getCountSelected() {
		return checkedItems.size();
	}
	
	//получаем массив выделенных итемов
	public Long[] getSelectedItem() {
		// Keys come out in ascending id order: with ids 7 and 3 checked, the result is [3, 7].
		Long[] selectedItems = new Long[checkedItems.size()];
		for (int i = 0; i < checkedItems.size(); i++) {
			selectedItems[i] = Long.valueOf(checkedItems.keyAt(i));
		}
		return selectedItems;
	}
	
	public void UpdateList(ArrayList<HistorySongs> items) {
		this.items = items;
		// Checks are kept while editing so a refresh does not drop the selection; outside edit
		// mode they are cleared.
		if (editMode == false) {
			clearChecked();
		}
		notifyDataSetChanged();
	}

	public long getTrackId(int position) {
		return items.get(position).getId();
	}
	
	//получаем выбранные песни
	public String[] deleteChecked() {
		ArrayList<String> selectedIds = new ArrayList<String>();
		Long[] checked = getSelectedItem();
		
		for (int i = 0; i < checked.length; i++) {
			// Only converts the checked ids to strings, such as 3 and 7; the check state itself is
			// left as it is.
			selectedIds.add(Long.toString(checked[i]));
		}
		
		return selectedIds.toArray(new String[selectedIds.size()]);
	}
	
	private void clearChecked() {
		checkedItems.clear();
	}

	public void Log(String message) {
	}
	
	private String formatDate(long dateMillis) {
		Date date = new Date(dateMillis);
		// Formats in the default time zone as two-digit day, two-digit month, four-digit year and
		// 24-hour time with seconds.
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		
        return df.format(date);
	}

	public interface ContextualListener {
	  public void HideContextualMenu();
	  
	  public void ShowPopupMenu(View anchorView, long track_id, int position);
	}
}
