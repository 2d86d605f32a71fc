// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

import com.daltevex.molap.dataframe.DataFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A DataFrame with one ordinal and one categorical dimension a column; a row is active when every dimension lets it pass. */
public class SubsetDataFrame<R, C, V> {
    private final DataFrame<R, C, V> dataFrame;
    private final List<Dimension<R, C, V>> dimensions = new ArrayList<>();
    private final Map<C, OrdinalDimension<R, C, V>> ordinalDimensions = new HashMap<>();
    private final Map<C, CategoricalDimension<R, C, V>> categoricalDimensions = new HashMap<>();

    public SubsetDataFrame(DataFrame<R, C, V> dataFrame) {
        this.dataFrame = dataFrame;
    }

    public DataFrame<R, C, V> getUnfilteredDataFrame() {
        return dataFrame;
    }

    public OrdinalDimension<R, C, V> getOrdinalDimension(C column) {
        return ordinalDimensions.computeIfAbsent(column, key -> add(new OrdinalDimension<>(this, key)));
    }

    public CategoricalDimension<R, C, V> getCategoricalDimension(C column) {
        return categoricalDimensions.computeIfAbsent(column, key -> add(new CategoricalDimension<>(this, key)));
    }

    private <D extends Dimension<R, C, V>> D add(D dimension) {
        dimensions.add(dimension);
        return dimension;
    }

    public boolean isActive(R row) {
        return isActive(row, null);
    }

    // Does the row pass every dimension but the one left out?
    boolean isActive(R row, Dimension<R, C, V> leftOut) {
        for (Dimension<R, C, V> dimension : dimensions) {
            if (dimension != leftOut && !dimension.passes(dataFrame.getValueAt(row, dimension.column))) {
                return false;
            }
        }
        return true;
    }

    void fireChanged() {
        for (Dimension<R, C, V> dimension : new ArrayList<>(dimensions)) {
            dimension.fireDimensionChanged();
        }
    }
}
