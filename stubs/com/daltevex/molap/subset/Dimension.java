// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class Dimension<R, C, V> {
    protected final SubsetDataFrame<R, C, V> subset;
    protected final C column;
    private final Set<DimensionListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    Dimension(SubsetDataFrame<R, C, V> subset, C column) {
        this.subset = subset;
        this.column = column;
    }

    /** Does this dimension let a row holding this value pass? */
    abstract boolean passes(V value);

    public String getName() {
        return subset.getUnfilteredDataFrame().getColumnName(column);
    }

    public void addWeakDimensionListener(DimensionListener listener) {
        listeners.add(listener);
    }

    void fireDimensionChanged() {
        for (DimensionListener listener : new ArrayList<>(listeners)) {
            listener.dimensionChanged(new DimensionEvent(this));
        }
    }
}
