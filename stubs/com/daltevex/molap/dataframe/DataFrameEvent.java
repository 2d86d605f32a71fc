// Stand-in for the maker's library com.daltevex.molap, which cannot be had.
package com.daltevex.molap.dataframe;

import java.util.EventObject;

public class DataFrameEvent<R, C> extends EventObject {
    public DataFrameEvent(DataFrame<R, C, ?> source) {
        super(source);
    }
}
