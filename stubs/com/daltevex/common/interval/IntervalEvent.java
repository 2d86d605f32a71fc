// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.interval;

import java.util.EventObject;

public class IntervalEvent extends EventObject {
    public IntervalEvent(Object source) {
        super(source);
    }
}
