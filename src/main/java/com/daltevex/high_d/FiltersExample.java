/*
 * Builds a demo window that filters the same twelve-row table in two separate ways. On the left, a
 * SwingFilters view filters a SubsetDataFrame through an axis group. A label under it counts the
 * rows the subset marks active, and a checkbox switches the view's orientation. On the right, a
 * FiltersPanel edits a MutableFilter, and a label counts the rows that filter lets through. Apart
 * from the table, the two sides share no objects in this code.
 */
package com.daltevex.high_d;

import com.daltevex.filter.MutableFilter;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.high_d.axis.swing.SwingAxisGroupView;
import com.daltevex.high_d.filters.Filters;
import com.daltevex.high_d.filters.FiltersPanel;
import com.daltevex.high_d.filters.swing.SwingFilters;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.subset.DimensionEvent;
import com.daltevex.molap.subset.DimensionListener;
import com.daltevex.molap.subset.Reducer;
import com.daltevex.molap.subset.SubsetDataFrame;
import com.daltevex.properties.swing.PropertyButtonModel;
import com.daltevex.visual.Visual;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** Opens one window with every control of the library over a small table. */
public class FiltersExample extends JFrame {
    // Held here: the subset holds its listeners weakly.
    private final DimensionListener countListener;

    public FiltersExample() {
        super("High-D filters");
        Integer[] rows = new Integer[12];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = i;
        }
        String[] species = {"Setosa", "Versicolor", "Virginica", "Setosa", "Virginica", "Versicolor", "Setosa", "Setosa", "Virginica", "Hybrid", "Versicolor", "Setosa"};
        Object[][] values = new Object[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            // Petals is 1 + (i*7) mod 12 and Length is 4.2 + ((i*5) mod 12)*0.31. Because 7 and 5
            // share no factor with 12, each column takes twelve different values; for example, row
            // 1 gets 8 petals and a length of 5.75.
            values[i] = new Object[]{species[i], 1 + (i * 7) % 12, 4.2 + (i * 5 % 12) * 0.31};
        }
        // The column classes are given explicitly and must match the values built above: String,
        // Integer and Double.
        DataFrame<Integer, String, Object> table = new DataFrame<>(rows, new String[]{"Species", "Petals", "Length"}, new Class<?>[]{String.class, Integer.class, Double.class}, values);

        AxisGroupModel<Integer, String> group = new AxisGroupModel<>("Flowers", table);
        // The subset wraps the table; changes made through the filter view decide which row keys
        // it reports as active.
        SubsetDataFrame<Integer, String, Object> subset = new SubsetDataFrame<>(table);
        // Reducer.count() makes each bar's value the number of rows in its bin.
        SwingFilters<Integer, String, Object> filters = new SwingFilters<>(subset, new Visual<>(), group, Reducer.count());
        // Collapsing the group hides the filter view, and expanding it shows the view again.
        group.collapsedProperty().addPropertyListener(event -> filters.getNativeComponent().setVisible(!event.getNewValue()));
        JLabel subsetCount = new JLabel();
        countListener = new DimensionListener() {
            public void dimensionChanged(DimensionEvent event) {
                // Counts the passing rows by asking the subset about every row key, so the text is
                // recomputed in full on each event.
                subsetCount.setText("SwingFilters: " + Arrays.stream(rows).filter(subset::isActive).count() + " of " + rows.length + " rows pass");
            }

            public void selectedCountChanged() {
            }
        };
        // Called once by hand so the label has text before any event arrives; the body never reads
        // the event, so passing null is harmless.
        countListener.dimensionChanged(null);
        // The listener is registered on the Species dimension only, so the label is refreshed when
        // that dimension reports a change.
        subset.getCategoricalDimension("Species").addWeakDimensionListener(countListener);

        JCheckBox vertical = new JCheckBox("Vertical");
        // Binds the checkbox to the view's orientation property through the two given values,
        // Vertical and Horizontal.
        vertical.setModel(new PropertyButtonModel<>(filters.getOrientation(), Filters.Orientation.Vertical, Filters.Orientation.Horizontal));
        JPanel groupPanel = new JPanel(new BorderLayout());
        groupPanel.add(new SwingAxisGroupView(group).getNativeComponent(), BorderLayout.NORTH);
        groupPanel.add(filters.getNativeComponent(), BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(subsetCount, BorderLayout.CENTER);
        south.add(vertical, BorderLayout.EAST);
        groupPanel.add(south, BorderLayout.SOUTH);

        MutableFilter<Integer> filter = new MutableFilter<>();
        FiltersPanel<Integer, String> filtersPanel = new FiltersPanel<>();
        filtersPanel.setModel(table, filter);
        JLabel filterCount = new JLabel();
        // A row passes when isFiltered returns false for its key.
        Runnable countFiltered = () -> filterCount.setText("FiltersPanel: " + Arrays.stream(rows).filter(row -> !filter.isFiltered(row)).count() + " of " + rows.length + " rows pass");
        // Run once for the initial text, then again on each change event from the filter.
        countFiltered.run();
        filter.addChangeListener(event -> countFiltered.run());
        JPanel panelSide = new JPanel(new BorderLayout());
        JScrollPane panelScroll = new JScrollPane(filtersPanel);
        panelScroll.setPreferredSize(new Dimension(260, 420));
        panelSide.add(panelScroll, BorderLayout.CENTER);
        panelSide.add(filterCount, BorderLayout.SOUTH);

        getContentPane().add(groupPanel, BorderLayout.CENTER);
        getContentPane().add(panelSide, BorderLayout.EAST);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(900, 460);
    }

    public static void main(String[] args) {
        // A click that closes a popup menu is not passed on, so a second click on a DropDownButton only closes its menu.
        UIManager.put("PopupMenu.consumeEventOnClose", true);
        // invokeLater builds and shows the frame on the Swing event thread.
        SwingUtilities.invokeLater(() -> new FiltersExample().setVisible(true));
    }
}
