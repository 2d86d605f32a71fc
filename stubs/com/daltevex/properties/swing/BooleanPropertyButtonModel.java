// Stand-in for the maker's library, which cannot be had.
package com.daltevex.properties.swing;

import com.daltevex.common.properties.MutableProperty;

public class BooleanPropertyButtonModel extends PropertyButtonModel<Boolean> {
    public BooleanPropertyButtonModel(MutableProperty<Boolean> property) {
        super(property, true, false);
    }
}
