// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.properties;

import java.util.EventObject;

public class PropertyEvent<T> extends EventObject {
    private final T newValue;

    public PropertyEvent(Object source, T newValue) {
        super(source);
        this.newValue = newValue;
    }

    public T getNewValue() {
        return newValue;
    }
}
