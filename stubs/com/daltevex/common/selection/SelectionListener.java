// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.selection;

public interface SelectionListener {
    void selectionChanged(SelectionEvent event);
}
