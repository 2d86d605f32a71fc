// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimpleProperty<T> implements MutableProperty<T> {
    private final List<PropertyListener<T>> listeners = new ArrayList<>();
    private T value;

    public SimpleProperty(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            for (PropertyListener<T> listener : new ArrayList<>(listeners)) {
                listener.propertyChanged(new PropertyEvent<>(this, value));
            }
        }
    }

    public void addPropertyListener(PropertyListener<T> listener) {
        listeners.add(listener);
    }
}
