// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Named properties, made on first use with the value null. */
public class Properties {
    private final Map<Object, MutableProperty> properties = new HashMap<>();
    private final List<PropertiesListener> listeners = new ArrayList<>();

    public <T> MutableProperty<T> getProperty(Object name) {
        return properties.computeIfAbsent(name, key -> {
            MutableProperty<T> property = new SimpleProperty<>(null);
            property.addPropertyListener(event -> {
                for (PropertiesListener listener : new ArrayList<>(listeners)) {
                    listener.propertyChanged(key, event);
                }
            });
            return property;
        });
    }

    public void addPropertiesListener(PropertiesListener listener) {
        listeners.add(listener);
    }
}
