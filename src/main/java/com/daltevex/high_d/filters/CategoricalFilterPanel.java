/*
 * Builds a filter for one non-numeric column that lists each distinct non-null value of the column
 * in sorted order and treats the selected values as the allowed set. Any change to the list
 * selection or the list contents copies the selection into selectedValues and asks the owning
 * FiltersPanel to re-run all filters. FiltersPanel then calls applyFilters here once per row with
 * that row's value in this column.
 */
package com.daltevex.high_d.filters;

import com.daltevex.molap.dataframe.DataFrame;

import java.awt.Dimension;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CategoricalFilterPanel<Row, Column> extends FilterPanel {
    /**
     * Snapshot of the list's selection, rebuilt by updateSelection and read by applyFilters for
     * every row.
     */
    private Set selectedValues;
    private JList list;
    private DefaultListModel listModel;
    private final DataFrame<Row, Column, ?> dataFrame;
    private FiltersPanel filtersPanel;

    public CategoricalFilterPanel(final FiltersPanel filtersPanel, final DataFrame<Row, Column, ?> dataFrame, Column column) {
        this.filtersPanel = filtersPanel;
        this.dataFrame = dataFrame;
        selectedValues = new HashSet();

        String columnName = dataFrame.getColumnName(column);
        JLabel label = new JLabel(columnName) {
            @Override
            public final Dimension getMinimumSize() {
                return new Dimension(0, 0);
            }
        };
        label.setToolTipText(columnName);
        label.setHorizontalAlignment(SwingConstants.CENTER);

        listModel = new DefaultListModel();
        // A TreeSet drops duplicates and sorts by natural order, so the column's values must be
        // mutually Comparable; FiltersPanel only builds this panel for Comparable column types.
        Set values = new TreeSet();
        for (Row row : dataFrame.rows()) {
            Object value = dataFrame.getValueAt(row, column);
            if (value != null) {
                values.add(value);
            }
        }
        values.forEach(listModel::addElement);
        list = new JList();
        list.setModel(listModel);
        list.getSelectionModel().clearSelection();

        listModel.addListDataListener(new ListDataListener() {

            public final void intervalAdded(final ListDataEvent event) {
            }

            public final void intervalRemoved(final ListDataEvent event) {
            }

            public final void contentsChanged(final ListDataEvent event) {
                updateSelection();
            }
        });

        list.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public final void valueChanged(final ListSelectionEvent event) {
                updateSelection();
            }

        });

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(label);
        add(list);
    }

    /**
     * Copies the current selection into selectedValues before re-filtering, because applyFilters
     * reads only that set and never the list itself.
     */
    private final void updateSelection() {
        Object[] selected = list.getSelectedValues();
        selectedValues.clear();
        for (Object value : selected) {
            selectedValues.add(value);
        }

        filtersPanel.applyFilters();
    }

    /**
     * Selects only the given values that appear in the list, and values not found are skipped;
     * e.g. list [a, b, c] with array [c, x] selects just c.
     */
    public void setFilter(Object[] array) {
        list.clearSelection();
        for (Object value : array) {
            int index = listModel.indexOf(value);
            if (index >= 0) {
                list.addSelectionInterval(index, index);
            }
        }
        // Ensures a re-filter even when no selection event fired, such as an already empty
        // selection with no matching values.
        updateSelection();
    }

    @Override
    public Boolean applyFilters(Object value) {
        // Returns true (filtered out) when some values are selected and this one is not among
        // them. An empty selection filters nothing, and a null value is filtered out whenever
        // anything is selected, since the list never holds null.
        if (selectedValues.size() > 0 && !selectedValues.contains(value)) {
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        // When something was selected, clearing it fires the selection listener, which empties
        // selectedValues and re-runs the filters.
        list.clearSelection();
    }
}
