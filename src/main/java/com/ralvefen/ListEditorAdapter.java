/*
 * Binds a list of tracks, either stream URLs or local files, into rows with a rating bar, a menu
 * button, a highlight for the current track and, in edit mode, a checkbox in place of the cover.
 * Row views are recycled through EditorRowHolder. Each bind attaches new listener objects that
 * receive the adapter and the row position. Selection is held by track id, so it follows a track
 * rather than a row, and it survives UpdateList only in edit mode. Filtering uses a snapshot:
 * setFilter(true) copies the rows, SetTitleFilterNew picks matches from the copy into items, and
 * setFilter(false) puts the copy back.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.vallera.theskywa.R;

import java.util.ArrayList;

import unnamed.EditorRowHolder;
import unnamed.RatingTouchListener;
import unnamed.TrackCheckListener;
import unnamed.TrackMenuClickListener;

public class ListEditorAdapter extends BaseAdapter{
	String logTag = ListEditorAdapter.class.getName();
	public ContextualListener contextualListener;
	
	private Context context;
	private int layoutResId;
    private ArrayList<TrackObject> items;
    private ArrayList<TrackObject> unfilteredItems;
    /**
     * Keys are track ids cast to int, not list positions; a key is present only while that track
     * is checked.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    private boolean editMode = false; //True: edit mode On; selected items checkBox is checked
    
    private int selectedBackgroundResId;  //Resource ID of background selected item
    /**
     * In dp; getView converts it to pixels for the menu button's right margin.
     */
    private int dropButtonPadding = 0; //Distance between the right edge of the rating bar to drop button
    private boolean filterActive = false;
    private boolean showRating = true;

	/**
	 * Returns the adapter's live list, not a copy.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList getItems(ListEditorAdapter adapter){
    	return adapter.items;
    }
	
	public static SparseBooleanArray getSelectedItems(ListEditorAdapter adapter){
		return adapter.selectedItems;
	}
	
    /**
     * The theme attribute is resolved once here into the drawable id used as the background of the
     * active track's row.
     */
    public ListEditorAdapter(Context context, int resId, ArrayList<TrackObject> items) {
		this.context = context;
		this.layoutResId = resId;
		this.items = items;
		if(selectedItems == null){
			selectedItems = new SparseBooleanArray();
		}
		
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.music_source_selected_bg, typedValue, true);
	    this.selectedBackgroundResId = typedValue.resourceId;
		
		filterActive = false;
		showRating = true;
	}
    
    /**
     * Same as the other constructor, with the menu-button padding and rating visibility supplied
     * by the caller.
     */
    public ListEditorAdapter(Context context, int resId, ArrayList<TrackObject> items, int paddingDropButton, boolean showRating) {
		this.context = context;
		this.layoutResId = resId;
		this.items = items;
		this.dropButtonPadding = paddingDropButton;
		this.showRating = showRating;
		if(selectedItems == null){
			selectedItems = new SparseBooleanArray();
		}
		
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.music_source_selected_bg, typedValue, true);
	    this.selectedBackgroundResId = typedValue.resourceId;
		
		filterActive = false;
	}
    
    public void setContextualListener(ContextualListener listener){
		this.contextualListener = listener;
    }

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions; getTrackId gives the track's own id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EditorRowHolder rowHolder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
	                .inflate(layoutResId, parent, false);
			rowHolder = new EditorRowHolder(null);
			rowHolder.coverImage = (ImageView)convertView.findViewById(R.id.image_cover);
			rowHolder.titleView = (TextView)convertView.findViewById(R.id.full_info);
			rowHolder.menuButton = (ImageButton)convertView.findViewById(R.id.menu_button);
			rowHolder.menuButton.setFocusable(false);//Set for the drop button in the list item is not focused
			rowHolder.menuButton.setTag(Integer.valueOf(position));
			rowHolder.artistView = (TextView)convertView.findViewById(R.id.text_sub1);
			rowHolder.albumView = (TextView)convertView.findViewById(R.id.text_sub2);
			rowHolder.durationView = (TextView)convertView.findViewById(R.id.text_sub3);
			rowHolder.countView = (TextView)convertView.findViewById(R.id.text_sub4);
			rowHolder.dateView = (TextView)convertView.findViewById(R.id.text_sub5);
			rowHolder.ratingBar = (RatingBar)convertView.findViewById(R.id.rating_button);
			rowHolder.checkBox = (CheckedTextView)convertView.findViewById(R.id.check_box);
			convertView.setTag(rowHolder);
		}else {
			rowHolder = (EditorRowHolder) convertView.getTag();
		}
		// Type 0 (stream) shows name and path; type 1 (local) shows title and artist in the same
		// two views.
		switch(items.get(position).getType_file()){
		case 0: //Stream Url
			rowHolder.titleView.setText(items.get(position).getUrl_name());
			rowHolder.albumView.setText(items.get(position).getUrl_path());
			break;
		case 1: //Local file
			rowHolder.titleView.setText(items.get(position).getAudio_title());
			rowHolder.albumView.setText(items.get(position).getAudio_artist()); 
			break;
		}
		
		// The sub-line views are filled in an order that does not follow their field names:
		// text_sub1 gets the duration, text_sub3 the album, text_sub4 the full info and text_sub5
		// the genre.
		rowHolder.artistView.setText(items.get(position).getAudio_duration());
		rowHolder.durationView.setText(items.get(position).getAudio_album());
		rowHolder.countView.setText(items.get(position).getFull_info());
		rowHolder.ratingBar.setRating(items.get(position).getRating());
		rowHolder.dateView.setText(items.get(position).getGenre());
		// Looks up the track id cast to int; ids above Integer.MAX_VALUE wrap to a different key.
		rowHolder.checkBox.setChecked(selectedItems.get((int)items.get(position).getId()));
		// New listeners on every bind capture this row's position, so a recycled view never acts
		// on the row it showed before.
		rowHolder.ratingBar.setOnTouchListener(new RatingTouchListener(this, position));
		rowHolder.checkBox.setOnClickListener(new TrackCheckListener(this, position));
		if(isEditItem()){
			rowHolder.coverImage.setVisibility(View.INVISIBLE);
			rowHolder.checkBox.setVisibility(View.VISIBLE);
		}else{
			rowHolder.coverImage.setVisibility(View.VISIBLE);
			rowHolder.checkBox.setVisibility(View.INVISIBLE);
		}
		//Highlight the active track:
		if ((items.get(position).getCur_track() == 1) && (position == getItemId(position))) {
			convertView.setBackgroundResource(selectedBackgroundResId);
			rowHolder.titleView.setSelected(true);
		} else {
			convertView.setBackgroundResource(android.R.color.transparent);
			rowHolder.titleView.setSelected(false);
		}
		rowHolder.menuButton.setOnClickListener(new TrackMenuClickListener(this, position));
		if (rowHolder.menuButton != null) {
            final float scale = this.context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding; for example 8 dp at density 2.0 gives 8*2.0+0.5
            // = 16.5, which truncates to 16 px.
            int pixels = (int) (this.dropButtonPadding * scale + 0.5f);
            pixels = (this.dropButtonPadding == 0) ? 0 : pixels;
            ((ViewGroup.MarginLayoutParams) rowHolder.menuButton.getLayoutParams()).setMargins(0, 0, pixels, 0);
        }
		if (rowHolder.ratingBar != null){
            if(showRating){
    			rowHolder.ratingBar.setVisibility(View.VISIBLE);
    		}else{
    			rowHolder.ratingBar.setVisibility(View.INVISIBLE);
    		}
    	}
		return convertView;
	}
	
	/**
	 * Unchecking deletes the key instead of storing false, so selectedItems.size() equals the
	 * number of checked tracks.
	 */
	public void OnOffChecked(int key, boolean value){
		if(value){
			selectedItems.put(key, value);
		}else {
			selectedItems.delete(key);
		}
	}
	
	public boolean getValueChecked(int key){
		return selectedItems.get(key);
	}
	
	public void SetTitleDBFilter(String titlFile, int mode){
	}
	
	/**
	 * Mode 0 keeps tracks whose URL name contains searchText, ignoring case, so "rock" matches
	 * "Classic ROCK FM"; any other mode yields an empty list. A null searchText or null data
	 * leaves items unchanged but still refreshes. The snapshot is not touched.
	 */
	public void SetTitleFilter(ArrayList<TrackObject> data, String searchText, int mode){
		if (searchText != null && data != null) {
            ArrayList<TrackObject> searchArrayList = new ArrayList<TrackObject>();
            
            for (TrackObject dataItem : data) {
                switch (mode) {
                    case 0:
                    	if (dataItem.getUrl_name().toLowerCase().contains(searchText.toLowerCase())) {
                    		searchArrayList.add(dataItem);
                        }
                        break;
                    default:
                        break;
                }
            }

            items = searchArrayList;
        }
        notifyDataSetChanged();
	}
	
	/**
	 * Same matching as SetTitleFilter, but over the snapshot; it changes nothing until
	 * setFilter(true) has made one.
	 */
	public void SetTitleFilterNew(String searchText, int mode){
		if (searchText != null && unfilteredItems != null) {
            ArrayList<TrackObject> searchArrayList = new ArrayList<TrackObject>();

            for (TrackObject dataItem : unfilteredItems) {
                switch (mode) {
                    case 0:
                    	if (dataItem.getUrl_name().toLowerCase().contains(searchText.toLowerCase())) {
                    		searchArrayList.add(dataItem);
                        }
                        break;
                    default:
                        break;
                }
            }
            items = searchArrayList;
        }
        notifyDataSetChanged();
	}
	
	/**
	 * Changes the list without calling notifyDataSetChanged or touching the selection or the
	 * snapshot; the caller must refresh.
	 */
	public void Insert(int position, TrackObject object) {
		items.add(position, object);
	}
	
	public void Remove(int position){
		items.remove(position);
	}
	
	@SuppressWarnings("unchecked")
	public void UpdateList(ArrayList<TrackObject> items){
		this.items = items;
		if (!editMode)clearSelection();
		notifyDataSetChanged();
		// While filtering, the snapshot is rebuilt from the new list, so setFilter(false) later
		// restores it rather than the old rows.
		if (filterActive){
			unfilteredItems = new ArrayList<TrackObject>(this.items.size());
			unfilteredItems.clear();
		    for (TrackObject trackObject : this.items) unfilteredItems.add(trackObject);
		}
	}
	
	public void Log(String txtLog){
		System.out.println(logTag + ": " + txtLog);
	}
	
	public boolean isEditItem(){
	    return editMode;
	}
	
	/**
	 * Any call clears the selection, even switching edit mode on, and no refresh is triggered
	 * here.
	 */
	public void setEditItem(boolean editMode){
	    this.editMode = editMode;
	    clearSelection();
	}
	
	public int getCountSelected() {
		return selectedItems.size();
	}
	
	/**
	 * SparseBooleanArray keeps keys sorted, so the ids come out in ascending order.
	 */
	public Long [] getSelectedItem() {
		Long [] selected = new Long[selectedItems.size()];
		for (int i = 0; i < selectedItems.size(); i++) {
			selected[i] = (long) selectedItems.keyAt(i);
		}
		return selected;
	}

	/**
	 * Only converts the selected ids to strings; nothing is removed from the list or the
	 * selection.
	 */
	public String [] deleteChecked(){
		ArrayList<String> selected = new ArrayList<String>();
		for (int i = 0; i < getSelectedItem().length; i++) {
			selected.add(Long.toString(getSelectedItem()[i]));
		}
		return selected.toArray(new String[selected.size()]);
	}
	
	private void clearSelection() {
		this.selectedItems.clear();
	}

	public long getTrackId(int position){
		return items.get(position).getId();
	}
	
	/**
	 * Returns the position of the first track whose cur_track is 1, or -1 if none is found or the
	 * list is null.
	 */
	public int getPosActiveTrack(){
		if (items != null){
			for (int i = 0; i < items.size(); i++){
				if (items.get(i).getCur_track() == 1) return i;
			}
		}
		return -1;
	}
	
	public void SetPaddingDropButton(int padding){
    	this.dropButtonPadding = padding;
    	notifyDataSetChanged();
    }
    
    public void SetShowRating(boolean showRating){
		this.showRating = showRating;
		notifyDataSetChanged();
	}
    
    public boolean isFilter(){
    	return filterActive;
    }
	
    /**
     * The first enable copies the current rows as the snapshot; enabling again keeps that
     * snapshot. Disabling restores a copy of the snapshot and drops it, so disabling again keeps
     * the rows.
     */
    public void setFilter(boolean newFilter){
		if (!newFilter){
			if (unfilteredItems != null){
				this.items = new ArrayList<TrackObject>(unfilteredItems.size());
				for (TrackObject trackObject : unfilteredItems) {
					this.items.add(trackObject);
		        } 
				unfilteredItems = null;
				notifyDataSetChanged();
			}
		} else {
			if (filterActive != newFilter){ // first filter over
				unfilteredItems = new ArrayList<TrackObject>(items.size());
				unfilteredItems.clear();
			    for (TrackObject trackObject : items) {
			    	unfilteredItems.add(trackObject);
			    }
			}
		}
		filterActive = newFilter;
	}

	/**
	 * Callbacks the host implements for the row popup menu, rating changes and hiding the
	 * contextual menu.
	 */
	public interface ContextualListener{
		void ShowPopupMenu(View view, long track_id, int pos);
		void UpdateRating(long track_id, int rating, int pos);
		void HideContextualMenu();
	}
}
