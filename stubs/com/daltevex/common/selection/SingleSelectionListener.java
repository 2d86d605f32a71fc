// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.selection;

public interface SingleSelectionListener<T> {
    void selectionChanged(SingleSelectionEvent<T> event);
}
