// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

public interface DimensionListener {
    void dimensionChanged(DimensionEvent event);

    void selectedCountChanged();
}
