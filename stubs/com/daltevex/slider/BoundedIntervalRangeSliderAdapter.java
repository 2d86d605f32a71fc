// Stand-in for the maker's library, which cannot be had.
package com.daltevex.slider;

import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.math.stat.Histogram;

/** The model of a range slider: an interval (the chosen range within its bounds) and a histogram. */
public class BoundedIntervalRangeSliderAdapter {
    private final SimpleBoundedInterval interval;
    private Histogram histogram;

    public BoundedIntervalRangeSliderAdapter(SimpleBoundedInterval interval) {
        this.interval = interval;
    }

    public SimpleBoundedInterval getInterval() {
        return interval;
    }

    public boolean isFullRange() {
        return interval.isFullRange();
    }

    public void setValues(Object source, double start, double end) {
        interval.setValue(start, end - start);
    }

    public void reset(Object source) {
        interval.reset();
    }

    public Histogram getHistogram() {
        return histogram;
    }

    public void setHistogram(Histogram histogram) {
        this.histogram = histogram;
    }

    public void addSliderListener(RangeSliderListener listener) {
        interval.addIntervalListener(event -> listener.sliderChanged(new RangeSliderEvent(this)));
    }
}
