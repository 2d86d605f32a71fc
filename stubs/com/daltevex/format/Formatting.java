// Stand-in for the maker's library, which cannot be had.
package com.daltevex.format;

/** The formats of a data frame's columns, handed in by the host program. */
public interface Formatting<C> {
    CPFormat getFormat(C column);
}
