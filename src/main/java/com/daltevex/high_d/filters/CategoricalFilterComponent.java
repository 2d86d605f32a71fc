/*
 * Contract for a categorical filter view: its native component, orientation and gap properties,
 * the dimension it filters, and setters for colour theme, ShowFiltered and interaction mode.
 * PropertyType lists the keys under which the abstract implementation stores its settings.
 */
package com.daltevex.high_d.filters;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.molap.subset.BinningDimension;

public interface CategoricalFilterComponent<N, Col> {
    enum Orientation {
        Horizontal, Vertical
    }

    enum PropertyType {
        ShowFiltered, Sort, Proportional, MinItemSize, ShowAxis, ShowCumulative, Orientation, GapSize, ColorTheme, InteractionMode
    }

    N getNativeComponent();

    MutableProperty<Orientation> getOrientation();

    MutableProperty<Integer> getGapSize();

    BinningDimension<?, ?> getDimension();

    void setColorTheme(ColorTheme<Col> colorTheme);

    void setShowFiltered(Boolean showFiltered);

    void setInteractionMode(Object interactionMode);
}
