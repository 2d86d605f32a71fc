/*
 * Checks that the Swing axis group header shows the group name on its toggle button and stays in
 * step with the model's collapsed property in both directions.
 */
package com.daltevex.high_d.axis.swing;

import com.daltevex.high_d.Components;
import com.daltevex.high_d.axis.group.AxisGroupModel;

import javax.swing.AbstractButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SwingAxisGroupViewTest {
    @Test
    public void headerTogglesAndFollowsCollapsed() {
        AxisGroupModel<Integer, String> model = new AxisGroupModel<>("Group", Components.table(new String[]{"kind"}, new Class<?>[]{String.class}, new Object[]{"a"}));
        AbstractButton toggle = Components.find(new SwingAxisGroupView(model).getNativeComponent(), AbstractButton.class).get(0);
        assertEquals("Group", toggle.getText());

        // A click on the toggle sets collapsed; setting it back to false from the model must clear
        // the button's selection.
        toggle.doClick();
        assertTrue(model.collapsedProperty().getValue());
        model.collapsedProperty().setValue(false);
        assertFalse(toggle.isSelected());
    }
}
