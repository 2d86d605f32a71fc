/*
 * Gives access to the native component, of type N, that shows an ordinal filter.
 */
package com.daltevex.high_d.filters;

public interface OrdinalFilterComponent<N> {
    N getNativeComponent();
}
