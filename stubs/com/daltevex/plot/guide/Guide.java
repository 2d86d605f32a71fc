// Stand-in for the maker's library com.daltevex.plot, which cannot be had.
package com.daltevex.plot.guide;

public interface Guide {
    enum Type {
        Left
    }
}
