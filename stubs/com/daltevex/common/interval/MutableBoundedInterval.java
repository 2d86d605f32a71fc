// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.interval;

public interface MutableBoundedInterval extends BoundedInterval {
    void setMaximumExtent(double maximumExtent);

    void setExtent(double extent);
}
