// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.interval;

/** An interval kept inside a minimum and a maximum. */
public interface BoundedInterval extends Interval {
}
