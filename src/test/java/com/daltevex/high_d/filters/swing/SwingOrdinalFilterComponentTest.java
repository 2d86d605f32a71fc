/*
 * Checks the Swing range filter for an ordinal column. Its two spinners start at the column's
 * minimum and maximum, drive the dimension's range and follow a new format. A reset button, and a
 * star in the label, appear only while a range is set.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.format.CPFormat;
import com.daltevex.high_d.Components;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.subset.OrdinalDimension;
import com.daltevex.molap.subset.SubsetDataFrame;
import com.daltevex.visual.Visual;

import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SwingOrdinalFilterComponentTest {
    private final DataFrame<Integer, String, Object> table = Components.table(new String[]{"x"}, new Class<?>[]{Double.class},
            new Object[]{1.0}, new Object[]{2.0}, new Object[]{3.0}, new Object[]{4.0}, new Object[]{5.0});
    private final SubsetDataFrame<Integer, String, Object> subset = new SubsetDataFrame<>(table);

    @Test
    public void rangeFiltersTheDimension() {
        OrdinalDimension<Integer, String, Object> dimension = subset.getOrdinalDimension("x");
        SwingOrdinalFilterComponent<Integer, String, Object> component = new SwingOrdinalFilterComponent<>(table, "x", dimension, new Visual<>(), new CPFormat<>(new DecimalFormat("0.00")));
        List<JSpinner> spinners = Components.find(component.getNativeComponent(), JSpinner.class);
        JLabel label = Components.find(component.getNativeComponent(), JLabel.class).get(0);
        JButton resetButton = Components.find(component.getNativeComponent(), JButton.class).get(0);
        assertEquals("1.00", ((JSpinner.DefaultEditor) spinners.get(0).getEditor()).getTextField().getText());
        assertEquals("5.00", ((JSpinner.DefaultEditor) spinners.get(1).getEditor()).getTextField().getText());
        assertFalse(resetButton.isVisible());

        // x holds 1..5 at rows 0..4, so 2..4 keeps rows 1, 2 and 3.
        spinners.get(0).setValue(2.0);
        spinners.get(1).setValue(4.0);
        assertEquals(List.of(1, 2, 3), Components.activeRows(subset));
        assertTrue(label.getText().contains("x *"));
        assertTrue(resetButton.isVisible());

        // Raising the start to 4.5, above the end of 4.0, and then lowering the end to 1.5 gives
        // an inverted range, which keeps the values outside it, 1 and 5.
        spinners.get(0).setValue(4.5);
        spinners.get(1).setValue(1.5);
        assertEquals(List.of(0, 4), Components.activeRows(subset));

        // The editors are reformatted in place: 0.0# drops the trailing zero of 4.50.
        component.setFormat(new CPFormat<>(new DecimalFormat("0.0#")));
        assertEquals("4.5", ((JSpinner.DefaultEditor) spinners.get(0).getEditor()).getTextField().getText());
        assertEquals("1.5", ((JSpinner.DefaultEditor) spinners.get(1).getEditor()).getTextField().getText());

        // Reset restores the full range, so all five rows pass and both the marker and the button
        // go away.
        resetButton.doClick();
        assertTrue(dimension.isActive());
        assertEquals(List.of(0, 1, 2, 3, 4), Components.activeRows(subset));
        assertFalse(label.getText().contains("*"));
        assertFalse(resetButton.isVisible());
    }
}
