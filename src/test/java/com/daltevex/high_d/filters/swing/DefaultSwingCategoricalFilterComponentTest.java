/*
 * Exercises the Swing categorical filter: clicks, drags and keys on its canvas, the search in its
 * column header and its options menu each change which kinds are filtered or which bars show.
 * Events go straight to the canvas, and results are read from the dimension's exact filter and the
 * component's bins.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.high_d.Components;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.subset.CategoricalDimension;
import com.daltevex.molap.subset.Reducer;
import com.daltevex.molap.subset.SubsetDataFrame;
import com.daltevex.visual.Visual;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultSwingCategoricalFilterComponentTest {
    // Kinds in row order c, a, b; a has three rows, b two, c one.
    private final DataFrame<Integer, String, Object> table = Components.table(new String[]{"kind", "color"}, new Class<?>[]{String.class, String.class},
            new Object[]{"c", "red"}, new Object[]{"a", "red"}, new Object[]{"a", "blue"}, new Object[]{"b", "blue"}, new Object[]{"a", "blue"}, new Object[]{"b", "red"});
    private final SubsetDataFrame<Integer, String, Object> subset = new SubsetDataFrame<>(table);
    private final CategoricalDimension<Integer, String, Object> kind = subset.getCategoricalDimension("kind");
    private final Visual<Color, Integer, String> visual = new Visual<>();
    private final DefaultSwingCategoricalFilterComponent<Integer, String, Object, Object> component = new DefaultSwingCategoricalFilterComponent<>(kind, visual, Reducer.count());
    // The canvas, 90 high: three bars of 30 each, stacked top to bottom.
    private final Component canvas = ((Container) ((JScrollPane) component.getNativeComponent()).getViewport().getView()).getComponent(0);

    {
        // Gives the canvas the 90-pixel height that the bar positions below rely on, since nothing
        // lays it out.
        canvas.setSize(200, 90);
    }

    private void mouse(int id, int y, int modifiers) {
        // x stays at 50, inside the 200-wide canvas, so only y picks the bar; the event has one
        // click and is not a popup trigger.
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0, modifiers, 50, y, 1, false));
    }

    private void click(int y, int modifiers) {
        mouse(MouseEvent.MOUSE_PRESSED, y, modifiers);
        mouse(MouseEvent.MOUSE_RELEASED, y, modifiers);
    }

    /**
     * Lists the bins whose exact filter is selected, in the dimension's bin order, so the asserts
     * compare ordered lists.
     */
    private List<Object> filtered() {
        List<Object> filtered = new ArrayList<>();
        for (Object bin : kind.getBins()) {
            if (kind.getFilterExact().isSelected(bin)) {
                filtered.add(bin);
            }
        }
        return filtered;
    }

    @Test
    public void mouseAndKeysFilter() {
        assertEquals(List.of("c", "a", "b"), component.getBins());
        // y = 45 falls in the a bar (30 to 60); shift at 75 extends the choice through b, and
        // control at 40 takes a back out.
        click(45, 0);
        assertEquals(List.of("a"), filtered());
        click(75, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(List.of("a", "b"), filtered());
        click(40, InputEvent.CTRL_DOWN_MASK);
        assertEquals(List.of("b"), filtered());

        // A drag from 10 (bar c) to 50 (bar a) selects the bars it spans; a click at 120, below
        // the last bar, clears the filter.
        mouse(MouseEvent.MOUSE_PRESSED, 10, 0);
        mouse(MouseEvent.MOUSE_DRAGGED, 50, 0);
        mouse(MouseEvent.MOUSE_RELEASED, 50, 0);
        assertEquals(List.of("c", "a"), filtered());
        click(120, 0);
        assertEquals(List.of(), filtered());

        // Escape clears a filter even when that filter was set on the dimension directly, not
        // through the component.
        kind.filterExactIterable(Set.of("b"));
        canvas.getKeyListeners()[0].keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        assertEquals(List.of(), filtered());

        // Probing row 3, whose kind is b, in the shared Visual marks bar b as probed.
        visual.getProbing().setSelected(3);
        assertTrue(component.getProbing().isSelected("b"));
    }

    @Test
    public void searchNarrowsAndFilters() {
        Component header = ((JScrollPane) component.getNativeComponent()).getColumnHeader().getView();
        List<JButton> buttons = Components.find(header, JButton.class);
        JTextField field = Components.find(header, JTextField.class).get(0);
        // The first header button opens the search; typing A narrows the bins to a regardless of
        // case, and the second button ends the search, restoring all bins without filtering.
        buttons.get(0).doClick();
        field.setText("A");
        assertEquals(List.of("a"), component.getBins());
        buttons.get(1).doClick();
        assertEquals(List.of("c", "a", "b"), component.getBins());
        assertEquals(List.of(), filtered());

        buttons.get(0).doClick();
        field.setText("b");
        // Enter instead filters to the matching kind and also brings every bin back.
        field.getActionMap().get("enter-search").actionPerformed(null);
        assertEquals(List.of("b"), filtered());
        assertEquals(List.of("c", "a", "b"), component.getBins());
    }

    @Test
    public void menuSetsTheBars() {
        List<JCheckBoxMenuItem> items = Components.find(Components.find(component.getNativeComponent(), DropDownButton.class).get(0).getPopupMenu(), JCheckBoxMenuItem.class);
        // Only rows 2, 3 and 4 are blue, so bar c, whose single row is red, has nothing active but
        // still shows until the first menu item hides it.
        subset.getCategoricalDimension("color").filterExactIterable(Set.of("blue"));
        assertEquals(List.of("c", "a", "b"), component.getBins());
        items.get(0).doClick();
        assertEquals(List.of("a", "b"), component.getBins());

        // With item 1 on and item 0 off, c returns and the bars come in name order.
        items.get(1).doClick();
        items.get(0).doClick();
        assertEquals(List.of("a", "b", "c"), component.getBins());
        // Item 2 makes the maximum 1.0 and b's second value 0.5, since one of b's two rows is
        // blue.
        items.get(2).doClick();
        assertEquals(1.0, component.getMax(), 0);
        assertEquals(0.5, component.getValues("b")[1], 0);

        // Three bars at 16 each give 48; after item 3 the ideal height is the 20 passed in.
        assertEquals(3 * 16, component.computeIdealHeight(20));
        items.get(3).doClick();
        assertEquals(20, component.computeIdealHeight(20));
    }
}
