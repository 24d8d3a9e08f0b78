package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AChartEngine charting library: one named series of (x, y) points, in the order added. */
public class XYSeries {
    private final List<double[]> points = new ArrayList<double[]>();

    /** The title would label the series in a legend; this stand-in draws none. */
    public XYSeries(String title) {
    }

    public void add(double x, double y) {
        points.add(new double[] {x, y});
    }

    public void clear() {
        points.clear();
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}
