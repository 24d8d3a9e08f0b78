/*
 * Touch listener for a track row's RatingBar that unlocks the bar on press and commits the rating
 * on release. It locks the bar again on release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.ralvefen.ListEditorAdapter;
import com.ralvefen.TrackObject;

public class RatingTouchListener implements View.OnTouchListener {

	final ListEditorAdapter adapter;
	private final int position;

	public RatingTouchListener(ListEditorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event){
	   	if (event.getAction() ==  MotionEvent.ACTION_UP) {
	   		// The rating is cast to int, so 3.5 stars becomes 3. It is sent with the track id and
	   		// row position, then stored on the TrackObject.
	   		adapter.contextualListener.UpdateRating(((TrackObject) ListEditorAdapter.getItems(adapter).get(position)).getId(), position, (int) ((RatingBar) v).getRating()); 
	   		((TrackObject) ListEditorAdapter.getItems(adapter).get(position)).setRating((int) ((RatingBar) v).getRating());   	
	   		((RatingBar) v).setIsIndicator(true);    
	   	}
	   	// Press makes the bar editable, so the same gesture can change the rating.
	   	if (event.getAction() == MotionEvent.ACTION_DOWN) {
	   		((RatingBar) v).setIsIndicator(false);
	   	}
	   	if (event.getAction() == MotionEvent.ACTION_CANCEL) {
	   		((RatingBar) v).setIsIndicator(true);
	   	}
	   	// Returning false leaves the touch unconsumed, so the RatingBar still handles it.
	   	return false;
	}
}
