/*
 * Backs a genre list that shows one of two data sets depending on a level value. At levels 0 and 1
 * the rows are plain genre names from a String list. At level 2 they are GenreObject entries with
 * a title, a subtitle, a detail line and an overflow menu button. getCount, getItem and getView
 * all switch on getLevel, so the level must match the list that has been loaded.
 */
package com.ralvefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallera.theskywa.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.GenreMenuClickListener;
import unnamed.GenreNameComparator;
import unnamed.GenreRowHolder;

public class ListGenresAdapter extends BaseAdapter {
	String logTag = ListGenresAdapter.class.getName();
	private Context context;
	private int layoutResource;
	private ArrayList<String> genreNames;
	private ArrayList<GenreObject> genres;
	/**
	 * Starts at 0, so a new adapter shows genreNames until setLevel changes it.
	 */
	private int level = 0;
	public ContextualListener contextualListener;

	public ListGenresAdapter(Context context, int layoutResource, ArrayList<String> genreNames, ArrayList<GenreObject> genres) {
		super();
		// store the context
		this.context = context;

		// store the layout resource id
		this.layoutResource = layoutResource;

		// store the list of items
		this.genreNames = genreNames;

		this.genres = genres;
	}

	public void setContextualListener(ContextualListener listener) {
		this.contextualListener = listener;
	}

	public static ArrayList getGenres(ListGenresAdapter item) {
		return item.genres;
	}

	@Override
	// get the number of items in the list
	public int getCount() {
		int result = 0;
		// A null list for the current level, or a level other than 0, 1 or 2, gives an empty list.
		switch (getLevel()) {
		case 0:
		case 1:
			if (genreNames != null) {
				result = genreNames.size();
			}
			break;
		case 2:
			if (genres != null) {
				result =genres.size();
			}
			break;
		default:
			break;
		}
		
		return result;
	}

	@Override
	// get the data of an item from a specific position
	// i represents the position of the item in the list
	public Object getItem(int position) {
		Object result = null;
		switch (getLevel()) {
		case 0:
		case 1:
			result = genreNames.get(position);
			break;
		case 2:
			result = genres.get(position);
			break;
		default:
			break;
		}
		return result;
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
		GenreRowHolder holder = null;

		if (view == null) { // if one doesn't exist make it
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(layoutResource, parent, false);

			// create row holder
			holder = new GenreRowHolder(null);
			holder.titleView = (TextView) view.findViewById(R.id.title_row);
			holder.menuButton = (ImageButton) view.findViewById(R.id.overflow_row);
			holder.menuButton.setFocusable(false);
			holder.menuButton.setTag(position);
			holder.subtitleView = (TextView) view.findViewById(R.id.subtitle_row);
			holder.detailView = (TextView) view.findViewById(R.id.detail_row);

			view.setTag(holder);
		} else {
			// get row holder
			holder = (GenreRowHolder) view.getTag();
		}

		switch (getLevel()) {
		case 0:
		case 1:
			// Levels 0 and 1 hide the subtitle, detail and menu views, and level 2 makes them
			// visible again, because a recycled row may come from the other level.
			holder.titleView.setText(genreNames.get(position));
			holder.subtitleView.setVisibility(View.GONE);
			holder.detailView.setVisibility(View.GONE);
			holder.menuButton.setVisibility(View.GONE);
			break;
		case 2:
			holder.titleView.setText(genres.get(position).getGenre_url_name());
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.VISIBLE);
			holder.menuButton.setVisibility(View.VISIBLE);
			holder.subtitleView.setText(genres.get(position).getUrl_info());
			holder.detailView.setText(genres.get(position).getGenre_url_path());
			break;
		default:
			break;
		}

		// Set on every bind so the listener carries the row's current position rather than the one
		// the view was inflated for.
		holder.menuButton.setOnClickListener(new GenreMenuClickListener(this, position));

		return view;
	}

	public void UpdateList(ArrayList<GenreObject> genres) {
		if (genres != null) {
			// Sorts the caller's list in place before storing it. A null list is stored as is and
			// makes level 2 show no rows.
			Collections.sort(genres, new GenreNameComparator(this));
		}
		this.genres = genres;
		this.notifyDataSetChanged();
	}
	
	public void UpdateListNameGenres(ArrayList<String> genreNames) {
		// the first entry keeps its place, the rest are sorted
		if (genreNames != null && !genreNames.isEmpty()) {
			// Uses natural String order, which is case-sensitive: [All, Rock, Jazz] becomes [All,
			// Jazz, Rock]. A one-element list gives an empty sublist and stays unchanged.
			Collections.sort(genreNames.subList(1, genreNames.size()));
		}
		this.genreNames = genreNames;
		this.notifyDataSetChanged();
	}
	
	public ArrayList<GenreObject> getItemData() {
		return genres;
	}

	public long getTrackId(int position) {
		// Reads from genres whatever the level, so the position only matches a shown row while
		// level 2 is active.
		return genres.get(position).getId();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		// Only stores the value. The list does not redraw until notifyDataSetChanged runs, for
		// example through UpdateList or UpdateListNameGenres.
		this.level = level;
	}
	
	public void Log(String s) {
	}
	

	public interface ContextualListener {
	  public void ShowPopupMenu(View anchorView, long track_id, int position);
	}
}
