// Stand-in for the maker's library, which cannot be had.
package com.daltevex.slider.swing;

import com.daltevex.common.interval.SimpleBoundedInterval;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Dragging a thumb moves that end; dragging inside the range moves the range whole. */
public class SimpleRangeSliderController extends MouseAdapter {
    private final JRangeSlider slider;
    private int pressX;
    private double pressStart, pressEnd;
    private boolean moveStart, moveEnd;

    public SimpleRangeSliderController(JRangeSlider slider) {
        this.slider = slider;
        slider.addMouseListener(this);
        slider.addMouseMotionListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        SimpleBoundedInterval interval = slider.getAdapter().getInterval();
        pressX = e.getX();
        pressStart = interval.getStart();
        pressEnd = interval.getEnd();
        int start = slider.toScreen(pressStart), end = slider.toScreen(pressEnd);
        moveStart = Math.abs(pressX - start) <= JRangeSlider.THUMB && Math.abs(pressX - start) <= Math.abs(pressX - end);
        moveEnd = !moveStart && Math.abs(pressX - end) <= JRangeSlider.THUMB;
        if (!moveStart && !moveEnd && pressX > Math.min(start, end) && pressX < Math.max(start, end)) {
            moveStart = moveEnd = true;
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        double delta = slider.toValue(e.getX()) - slider.toValue(pressX);
        SimpleBoundedInterval interval = slider.getAdapter().getInterval();
        if (moveStart && moveEnd) {
            delta = Math.max(interval.getMinimum() - Math.min(pressStart, pressEnd), Math.min(interval.getMaximum() - Math.max(pressStart, pressEnd), delta));
            slider.getAdapter().setValues(this, pressStart + delta, pressEnd + delta);
        } else if (moveStart) {
            slider.getAdapter().setValues(this, pressStart + delta, pressEnd);
        } else if (moveEnd) {
            slider.getAdapter().setValues(this, pressStart, pressEnd + delta);
        }
    }
}
