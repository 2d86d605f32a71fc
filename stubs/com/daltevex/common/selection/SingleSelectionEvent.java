// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.selection;

import java.util.EventObject;

public class SingleSelectionEvent<T> extends EventObject {
    public SingleSelectionEvent(SingleSelection<T> source) {
        super(source);
    }
}
