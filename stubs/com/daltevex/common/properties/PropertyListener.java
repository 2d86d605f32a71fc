// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.properties;

public interface PropertyListener<T> {
    void propertyChanged(PropertyEvent<T> event);
}
