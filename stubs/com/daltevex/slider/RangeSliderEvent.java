// Stand-in for the maker's library, which cannot be had.
package com.daltevex.slider;

import java.util.EventObject;

public class RangeSliderEvent extends EventObject {
    public RangeSliderEvent(Object source) {
        super(source);
    }
}
