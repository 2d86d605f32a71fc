/*
 * Base for ordinal filter components that keeps the ordinal dimension passed at construction in a
 * protected field for subclasses to read and filter.
 */
package com.daltevex.high_d.filters;

import com.daltevex.crossplatform.CPFactory;
import com.daltevex.molap.subset.OrdinalDimension;

public abstract class AbstractOrdinalFilterComponent<N, F, Col, R, C, V> implements OrdinalFilterComponent<N> {
    protected final OrdinalDimension<R, C, V> dimension;

    public AbstractOrdinalFilterComponent(CPFactory<N, Col> factory, OrdinalDimension<R, C, V> dimension) {
        this.dimension = dimension;
    }
}
