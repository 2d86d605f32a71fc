// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

import java.util.EventObject;

public class DimensionEvent extends EventObject {
    public DimensionEvent(Object source) {
        super(source);
    }
}
