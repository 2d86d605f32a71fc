/*
 * Holds the group orientation enum, which is separate from CategoricalFilterComponent.Orientation.
 */
package com.daltevex.high_d.filters;

public interface Filters {
    enum Orientation {
        Horizontal, Vertical
    }
}
