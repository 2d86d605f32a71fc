// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.interval;

public interface BoundedInterval extends Interval {
}
