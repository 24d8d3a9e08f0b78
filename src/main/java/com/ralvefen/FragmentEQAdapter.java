/*
 * Binds one row per equalizer band from two parallel arrays: labels[i] fills the label, and the dB
 * value values[i] fills both the value text and the seek bar. Rows are recycled through a view
 * holder kept in each view's tag, and every bind attaches a new EqBandSeekListener for that
 * position. The UpdateList overloads either replace or overwrite the values and then redraw the
 * list.
 */
package com.ralvefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallera.theskywa.R;

import unnamed.EqBandSeekListener;
import unnamed.EqBandViewHolder;

public class FragmentEQAdapter extends BaseAdapter {
	
	String logTag = FragmentEQAdapter.class.getName();		
	  private Context context;
	  private int layoutResource;
	  private String[] labels;
	  private float[] values;
	 
	  public ContextualListener contextualListener;
	 
	  public FragmentEQAdapter(Context context, int layoutResource, String[] labels, float[] values) {
	    this.context = context;
	    this.layoutResource = layoutResource;
	    this.labels = labels;
	    this.values = values;
	    }
	 
	  
	  public void setContextualListener(ContextualListener listener) {
	    this.contextualListener = listener;
	    }
	 
	  public static float[] getValues(FragmentEQAdapter adapter) {
	    return adapter.values;
	    }
	 
	@Override
	public int getCount() {
		 // labels decides the row count, so values must be at least as long or getView reads past
		 // its end.
		 return labels != null ? labels.length : 0;
	}

	@Override
	public Object getItem(int position) {
		 return labels[position];
	}

	@Override
	public long getItemId(int position) {
		 return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	        EqBandViewHolder bandViewHolder;
	 
	        if (convertView == null) {
	          LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	          convertView = layoutInflater.inflate(layoutResource, parent, false);
	 
	          bandViewHolder = new EqBandViewHolder();
	          bandViewHolder.labelView = (TextView) convertView.findViewById(R.id.br_band_label);
	          bandViewHolder.valueView = (TextView) convertView.findViewById(R.id.br_band_value);
	          bandViewHolder.bandSeekBar = (SeekBar) convertView.findViewById(R.id.br_band_seekbar);
	          convertView.setTag(bandViewHolder);
	          } 
	        else {
	          bandViewHolder = (EqBandViewHolder) convertView.getTag();
	          }
	 
	        bandViewHolder.labelView.setText(labels[position]);
	        // Zero prints as "0 dB". Other values use two decimals with any comma turned into a
	        // dot, so 3.5 shows "3.50 dB" even in locales that write "3,50".
	        if (values[position]==0)
	        	bandViewHolder.valueView.setText("0" + " dB");
	        else
	        	bandViewHolder.valueView.setText( String.format("%.2f dB", values[position]).replace(",", "."));
	        // The tag is 1-based, unlike position.
	        bandViewHolder.bandSeekBar.setTag(position+1);
	        // Maps dB to progress in 0.01 dB steps offset by 1500: -15.0 gives 0, 0 gives 1500 and
	        // 2.5 gives 1750. The int cast truncates toward zero.
	        bandViewHolder.bandSeekBar.setProgress((int)(values[position]*100)+1500);
	        bandViewHolder.bandSeekBar.setOnSeekBarChangeListener(new EqBandSeekListener(this,position));	     
	       
	        
	        return convertView;
	   }
	
	 public void UpdateList(float[] newvalues) {   
	        this.values = newvalues;
	        notifyDataSetChanged();
	    }
	 
	 public void UpdateList(float[] newvalues, int skip) {  
		    
		 // Skips newvalues[0] and copies the rest into the existing array, so 11 values fill
		 // values[0..9]. newvalues may hold at most values.length + 1 entries, or arraycopy
		 // throws.
		 System.arraycopy(newvalues,1 , values, 0, newvalues.length-1);
	        notifyDataSetChanged();
	    }
	 
	 public interface ContextualListener {
		  public void UpdateEQValue(int position, float fvalue);	
		}
}
