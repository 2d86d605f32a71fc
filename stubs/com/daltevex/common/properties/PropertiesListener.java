// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.properties;

public interface PropertiesListener {
    void propertyChanged(Object name, PropertyEvent event);
}
