/*
 * Drives FiltersPanel over a five-row table and reads back which rows the shared MutableFilter
 * lets through after numerical and categorical filters, a cell edit and resets.
 */
package com.daltevex.high_d.filters;

import com.daltevex.filter.MutableFilter;
import com.daltevex.high_d.Components;
import com.daltevex.molap.dataframe.DataFrame;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FiltersPanelTest {
    private final DataFrame<Integer, String, Object> table = Components.table(new String[]{"kind", "n"}, new Class<?>[]{String.class, Integer.class},
            new Object[]{"b", 1}, new Object[]{"a", 2}, new Object[]{"c", 3}, new Object[]{"a", 4}, new Object[]{"b", 5});
    private final MutableFilter<Integer> filter = new MutableFilter<>();

    private List<Integer> passing() {
        List<Integer> rows = new ArrayList<>();
        for (Integer row : table.rows()) {
            if (!filter.isFiltered(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void filtersRowsIntoTheMutableFilter() {
        FiltersPanel<Integer, String> panel = new FiltersPanel<>();
        panel.setModel(table, filter);
        assertEquals(List.of(0, 1, 2, 3, 4), passing());

        // Column 1 holds n = 1..5, so the range 2..4 keeps rows 1, 2 and 3; with the bounds
        // swapped the range is inverted and keeps only n outside it, rows 0 and 4.
        panel.setNumericalFilter(1, 2, 4);
        assertEquals(List.of(1, 2, 3), passing());
        panel.setNumericalFilter(1, 4, 2);
        assertEquals(List.of(0, 4), passing());

        // Filters stack: the inverted range still applies, and a category absent from the column
        // does not stop the others from matching.
        panel.setCategoricalFilter(0, new Object[]{"a", "b", "not in the list"});
        assertEquals(List.of(0, 4), passing());
        panel.resetFilters();
        panel.setCategoricalFilter(0, new Object[]{"a", "not in the list"});
        assertEquals(List.of(1, 3), passing());

        // The filter follows edits to the table: row 2's kind becomes a, so row 2 now passes.
        table.setValueAt("a", 2, "kind");
        assertEquals(List.of(1, 2, 3), passing());

        panel.resetFilters();
        assertEquals(List.of(0, 1, 2, 3, 4), passing());
    }
}
