// Stand-in for the maker's library, which cannot be had.
package com.daltevex.properties.swing;

import com.daltevex.common.properties.MutableProperty;

import java.util.Objects;

import javax.swing.JToggleButton;

/** Selected while the property holds selectedValue; selecting writes selectedValue, deselecting deselectedValue. */
public class PropertyButtonModel<T> extends JToggleButton.ToggleButtonModel {
    private final MutableProperty<T> property;
    private final T selectedValue;
    private final T deselectedValue;

    public PropertyButtonModel(MutableProperty<T> property, T selectedValue, T deselectedValue) {
        this.property = property;
        this.selectedValue = selectedValue;
        this.deselectedValue = deselectedValue;
        property.addPropertyListener(event -> fireStateChanged());
    }

    @Override
    public boolean isSelected() {
        return Objects.equals(property.getValue(), selectedValue);
    }

    @Override
    public void setSelected(boolean selected) {
        // Unlike Swing's ToggleButtonModel: no item event, no button-group check.
        property.setValue(selected ? selectedValue : deselectedValue);
    }
}
