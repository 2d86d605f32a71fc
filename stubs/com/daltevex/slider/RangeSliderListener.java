// Stand-in for the maker's library, which cannot be had.
package com.daltevex.slider;

public interface RangeSliderListener {
    void sliderChanged(RangeSliderEvent event);

    void sliderScaleChanged(RangeSliderEvent event);
}
