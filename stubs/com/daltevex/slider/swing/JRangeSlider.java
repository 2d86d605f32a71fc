// Stand-in for the maker's library, which cannot be had.
package com.daltevex.slider.swing;

import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.slider.BoundedIntervalRangeSliderAdapter;
import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/** A horizontal range slider: the histogram renderer's component, the track, the chosen range and its two thumbs. */
public class JRangeSlider extends JComponent {
    static final int THUMB = 6;
    private static final int TRACK = 8;
    private final BoundedIntervalRangeSliderAdapter adapter;
    private HistogramRangeSliderRenderer histogramRenderer;

    public JRangeSlider(BoundedIntervalRangeSliderAdapter adapter, int orientation) {
        this.adapter = adapter;
        adapter.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent event) {
                repaint();
            }

            public void sliderScaleChanged(RangeSliderEvent event) {
                repaint();
            }
        });
    }

    public BoundedIntervalRangeSliderAdapter getAdapter() {
        return adapter;
    }

    public void setHistogramRenderer(HistogramRangeSliderRenderer histogramRenderer) {
        this.histogramRenderer = histogramRenderer;
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(100, histogramRenderer != null ? 40 : TRACK + 4);
    }

    int toScreen(double value) {
        SimpleBoundedInterval interval = adapter.getInterval();
        double range = interval.getMaximum() - interval.getMinimum();
        return THUMB + (int) Math.round(range == 0 ? 0 : (value - interval.getMinimum()) / range * (getWidth() - 2 * THUMB));
    }

    double toValue(int x) {
        SimpleBoundedInterval interval = adapter.getInterval();
        return interval.getMinimum() + (x - THUMB) * (interval.getMaximum() - interval.getMinimum()) / Math.max(1, getWidth() - 2 * THUMB);
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        int trackY = getHeight() - TRACK - 2;
        Component histogram = histogramRenderer == null ? null : histogramRenderer.getRangeSliderHistogramRendererComponent(this, adapter.getHistogram());
        if (histogram != null) {
            histogram.setSize(getWidth() - 2 * THUMB, trackY);
            Graphics hg = g.create(THUMB, 0, getWidth() - 2 * THUMB, trackY);
            histogram.paint(hg);
            hg.dispose();
        }
        int start = toScreen(adapter.getInterval().getStart()), end = toScreen(adapter.getInterval().getEnd());
        g.setColor(Color.lightGray);
        g.fillRect(THUMB, trackY, getWidth() - 2 * THUMB, TRACK);
        g.setColor(new Color(0x4a7ebb));
        if (start <= end) {
            g.fillRect(start, trackY, end - start, TRACK);
        } else {
            g.fillRect(THUMB, trackY, end - THUMB, TRACK);
            g.fillRect(start, trackY, getWidth() - THUMB - start, TRACK);
        }
        g.setColor(Color.darkGray);
        g.fillRect(start - THUMB / 2, trackY - 2, THUMB, TRACK + 4);
        g.fillRect(end - THUMB / 2, trackY - 2, THUMB, TRACK + 4);
    }
}
