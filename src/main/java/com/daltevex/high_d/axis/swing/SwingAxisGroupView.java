/*
 * Shows an axis group as a Swing collapsible header, made by the shared Swing factory from the
 * model's name and collapsed property, and passes style classes and the native component straight
 * through to that header.
 */
package com.daltevex.high_d.axis.swing;

import com.daltevex.crossplatform.CPCollapsibleHeader;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.high_d.axis.group.AxisGroupView;

import javax.swing.JComponent;

public class SwingAxisGroupView implements AxisGroupView<JComponent> {
    private final CPCollapsibleHeader<JComponent> header;
    private final AxisGroupModel model;

    public SwingAxisGroupView(AxisGroupModel model) {
        this.model = model;
        // The name is read once here, while collapse state stays linked through the model's
        // property.
        header = SwingFactory.getInstance().createCollapsibleHeader(model.getName(), model.collapsedProperty());
    }

    public void setStyleClass(String... styleClasses) {
        header.setStyleClass(styleClasses);
    }

    @Override
    public JComponent getNativeComponent() {
        return header.getNativeComponent();
    }
}
