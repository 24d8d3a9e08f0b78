package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for the AChartEngine charting library: the chart view. onDraw maps the renderer's X and Y
 * axis ranges onto the whole view and draws each series of the dataset in its series renderer's colour,
 * as bars (one per point, rising from the Y minimum, narrowed by the bar spacing) or as a line through
 * the points. Values beyond the ranges are clipped at the view's edges.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final boolean bars;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, boolean bars) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.bars = bars;
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Redraws the chart with the dataset's current values; callable from any thread. */
    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.isApplyBackgroundColor()) canvas.drawColor(renderer.getBackgroundColor());
        double xMin = renderer.getXAxisMin(), yMin = renderer.getYAxisMin();
        double xRange = renderer.getXAxisMax() - xMin, yRange = renderer.getYAxisMax() - yMin;
        int w = getWidth(), h = getHeight();
        if (xRange <= 0 || yRange <= 0 || w == 0 || h == 0) return;
        int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            int n = series.getItemCount();
            if (n == 0) continue;
            paint.setColor(renderer.getSeriesRendererAt(s).getColor());
            paint.setStyle(bars ? Paint.Style.FILL : Paint.Style.STROKE);
            // Each point gets an equal share of the width; the spacing takes its fraction of that share.
            float barWidth = (float) (w / (double) n / (1 + renderer.getBarSpacing()));
            path.reset();
            for (int i = 0; i < n; i++) {
                float x = (float) ((series.getX(i) - xMin) / xRange * w);
                float y = (float) (h - (series.getY(i) - yMin) / yRange * h);
                if (bars) canvas.drawRect(x, y, x + barWidth, h, paint);
                else if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            if (!bars) canvas.drawPath(path, paint);
        }
    }
}
