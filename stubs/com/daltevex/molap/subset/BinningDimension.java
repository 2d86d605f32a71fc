// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

import com.daltevex.common.selection.Selection;
import com.daltevex.utils.RandomAccessIterable;

public interface BinningDimension<R, B> {
    String getName();

    RandomAccessIterable<B> getBins();

    /** The bins with a row that passes every other dimension. */
    RandomAccessIterable<B> getActiveBins();

    Iterable<B> getBins(R row);

    Iterable<R> getRows(B bin);

    /** The rows of the bin that pass every other dimension. */
    Iterable<R> getActiveRows(B bin);

    /** The bins that pass; none selected: all pass. */
    Selection<B> getFilterExact();

    void filterExactIterable(Iterable<B> bins);

    void filterAll();

    void addWeakDimensionListener(DimensionListener listener);
}
