// Stand-in for the maker's library, which cannot be had.
package com.daltevex.plot.guide;

public interface Guide {
    enum Type {
        Left
    }
}
