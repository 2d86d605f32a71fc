/*
 * Holds one filter control per data frame column and writes their verdicts into a shared
 * MutableFilter. setModel must run before the other methods. It builds a numeric range panel or a
 * categorical list panel for each suitable column, leaves a null placeholder for the rest, and
 * listens for data frame changes. applyFilters then asks each panel about every row's value in its
 * column and records the result in the filter with that panel as the source.
 */
package com.daltevex.high_d.filters;

import com.daltevex.filter.MutableFilter;
import com.daltevex.layoutmanager.MinimumProportionalConstraint;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.DataFrameListener;
import com.daltevex.utils.TypeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.locationtech.jts.geom.Geometry;

public class FiltersPanel<Row,Column> extends JPanel {
    private DataFrame<Row, Column, ?> dataFrame;
    private MutableFilter<Row> filter;
    /**
     * Indexed by column position: entry i belongs to column i and is null when that column has no
     * filter, which lets the set methods look panels up by column index.
     */
    private final List<FilterPanel> panels = new ArrayList<FilterPanel>();

    public FiltersPanel() {
        setLayout(new VerticalProportionalLayoutManager());
    }

    public void setModel(DataFrame<Row, Column, ?> dataFrame, MutableFilter<Row> filter) {
        this.dataFrame = dataFrame;
        this.filter = filter;

        removeAll();
        panels.clear();
        for (int i = 0; i < dataFrame.getColumnCount(); i++) {
            Column column = dataFrame.getColumnKey(i);
            Class dataType = dataFrame.getColumnClass(column);

            // A numeric column needs both a max and a min, because NumericalFilterPanel builds its
            // range from them; otherwise it falls through to the next test.
            if (TypeUtils.isNumericType(dataType) && dataFrame.getMax(column).getValue() != null && dataFrame.getMin(column).getValue() != null) {
                NumericalFilterPanel panel = new NumericalFilterPanel(this, dataFrame, column);
                add(panel, new MinimumProportionalConstraint(0, 0, 6, 0));
                panels.add(panel);
            } else if (!dataType.isArray() && !TypeUtils.isTemporalType(dataType) && Comparable.class.isAssignableFrom(dataType) && !Geometry.class.isAssignableFrom(dataType)) {
                CategoricalFilterPanel panel = new CategoricalFilterPanel(this, dataFrame, column);
                add(panel, new PreferredProportionalConstraint(0, 0, 6, 0));
                panels.add(panel);
            } else {
                // The null keeps later panels aligned with their column indices.
                panels.add(null);
            }
        }

        // Any change to the data frame re-runs every filter so new or changed rows get a verdict.
        dataFrame.addDataFrameListener(new DataFrameListener<Row, Column>() {
            @Override
            public void dataFrameChanged(DataFrameEvent<Row, Column> evt) {
                applyFilters();
            }
        });

        applyFilters();
    }

    public void resetFilters() {
        for (int i = 0; i < panels.size(); i++) {
            FilterPanel panel = panels.get(i);
            if (panel != null) {
                panel.reset();
                // Drops every record this panel made in the shared filter before the re-run.
                filter.clearFilterBy(panel);
            }
        }

        applyFilters();
    }

    public void applyFilters() {
        if (dataFrame != null) {
            for (int i = 0; i < panels.size(); i++) {
                FilterPanel panel = panels.get(i);
                if (panel != null) {
                    for (Row row : dataFrame.rows()) {
                        // Column key i matches panel index i; a null verdict leaves that row's
                        // record for this panel untouched.
                        Boolean filtered = panel.applyFilters(dataFrame.getValueAt(row, dataFrame.getColumnKey(i)));
                        if (filtered != null) {
                            filter.setFiltered(row, filtered, panel);
                        }
                    }
                }
            }
        }
    }

    public void setFilterVisible(int column, boolean b) {
        // An index outside the column range throws IndexOutOfBoundsException from the list.
        FilterPanel panel = panels.get(column);
        if (panel != null) {
            panel.setVisible(b);
        }
    }

    public void setCategoricalFilter(int column, Object[] values) {
        FilterPanel panel = panels.get(column);
        if (panel != null && panel instanceof CategoricalFilterPanel) {
            ((CategoricalFilterPanel) panel).setFilter(values);
        }
    }

    public void setNumericalFilter(int column, double start, double end) {
        FilterPanel panel = panels.get(column);
        if (panel != null && panel instanceof NumericalFilterPanel) {
            ((NumericalFilterPanel) panel).setRange(start, end);
        }
    }
}
