package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Stand-in for the QuickAction popup library (net.londatiga.android): shows a layout in a PopupWindow
 * below an anchor view; a click on the view with the i-th of the given ids calls
 * OnActionItemClickListener.onItemClick(this, i) and leaves the popup open (the app's listeners dismiss
 * it themselves where they want to). Every close (dismiss(), a touch outside, Back) calls
 * OnDismissListener.onDismiss(). Only the members the app calls.
 */
public class QuickActionGeneral {

    public interface OnActionItemClickListener {
        void onItemClick(QuickActionGeneral source, int pos);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final PopupWindow window;
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    /**
     * The app passes 1 as the second argument and 0 (37 for the equaliser presets) as the last; its
     * layouts alone give the popup's look, so this stand-in takes no meaning from either.
     */
    public QuickActionGeneral(Context context, int variant, int layoutId, ArrayList<Integer> itemIds, int extra) {
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        for (int i = 0; i < itemIds.size(); i++) {
            final int pos = i;
            root.findViewById(itemIds.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(QuickActionGeneral.this, pos);
                }
            });
        }
        window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
