// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.selection;

import java.util.EventObject;

public class SelectionEvent extends EventObject {
    public SelectionEvent(Object source) {
        super(source);
    }
}
