/*
 * Binds equalizer presets into rows showing the preset name, a checkbox and a menu button. The
 * checked state is stored on each EQObject rather than in the adapter, so changes to the list's
 * objects appear at the next refresh. Rows are recycled through FileRowHolder, and each bind
 * attaches new click listeners that receive the adapter and the row position.
 */
package com.ralvefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallera.theskywa.R;

import java.util.ArrayList;

import unnamed.EqCheckClickListener;
import unnamed.EqMenuClickListener;
import unnamed.FileRowHolder;

public class ListEqAdapter extends BaseAdapter{
	String logTag = ListEqAdapter.class.getName();
	public ContextualListener contextualListener;
	
	private Context context;
	private int layoutResId;
    private ArrayList<EQObject> items;

    @SuppressWarnings("unchecked")
	public static ArrayList getItems(ListEqAdapter adapter){
    	return adapter.items;
    }
	
    public ListEqAdapter(Context context, int resId, ArrayList<EQObject> items) {
		this.context = context;
		this.layoutResId = resId;
		this.items = items;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileRowHolder rowHolder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
	                .inflate(layoutResId, parent, false);
			rowHolder = new FileRowHolder(null);
			rowHolder.nameView = (TextView)convertView.findViewById(R.id.full_info);
			rowHolder.menuButton = (ImageButton)convertView.findViewById(R.id.menu_button);
			rowHolder.menuButton.setFocusable(false);//Set for the drop button in the list item is not focused
			rowHolder.menuButton.setTag(Integer.valueOf(position));
			rowHolder.checkBox = (CheckedTextView)convertView.findViewById(R.id.check_box);
			convertView.setTag(rowHolder);
			
		}else {
			rowHolder = (FileRowHolder) convertView.getTag();
		}
		rowHolder.nameView.setText(items.get(position).getName_eq());
		// Read from the preset itself, so ResetCurEq or any change to the objects shows up at the
		// next refresh.
		rowHolder.checkBox.setChecked(items.get(position).isChecked());
		rowHolder.checkBox.setOnClickListener(new EqCheckClickListener(this, position));
		rowHolder.menuButton.setOnClickListener(new EqMenuClickListener(this, position));
		return convertView;
	}
	
	/**
	 * Insert, Remove and RemoveAll change the list without notifying the view; the caller must
	 * refresh.
	 */
	public void Insert(int position, EQObject object) {
		items.add(position, object);
	}
	
	public void Remove(int position){
		items.remove(position);
	}
	
	public void RemoveAll(){
		items.clear();
	}
	
	/**
	 * Clears every preset's checked flag without refreshing the view.
	 */
	public void ResetCurEq(){
		for (int i = 0; i < items.size(); i++) items.get(i).setChecked(false);
	}
	
	/**
	 * Adopts the caller's list by reference and refreshes.
	 */
	public void UpdateList(ArrayList<EQObject> items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	public ArrayList<EQObject> getItemData(){
		return this.items;
	}
	
	public void Log(String txtLog){
	}

	public interface ContextualListener{
		void ShowPopupMenu(View view, long track_id, int pos);
		void SetSelectId(long track_id, int pos);
	}
}
