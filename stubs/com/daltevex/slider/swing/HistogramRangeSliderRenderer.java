// Stand-in for the maker's library, which cannot be had.
package com.daltevex.slider.swing;

import com.daltevex.math.stat.Histogram;

import java.awt.Component;

public interface HistogramRangeSliderRenderer {
    Component getRangeSliderHistogramRendererComponent(JRangeSlider slider, Histogram histogram);
}
