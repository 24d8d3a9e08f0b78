package org.achartengine.chart;

/**
 * Stand-in for the AChartEngine charting library: only the bar chart kinds the app names. DEFAULT draws
 * one bar per point (see GraphicalView).
 */
public class BarChart {
    public enum Type {
        DEFAULT
    }
}
