package com.ralvefen;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

//--------------------------------------------------------------------------------------------------------------------
// класс бегущей строки текста
//--------------------------------------------------------------------------------------------------------------------

public class ScrollingTextView extends TextView {

    /**
     * @see android.view.View#View(android.content.Context, android.util.AttributeSet, int)
     */
    public ScrollingTextView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see android.view.View#View(android.content.Context, android.util.AttributeSet)
     */
    public ScrollingTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see android.view.View#View(android.content.Context)
     */
    public ScrollingTextView (Context context) {
        super(context);
    }

    /* (non-Javadoc)
     * @see android.widget.TextView#isFocused()
     */
    @Override
    public boolean isFocused() {
        // Always reporting focus keeps the marquee running even when another view actually has
        // focus.
        return true;
    }


    /*
     * (non-Javadoc)
     * @see android.view.View#onFocusChanged(boolean, int, android.graphics.Rect)
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus loss is not passed to the superclass, so losing focus does not stop the marquee.
        // Focus gain is forwarded as usual.
        if(focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onWindowFocusChanged(boolean)
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
        // переопределяем учитывая флаг, чтобы текст "ехал" только тогда, когда компонент в фокусе
        if(focused)
            super.onWindowFocusChanged(focused);
    }
}
