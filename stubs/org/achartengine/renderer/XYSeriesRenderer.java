package org.achartengine.renderer;

import android.graphics.Color;

/** Stand-in for the AChartEngine charting library: the colour one series is drawn in. */
public class XYSeriesRenderer {
    private int color = Color.BLUE;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
