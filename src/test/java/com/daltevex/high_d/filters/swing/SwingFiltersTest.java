/*
 * Builds SwingFilters for an axis group over a four-row table and checks its panel, which columns
 * get filter components, how a filter on one dimension narrows another's active bins, reset,
 * orientation and horizontal scrolling.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.high_d.Components;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.high_d.filters.CategoricalFilterComponent;
import com.daltevex.high_d.filters.Filters;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.subset.BinningDimension;
import com.daltevex.molap.subset.Reducer;
import com.daltevex.molap.subset.SubsetDataFrame;
import com.daltevex.visual.Visual;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SwingFiltersTest {
    private final DataFrame<Integer, String, Object> table = Components.table(new String[]{"kind", "n", "same", "color"},
            new Class<?>[]{String.class, Integer.class, Integer.class, String.class},
            new Object[]{"a", 1, 7, "red"}, new Object[]{"a", 2, 7, "blue"}, new Object[]{"b", 3, 7, "red"}, new Object[]{"c", 4, 7, "green"});
    private final SubsetDataFrame<Integer, String, Object> subset = new SubsetDataFrame<>(table);
    private final SwingFilters<Integer, String, Object> filters = new SwingFilters<>(subset, new Visual<>(), new AxisGroupModel<>("Group", table), Reducer.count());

    private List<Object> list(Iterable<?> items) {
        List<Object> list = new ArrayList<>();
        items.forEach(list::add);
        return list;
    }

    @Test
    public void filtersOfAnAxisGroup() {
        JComponent panel = (JComponent) ((JScrollPane) filters.getNativeComponent()).getViewport().getView();
        // The panel holds three children besides box fillers, but only kind and color get filter
        // components; n and the constant column same do not.
        assertEquals(3, Arrays.stream(panel.getComponents()).filter(component -> !(component instanceof Box.Filler)).count());
        assertEquals(2, list(filters.getFilterComponents()).size());

        BinningDimension kind = filters.getFilterComponent("kind").getDimension();
        BinningDimension color = filters.getFilterComponent("color").getDimension();
        // Kind a keeps rows 0 and 1, whose colors are red and blue, while kind's own active bins
        // still list every kind.
        kind.filterExactIterable(Set.of("a"));
        assertEquals(List.of(0, 1), Components.activeRows(subset));
        assertEquals(List.of("red", "blue"), list(color.getActiveBins()));
        assertEquals(List.of("a", "b", "c"), list(kind.getActiveBins()));
        // The range 2..4 on n together with kind a leaves only row 1 (n = 2), so color narrows to
        // blue.
        subset.getOrdinalDimension("n").filterRange(2, 4);
        assertEquals(List.of(1), Components.activeRows(subset));
        assertEquals(List.of("blue"), list(color.getActiveBins()));

        // Reset clears the kind filter but the n range stays, so rows 1 to 3 remain and the color
        // bins follow their row order.
        filters.reset();
        assertEquals(List.of(1, 2, 3), Components.activeRows(subset));
        assertEquals(List.of("blue", "red", "green"), list(color.getActiveBins()));

        // Switching to vertical turns the panel's BoxLayout to the Y axis and passes the
        // orientation on to the categorical components.
        filters.getOrientation().setValue(Filters.Orientation.Vertical);
        assertEquals(BoxLayout.Y_AXIS, ((BoxLayout) panel.getLayout()).getAxis());
        assertEquals(CategoricalFilterComponent.Orientation.Vertical, filters.getFilterComponent("kind").getOrientation().getValue());
    }

    @Test
    public void horizontalFiltersScrollWhenTheyDoNotFit() {
        // The scroll pane is never shown, so doLayout is called by hand on it and on its viewport.
        // At half the preferred width the panel keeps that width and a scroll bar appears; at
        // twice the width the panel stretches to the viewport.
        JScrollPane scrollPane = (JScrollPane) filters.getNativeComponent();
        JComponent panel = (JComponent) scrollPane.getViewport().getView();
        int width = panel.getPreferredSize().width;
        scrollPane.setSize(width / 2, 300);
        scrollPane.doLayout();
        scrollPane.getViewport().doLayout();
        assertTrue(scrollPane.getHorizontalScrollBar().isVisible());
        assertEquals(width, panel.getWidth());

        scrollPane.setSize(width * 2, 300);
        scrollPane.doLayout();
        scrollPane.getViewport().doLayout();
        assertEquals(scrollPane.getViewport().getWidth(), panel.getWidth());
    }
}
