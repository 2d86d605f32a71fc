// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

public class OrdinalDimension<R, C, V> extends Dimension<R, C, V> {
    private double[] range;

    OrdinalDimension(SubsetDataFrame<R, C, V> subset, C column) {
        super(subset, column);
    }

    boolean passes(V value) {
        if (range == null) {
            return true;
        }
        if (!(value instanceof Number)) {
            return false;
        }
        double v = ((Number) value).doubleValue();
        return range[0] <= range[1] ? range[0] <= v && v <= range[1] : v <= range[1] || v >= range[0];
    }

    /** Rows whose value lies in start..end pass; when start > end, values strictly between end and start are filtered. */
    public void filterRange(double start, double end) {
        range = new double[]{start, end};
        subset.fireChanged();
    }

    public void filterAll() {
        range = null;
        subset.fireChanged();
    }

    /** True while this dimension lets every row pass. */
    public boolean isActive() {
        return range == null;
    }
}
