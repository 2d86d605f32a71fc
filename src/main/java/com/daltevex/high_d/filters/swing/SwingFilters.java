/*
 * Builds a scrollable strip of filter widgets, one for each axis in the root's axis order. Numeric
 * axes with a non-degenerate interval get a SwingOrdinalFilterComponent, and String-typed axes get
 * a categorical component. Each column added is followed by glue. The orientation value sets the
 * BoxLayout axis, the scroll-bar policies and every categorical component's orientation, and
 * updateLayout re-applies all of these on any property change. Only categorical components are
 * kept in filterComponents, so reset and both getters see those alone. getNativeComponent returns
 * the scroll pane that wraps the panel.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.common.properties.PropertiesListener;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.daltevex.crossplatform.swing.MJScrollPane;
import com.daltevex.crossplatform.swing.ScrollablePanel;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.high_d.axis.AxisModel;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.high_d.filters.AbstractFilters;
import com.daltevex.high_d.filters.CategoricalFilterComponent;
import com.daltevex.high_d.filters.Filters;
import com.daltevex.high_d.filters.OrdinalFilterComponent;
import com.daltevex.molap.subset.CategoricalDimension;
import com.daltevex.molap.subset.OrdinalDimension;
import com.daltevex.molap.subset.Reducer;
import com.daltevex.molap.subset.SubsetDataFrame;
import com.daltevex.visual.Visual;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class SwingFilters<R, C, V> extends AbstractFilters<JComponent, Color, R, C, V> {

    private final JScrollPane scrollPane = new MJScrollPane();
    private final ScrollablePanel panel;
    /**
     * Keyed by column; holds categorical components only and is emptied by removeAllColumns.
     */
    private Map<C, CategoricalFilterComponent<JComponent, Color>> filterComponents = new HashMap<C, CategoricalFilterComponent<JComponent, Color>>();

    public SwingFilters() {
        super(SwingFactory.getInstance(), Filters.Orientation.Horizontal);

        // The panel must exist before updateLayout runs, since updateLayout sets its layout.
        panel = new ScrollablePanel();
        // Update the panel, scrollpane and filter components orientation
        properties.addPropertiesListener(new PropertiesListener() {
            public void propertyChanged(final Object name, final PropertyEvent event) {
                // The listener ignores which property changed, so every property change re-runs
                // the full layout update.
                updateLayout();
            }
        });
        updateLayout();

        scrollPane.setViewportView(panel);
    }

    private void updateLayout() {
        final boolean horizontal = getOrientation().getValue() == Filters.Orientation.Horizontal;
        // A BoxLayout is bound to the container it is built for, so a new one is made for the
        // panel on each call.
        final BoxLayout boxLayout = new BoxLayout(panel, horizontal ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS);
        panel.setLayout(boxLayout);
        // Horizontal strips scroll only sideways and vertical strips scroll only up and down,
        // matching the BoxLayout axis.
        if (horizontal) {
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            panel.setScrollableWidth(ScrollablePanel.ScrollableSizeHint.STRETCH);
            panel.setScrollableHeight(ScrollablePanel.ScrollableSizeHint.FIT);
        } else {
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            panel.setScrollableWidth(ScrollablePanel.ScrollableSizeHint.FIT);
            panel.setScrollableHeight(ScrollablePanel.ScrollableSizeHint.NONE);
        }

        // Existing categorical components are switched to the matching orientation; components
        // created later get the same mapping in addColumn.
        for (CategoricalFilterComponent<JComponent, Color> filterComponent : filterComponents.values()) {
            filterComponent.getOrientation().setValue(getOrientation().getValue() == Filters.Orientation.Horizontal ? CategoricalFilterComponent.Orientation.Horizontal : CategoricalFilterComponent.Orientation.Vertical);
        }

    }

    public SwingFilters(SubsetDataFrame<R, C, V> subsetDataFrame, Visual<Color, R, C> visual, AxisGroupModel<R, C> axisGroupModel, Reducer<R, V> reducer) {
        // Chaining to the no-argument constructor builds the panel and the property listener
        // before the model is set.
        this();
        setModel(subsetDataFrame, visual, axisGroupModel, reducer, null);
    }

    public void setStyleClass(String... styleClasses) {
        AbstractSwingComponent.setStyleClass(this, styleClasses);
    }


    public void reset() {
        // Only categorical dimensions are cleared; ordinal filters are not in the map and keep
        // their ranges.
        for (CategoricalFilterComponent<JComponent, Color> filterComponent : filterComponents.values()) {
            filterComponent.getDimension().filterAll();
        }
    }


    protected void updateAxis() {
        // Clearing first keeps a rebuild from adding each axis twice.
        removeAllColumns();
        for (AxisModel<R, C> axisModel : root.getAxisOrder()) {
            addColumn(axisModel);
        }

        // After its children are replaced, the panel has to lay out again.
        panel.revalidate();
    }

    public void addColumn(final AxisModel<R, C> axisModel) {
        final C column = axisModel.getColumn();

        final SwingFactory factory = SwingFactory.getInstance();
        // An axis that fails this test is checked for String type next; if it fails both, only
        // glue is added for it.
        if (factory.isNumericType(axisModel.getType()) && !axisModel.getInterval().isDegenerate()) {
            final OrdinalDimension<R, C, V> ordinalDimension = subsetDataFrame.getOrdinalDimension(column);

            // When formatting is null, cpFormat is null and setFormat leaves the spinners' default
            // editors unchanged.
            CPFormat cpFormat = formatting != null ? formatting.getFormat(column) : null;

            final OrdinalFilterComponent<JComponent> ordinalFilterComponent = new SwingOrdinalFilterComponent<R, C, V>(subsetDataFrame.getUnfilteredDataFrame(), column, ordinalDimension, visual, cpFormat);

            panel.add(ordinalFilterComponent.getNativeComponent());

        } else if (factory.isAssignableFrom(String.class, axisModel.getType())) {
            final CategoricalDimension<R, C, V> dimension = subsetDataFrame.getCategoricalDimension(column);

            final CategoricalFilterComponent<JComponent, Color> filterComponent = new DefaultSwingCategoricalFilterComponent<>(dimension, visual, reducer);
            filterComponent.setColorTheme(getColorTheme());
            filterComponent.getOrientation().setValue(getOrientation().getValue() == Filters.Orientation.Horizontal ? CategoricalFilterComponent.Orientation.Horizontal : CategoricalFilterComponent.Orientation.Vertical);
            filterComponent.getGapSize().setValue(1);
            filterComponent.setShowFiltered(getShowFiltered());
            filterComponent.setInteractionMode(getInteractionMode());

            // A second component for the same column replaces the first in the map, but both stay
            // on the panel.
            filterComponents.put(column, filterComponent);

            panel.add(filterComponent.getNativeComponent());
        }

        panel.add(getOrientation().getValue() == Filters.Orientation.Horizontal ? Box.createVerticalGlue() : Box.createHorizontalGlue());
    }

    public void removeAllColumns() {
        filterComponents.clear();
        panel.removeAll();
        // The map is already empty here, so updateLayout only resets the layout and scroll
        // settings.
        updateLayout();
    }

    public Iterable<CategoricalFilterComponent<JComponent, Color>> getFilterComponents() {
        // Returns the map's live values view, whose iteration order is not fixed.
        return filterComponents.values();
    }

    public CategoricalFilterComponent<JComponent, Color> getFilterComponent(C column) {
        return filterComponents.get(column);
    }

    public JComponent getNativeComponent() {
        return scrollPane;
    }

}
