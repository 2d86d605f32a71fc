// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.properties;

public interface MutableProperty<T> extends Property<T> {
    void setValue(T value);

    void addPropertyListener(PropertyListener<T> listener);
}
