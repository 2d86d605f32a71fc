// Stand-in for the maker's library, which cannot be had.
package com.daltevex.molap.subset;

/** Turns the rows of a bin into one bar value. */
public interface Reducer<R, B> {
    double reduce(Iterable<R> rows);

    static <R, B> Reducer<R, B> count() {
        return rows -> {
            int count = 0;
            for (R row : rows) {
                count++;
            }
            return count;
        };
    }
}
