// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform.swing;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.crossplatform.CPCollapsibleHeader;
import com.daltevex.crossplatform.CPColor;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.properties.swing.BooleanPropertyButtonModel;
import com.daltevex.utils.TypeUtils;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

public class SwingFactory implements CPFactory<JComponent, Color> {
    private static final SwingFactory INSTANCE = new SwingFactory();

    public static SwingFactory getInstance() {
        return INSTANCE;
    }

    /** The header is a toggle button showing the title, selected while collapsed. */
    public CPCollapsibleHeader<JComponent> createCollapsibleHeader(String title, MutableProperty<Boolean> collapsed) {
        final JToggleButton toggle = new JToggleButton(title);
        toggle.setModel(new BooleanPropertyButtonModel(collapsed));
        return new CPCollapsibleHeader<JComponent>() {
            public JComponent getNativeComponent() {
                return toggle;
            }

            public void setStyleClass(String... styleClasses) {
                AbstractSwingComponent.setStyleClass(toggle, styleClasses);
            }
        };
    }

    public boolean isNumericType(Class<?> type) {
        return TypeUtils.isNumericType(type);
    }

    public boolean isAssignableFrom(Class<?> type, Class<?> other) {
        return type.isAssignableFrom(other);
    }

    public CPColor<Color> createRGBAColor(int red, int green, int blue, int alpha) {
        return new CPColor<>(new Color(red, green, blue, alpha));
    }
}
