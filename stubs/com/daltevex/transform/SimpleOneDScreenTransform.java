// Stand-in for the maker's library, which cannot be had.
package com.daltevex.transform;

import com.daltevex.common.interval.BoundedInterval;

/** Maps an interval onto 0..screenSize; reversed when exactly one of the two flags is set. */
public class SimpleOneDScreenTransform implements MutableOneDScreenTransform {
    private final BoundedInterval interval;
    private final boolean reversed;
    private int screenSize;

    public SimpleOneDScreenTransform(BoundedInterval interval, int screenSize, boolean screenInverted, boolean worldInverted) {
        this.interval = interval;
        this.screenSize = screenSize;
        this.reversed = screenInverted != worldInverted;
    }

    public int getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(int screenSize) {
        this.screenSize = screenSize;
    }

    public int worldToScreen(double value) {
        double position = (value - interval.getStart()) / (interval.getEnd() - interval.getStart()) * screenSize;
        return (int) Math.round(reversed ? screenSize - position : position);
    }

    public double screenToWorld(int position) {
        double fraction = (reversed ? screenSize - position : position) / (double) screenSize;
        return interval.getStart() + fraction * (interval.getEnd() - interval.getStart());
    }
}
