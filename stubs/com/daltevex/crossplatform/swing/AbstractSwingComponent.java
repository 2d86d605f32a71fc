// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform.swing;

import javax.swing.JComponent;

public abstract class AbstractSwingComponent {
    /** Stores the style classes as a client property of the component, or of its getNativeComponent(). */
    public static void setStyleClass(Object component, String... styleClasses) {
        try {
            Object target = component instanceof JComponent ? component : component.getClass().getMethod("getNativeComponent").invoke(component);
            ((JComponent) target).putClientProperty("styleClass", styleClasses);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
