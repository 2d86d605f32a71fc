// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.interval;

import java.util.ArrayList;
import java.util.List;

/** End = start + extent; a negative extent (down to the minimum extent) is an inverted interval. */
public class SimpleBoundedInterval implements MutableBoundedInterval {
    private final List<IntervalListener> listeners = new ArrayList<>();
    private double start;
    private double extent;
    private double minimum;
    private double maximum;
    private double minimumExtent;

    public SimpleBoundedInterval(double start, double extent) {
        this(start, extent, start, start + extent);
    }

    public SimpleBoundedInterval(double start, double extent, double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        setValue(start, extent);
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return start + extent;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public boolean isInverted() {
        return extent < 0;
    }

    public boolean isDegenerate() {
        return extent == 0;
    }

    public boolean isFullRange() {
        return start == minimum && getEnd() == maximum;
    }

    public void setMinimumExtent(double minimumExtent) {
        this.minimumExtent = minimumExtent;
    }

    public void setMinMax(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        setValue(start, extent);
        fireIntervalChanged();
    }

    public void setMaximumExtent(double maximumExtent) {
        setMinMax(minimum, minimum + maximumExtent);
    }

    public void setExtent(double extent) {
        setValue(start, extent);
    }

    public void reset() {
        setValue(minimum, maximum - minimum);
    }

    public void setValue(double start, double extent) {
        start = Math.max(minimum, Math.min(maximum, start));
        extent = Math.max(Math.max(minimumExtent, minimum - start), Math.min(extent, maximum - start));
        if (start != this.start || extent != this.extent) {
            this.start = start;
            this.extent = extent;
            fireIntervalChanged();
        }
    }

    public void addIntervalListener(IntervalListener listener) {
        listeners.add(listener);
    }

    private void fireIntervalChanged() {
        for (IntervalListener listener : new ArrayList<>(listeners)) {
            listener.intervalChanged(new IntervalEvent(this));
        }
    }
}
