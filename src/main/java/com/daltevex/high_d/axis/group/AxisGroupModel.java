/*
 * In its constructor, builds one AxisModel for each column index from 0 to getColumnCount() - 1.
 * It exposes them as a list, together with a name and a collapsed flag that starts false. The list
 * field itself is returned, so callers share it.
 */
package com.daltevex.high_d.axis.group;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.SimpleProperty;
import com.daltevex.high_d.axis.AxisModel;
import com.daltevex.molap.dataframe.DataFrame;

import java.util.ArrayList;
import java.util.List;

/** A named group of axes, one per column of a data frame, in column order. */
public class AxisGroupModel<R, C> {
    private final String name;
    /**
     * Observers such as the demo frame listen to this flag to hide or show views.
     */
    private final MutableProperty<Boolean> collapsed = new SimpleProperty<>(false);
    private final List<AxisModel<R, C>> axisOrder = new ArrayList<>();

    public AxisGroupModel(String name, DataFrame<R, C, ?> dataFrame) {
        this.name = name;
        for (int i = 0; i < dataFrame.getColumnCount(); i++) {
            axisOrder.add(new AxisModel<>(dataFrame, dataFrame.getColumnKey(i)));
        }
    }

    public String getName() {
        return name;
    }

    public MutableProperty<Boolean> collapsedProperty() {
        return collapsed;
    }

    public List<AxisModel<R, C>> getAxisOrder() {
        return axisOrder;
    }
}
