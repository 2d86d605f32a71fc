// Stand-in for the maker's library, which cannot be had.
package com.daltevex.interval.adapter;

import com.daltevex.common.interval.SimpleBoundedInterval;

import javax.swing.SpinnerNumberModel;

/** Shows and sets the start or the end of an interval, bounded by its minimum and maximum. */
public class BoundedIntervalSpinnerModel extends SpinnerNumberModel {
    public enum Type {
        StartValue, EndValue
    }

    private final SimpleBoundedInterval interval;
    private final Type type;

    public BoundedIntervalSpinnerModel(SimpleBoundedInterval interval, double step, Type type) {
        super(type == Type.StartValue ? interval.getStart() : interval.getEnd(), interval.getMinimum(), interval.getMaximum(), step);
        this.interval = interval;
        this.type = type;
        interval.addIntervalListener(event -> {
            setMinimum(interval.getMinimum());
            setMaximum(interval.getMaximum());
            super.setValue(type == Type.StartValue ? interval.getStart() : interval.getEnd());
        });
    }

    @Override
    public void setValue(Object value) {
        double v = ((Number) value).doubleValue();
        if (type == Type.StartValue) {
            interval.setValue(v, interval.getEnd() - v);
        } else {
            interval.setValue(interval.getStart(), v - interval.getStart());
        }
    }
}
