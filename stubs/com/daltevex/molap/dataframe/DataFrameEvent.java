// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.dataframe;

import java.util.EventObject;

public class DataFrameEvent<R, C> extends EventObject {
    public DataFrameEvent(DataFrame<R, C, ?> source) {
        super(source);
    }
}
