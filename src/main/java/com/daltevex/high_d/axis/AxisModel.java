/*
 * Describes one column of a data frame as an axis, keeping only the frame and the column key. Each
 * call reads the column's class, minimum and maximum from the frame, so nothing is cached and
 * every result reflects the frame at that moment.
 */
package com.daltevex.high_d.axis;

import com.daltevex.common.interval.Interval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.utils.TypeUtils;

public class AxisModel<R, C> {
    private final DataFrame<R, C, ?> dataFrame;
    private final C column;

    public AxisModel(DataFrame<R, C, ?> dataFrame, C column) {
        this.dataFrame = dataFrame;
        this.column = column;
    }

    public C getColumn() {
        return column;
    }

    public Class<?> getType() {
        return dataFrame.getColumnClass(column);
    }

    // The column's min..max; degenerate when min == max or the column is not numeric.
    public Interval getInterval() {
        Number min = dataFrame.getMin(column).getValue();
        Number max = dataFrame.getMax(column).getValue();
        if (!TypeUtils.isNumericType(getType()) || min == null) {
            return new SimpleBoundedInterval(0.0, 0.0);
        }
        // The second argument is the span max - min, not the maximum. For example, the demo's
        // Petals column runs from 1 to 12 and gives (1.0, 11.0).
        return new SimpleBoundedInterval(min.doubleValue(), max.doubleValue() - min.doubleValue());
    }
}
