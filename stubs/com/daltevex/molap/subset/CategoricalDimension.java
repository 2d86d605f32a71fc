// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

import com.daltevex.common.selection.Selection;
import com.daltevex.common.selection.SelectionListener;
import com.daltevex.utils.RandomAccessIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Its bins are the column's distinct values. */
public class CategoricalDimension<R, C, V> extends Dimension<R, C, V> implements BinningDimension<R, V> {
    private final Selection<V> filterExact = new Selection<>();
    private final SelectionListener filterListener = event -> subset.fireChanged();

    CategoricalDimension(SubsetDataFrame<R, C, V> subset, C column) {
        super(subset, column);
        filterExact.addWeakSelectionListener(filterListener);
    }

    boolean passes(V value) {
        return !filterExact.isActive() || filterExact.isSelected(value);
    }

    public RandomAccessIterable<V> getBins() {
        return bins(false);
    }

    public RandomAccessIterable<V> getActiveBins() {
        return bins(true);
    }

    private RandomAccessIterable<V> bins(boolean active) {
        Set<V> bins = new LinkedHashSet<>();
        for (R row : subset.getUnfilteredDataFrame().rows()) {
            if (!active || subset.isActive(row, this)) {
                bins.add(subset.getUnfilteredDataFrame().getValueAt(row, column));
            }
        }
        return new RandomAccessIterable<>(bins);
    }

    public Iterable<V> getBins(R row) {
        return Collections.singleton(subset.getUnfilteredDataFrame().getValueAt(row, column));
    }

    public Iterable<R> getRows(V bin) {
        return rows(bin, false);
    }

    public Iterable<R> getActiveRows(V bin) {
        return rows(bin, true);
    }

    private List<R> rows(V bin, boolean active) {
        List<R> rows = new ArrayList<>();
        for (R row : subset.getUnfilteredDataFrame().rows()) {
            if (bin.equals(subset.getUnfilteredDataFrame().getValueAt(row, column)) && (!active || subset.isActive(row, this))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public Selection<V> getFilterExact() {
        return filterExact;
    }

    public void filterExactIterable(Iterable<V> bins) {
        filterExact.setSelectedIterable(bins);
    }

    public void filterAll() {
        filterExact.clearSelection();
    }
}
