// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.dataframe;

public interface DataFrameListener<R, C> {
    void dataFrameChanged(DataFrameEvent<R, C> event);
}
