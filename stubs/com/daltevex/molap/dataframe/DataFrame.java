// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.dataframe;

import com.daltevex.common.properties.Property;
import com.daltevex.common.properties.SimpleProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A table of values: one row key a row, one column key and class a column. */
public class DataFrame<R, C, V> {
    private final List<R> rows;
    private final Map<R, Integer> rowIndex = new HashMap<>();
    private final List<C> columns;
    private final Class<?>[] columnClasses;
    private final V[][] values;
    private final List<DataFrameListener<R, C>> listeners = new ArrayList<>();

    public DataFrame(R[] rows, C[] columns, Class<?>[] columnClasses, V[][] values) {
        this.rows = Arrays.asList(rows);
        for (int i = 0; i < rows.length; i++) {
            rowIndex.put(rows[i], i);
        }
        this.columns = Arrays.asList(columns);
        this.columnClasses = columnClasses;
        this.values = values;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public C getColumnKey(int index) {
        return columns.get(index);
    }

    public String getColumnName(C column) {
        return String.valueOf(column);
    }

    public Class<?> getColumnClass(C column) {
        return columnClasses[columns.indexOf(column)];
    }

    public Iterable<R> rows() {
        return rows;
    }

    public V getValueAt(R row, C column) {
        return values[rowIndex.get(row)][columns.indexOf(column)];
    }

    public void setValueAt(V value, R row, C column) {
        values[rowIndex.get(row)][columns.indexOf(column)] = value;
        for (DataFrameListener<R, C> listener : new ArrayList<>(listeners)) {
            listener.dataFrameChanged(new DataFrameEvent<>(this));
        }
    }

    public Property<Number> getMin(C column) {
        return new SimpleProperty<>(extreme(column, -1));
    }

    public Property<Number> getMax(C column) {
        return new SimpleProperty<>(extreme(column, 1));
    }

    // The column's largest (sign 1) or smallest (sign -1) number, null when it has none.
    private Number extreme(C column, int sign) {
        Number extreme = null;
        for (R row : rows) {
            if (getValueAt(row, column) instanceof Number value && (extreme == null || Double.compare(value.doubleValue(), extreme.doubleValue()) == sign)) {
                extreme = value;
            }
        }
        return extreme;
    }

    public void addDataFrameListener(DataFrameListener<R, C> listener) {
        listeners.add(listener);
    }
}
