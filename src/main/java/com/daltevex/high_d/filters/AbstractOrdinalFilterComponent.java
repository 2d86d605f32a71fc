package com.daltevex.high_d.filters;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.SimpleProperty;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.molap.subset.OrdinalDimension;

public abstract class AbstractOrdinalFilterComponent<N, F, Col, R, C, V> implements OrdinalFilterComponent<N> {
    protected final OrdinalDimension<R, C, V> dimension;
    private final MutableProperty<Filters.Orientation> orientation = new SimpleProperty<>(Filters.Orientation.Horizontal);

    public AbstractOrdinalFilterComponent(CPFactory<N, Col> factory, OrdinalDimension<R, C, V> dimension) {
        this.dimension = dimension;
    }

    public MutableProperty<Filters.Orientation> getOrientation() {
        return orientation;
    }
}
