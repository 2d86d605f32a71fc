/*
 * Shows a categorical filter over a binning dimension as a Swing widget. The bars are drawn on a
 * canvas inside a scrollable content panel, and a header above it holds the label, a search field
 * and a drop-down menu of display options bound to the inherited properties. Changes to
 * properties, to the dimension and to the exact-filter selection come back through listeners that
 * drop cached active bins, reset the axis extent, revalidate and repaint. Searching swaps the
 * label for a text field: each edit pushes non-blank text to setSearch, Enter turns the result
 * into a filter, and Escape or cancel restores the label. When a visual is given, its row probing
 * is mapped to bins of this dimension.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.common.interval.BoundedInterval;
import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.Property;
import com.daltevex.common.properties.PropertiesListener;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.properties.PropertyListener;
import com.daltevex.common.properties.SimpleProperty;
import com.daltevex.common.selection.SelectionEvent;
import com.daltevex.common.selection.SelectionListener;
import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.daltevex.crossplatform.swing.MJScrollPane;
import com.daltevex.crossplatform.swing.SwingCanvas;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.helper.WeakActionListeners;
import com.daltevex.high_d.filters.AbstractCategoricalFilterComponent;
import com.daltevex.high_d.filters.CategoricalFilterComponent;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.molap.subset.BinningDimension;
import com.daltevex.molap.subset.DimensionEvent;
import com.daltevex.molap.subset.DimensionListener;
import com.daltevex.molap.subset.Reducer;
import com.daltevex.plot.guide.Guide;
import com.daltevex.plot.guide.SwingXNumberOneDScreenTransformAxisGuide;
import com.daltevex.plot.guide.SwingYNumberOneDScreenTransformAxisGuide;
import com.daltevex.properties.swing.BooleanPropertyButtonModel;
import com.daltevex.properties.swing.PropertyButtonModel;
import com.daltevex.rubberband.RubberbandDrawing;
import com.daltevex.transform.SimpleOneDScreenTransform;
import com.daltevex.utils.RandomAccessIterable;
import com.daltevex.visual.Visual;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Adds Swing widgets to the state inherited from AbstractCategoricalFilterComponent (dimension,
 * properties, probing, search); getNativeComponent returns the scroll pane, so that pane is what
 * callers embed.
 */
public class DefaultSwingCategoricalFilterComponent<Row, C, Value, Bin> extends AbstractCategoricalFilterComponent<JComponent, Color, Row, C, Value, Bin> {

    /**
     * Outermost component: its viewport shows contentPanel and its column header shows the label,
     * search and menu row.
     */
    private final JScrollPane scrollPane;
    /**
     * Draws the bars and receives the key, mouse and motion listeners added in the constructor.
     */
    private final FilterCanvas canvas;

    /**
     * May be null; it is read only in the constructor, to forward probing.
     */
    private final Visual<Color, Row, C> visual;

    // Menu
    private final JCheckBoxMenuItem showFilteredItem;
    private final JCheckBoxMenuItem sortItem;
    private final JCheckBoxMenuItem proportionalItem;
    /**
     * Unlike the other check items, its model is built from the MinItemSize property together with
     * the values 0 and 16 rather than through a boolean binding.
     */
    private final JCheckBoxMenuItem minItemSizeItem;
    private final JCheckBoxMenuItem showAxisItem;
    private final JCheckBoxMenuItem showCumulativeItem;

    // Filtering
    private final JButton findButton = new JButton(new ImageIcon(getClass().getResource("find8x8.png")));
    private final JButton cancelButton = new JButton(new ImageIcon(getClass().getResource("cancel8x8.png")));
    /**
     * A FilterField, whose Enter and Escape bindings apply or cancel the search; it stays hidden
     * until the find button is pressed.
     */
    private final JTextField searchField = new FilterField();

    // External content pane, panel that contains horizontal or vertical axis
    private JPanel contentPanel;

    // Horizontal axis guide
    private HorizontalAxisGuide horizontalAxis;

    // Vertical axis guide
    private VerticalAxisGuide verticalAxis;

    // Axis guide extent
    private MutableBoundedInterval extent;

    // Filter label
    private final JLabel label;

    /**
     * Base text without the " *" marker; updateLabel adds the marker from the filter state each
     * time it runs.
     */
    private String labelText;

    private final SingleSelectionListener<Value> singleSelectionListener = new SingleSelectionListener<Value>() {
        @Override
        public void selectionChanged(SingleSelectionEvent<Value> event) {
            canvas.repaint();
        }
    };

    /**
     * Kept in a field rather than created inline, because the dimension's exact filter only
     * receives it through addWeakSelectionListener; repaints and refreshes the " *" marker.
     */
    private final SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void selectionChanged(SelectionEvent event) {
            canvas.repaint();
            updateLabel();
        }
    };

    /**
     * On a structural change, the cached active bins are nulled so they are rebuilt, and the axis
     * extent is reset to the full range from getMax. The canvas is revalidated as well as
     * repainted, because its preferred size depends on the bins.
     */
    private final DimensionListener dimensionListener = new DimensionListener() {
        @Override
        public void dimensionChanged(DimensionEvent event) {
            activeBins = null;
            activeBinsIndex = null;
            final double max = getMax();
            extent.setMaximumExtent(max);
            extent.setExtent(max);
            canvas.getNativeComponent().revalidate();
            canvas.repaint();
        }

        // A change in selected counts only alters bar fills, so neither the layout nor the extent
        // is touched.
        @Override
        public void selectedCountChanged() {
            canvas.repaint();
        }
    };

    /**
     * Fires for any property. Menu texts are rebuilt because their wording depends on orientation,
     * updateAxes may swap or remove the axis guide, and revalidate picks up the new layout.
     */
    private final PropertiesListener propertiesListener = new PropertiesListener() {
        @Override
        public void propertyChanged(Object name, PropertyEvent event) {
            activeBins = null;
            activeBinsIndex = null;
            updateMenuTexts();
            updateAxes();
            canvas.getNativeComponent().revalidate();
            canvas.repaint();
        }
    };

    /**
     * Builds the listeners attached to the find and cancel buttons from (listener, button) pairs.
     */
    private final WeakActionListeners actionListeners = new WeakActionListeners();

    /**
     * The order of steps matters. The canvas exists before the content panel that wraps it, the
     * label exists before setLabel, the menu items exist before updateMenuTexts, and extent exists
     * before updateAxes passes it to a guide. Listeners are registered last, so callbacks never
     * see unset fields.
     */
    public DefaultSwingCategoricalFilterComponent(BinningDimension<Row, Bin> dimension, Visual<Color, Row, C> visual, Reducer<Row, Bin> reducer) {
        super(SwingFactory.getInstance(), dimension, reducer);

        this.visual = visual;
        canvas = new FilterCanvas();

        // Left alignment of the canvas within any box layout that holds it.
        canvas.getNativeComponent().setAlignmentX(0f);

        // BorderLayout keeps the canvas in the center and leaves PAGE_END and LINE_START free for
        // the axis guide added by updateAxes.
        contentPanel = new ScrollableContentPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(canvas.getNativeComponent(), BorderLayout.CENTER);

        // Scroll pane
        scrollPane = new MJScrollPane(contentPanel);

        final JPanel labelButtonPanel = new JPanel();
        labelButtonPanel.setLayout(new BoxLayout(labelButtonPanel, BoxLayout.X_AXIS));
        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

        label = new JLabel();
        setLabel(dimension.getName());
        updateLabel();

        // label and popup menu
        labelButtonPanel.setAlignmentX(0.5f);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        labelButtonPanel.add(Box.createHorizontalGlue());
        labelButtonPanel.add(label);
        // The search field shares the glue-centered slot with the label; the find, cancel and
        // Escape handlers keep exactly one of the two visible.
        searchField.setVisible(false);
        labelButtonPanel.add(searchField);
        labelButtonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(findButton);
        cancelButton.setVisible(false);
        buttonPanel.add(cancelButton);
        final DropDownButton dropDownButton = new DropDownButton();
        buttonPanel.add(dropDownButton);

        showFilteredItem = new JCheckBoxMenuItem(new ImageIcon(getClass().getResource("hideIgnored.png")));
        // Each boolean model writes its property when toggled and follows it when the property
        // changes elsewhere; the item texts are set later by updateMenuTexts.
        showFilteredItem.setModel(new BooleanPropertyButtonModel(properties.getProperty(PropertyType.ShowFiltered)));
        dropDownButton.getPopupMenu().add(showFilteredItem);

        sortItem = new JCheckBoxMenuItem(new ImageIcon(getClass().getResource("sortedByUsage.png")));
        sortItem.setModel(new BooleanPropertyButtonModel(properties.getProperty(PropertyType.Sort)));
        dropDownButton.getPopupMenu().add(sortItem);

        proportionalItem = new JCheckBoxMenuItem(new ImageIcon(getClass().getResource("expandAll.png")));
        proportionalItem.setModel(new BooleanPropertyButtonModel(properties.getProperty(PropertyType.Proportional)));
        dropDownButton.getPopupMenu().add(proportionalItem);

        minItemSizeItem = new JCheckBoxMenuItem(new ImageIcon(getClass().getResource("actualZoom.png")));
        minItemSizeItem.setModel(new PropertyButtonModel(properties.getProperty(PropertyType.MinItemSize), 0, 16));
        dropDownButton.getPopupMenu().add(minItemSizeItem);

        showAxisItem = new JCheckBoxMenuItem(new ImageIcon(getClass().getResource("showAxis.png")));
        showAxisItem.setModel(new BooleanPropertyButtonModel(properties.getProperty(PropertyType.ShowAxis)));
        dropDownButton.getPopupMenu().add(showAxisItem);

        showCumulativeItem = new JCheckBoxMenuItem(new ImageIcon(getClass().getResource("showCumulative.png")));
        showCumulativeItem.setModel(new BooleanPropertyButtonModel(properties.getProperty(PropertyType.ShowCumulative)));
        dropDownButton.getPopupMenu().add(showCumulativeItem);

        // Orientation is an enum property, so a private boolean property bridges it to a check
        // item and two listeners keep both in step. Unchecking sets the boolean to false, which
        // sets Orientation.Vertical, and the orientation listener then writes false back, the
        // value the boolean already holds.
        final JCheckBoxMenuItem item = new JCheckBoxMenuItem("Horizontal");
        final MutableProperty<Orientation> orientation = properties.getProperty(PropertyType.Orientation);
        final SimpleProperty<Boolean> property = new SimpleProperty<>(orientation.getValue() == Orientation.Horizontal);
        final BooleanPropertyButtonModel model = new BooleanPropertyButtonModel(property);
        property.addPropertyListener(new PropertyListener<Boolean>() {
            @Override
            public void propertyChanged(PropertyEvent<Boolean> event) {
                orientation.setValue(event.getNewValue() ? Orientation.Horizontal : Orientation.Vertical);
            }
        });
        orientation.addPropertyListener(new PropertyListener<Orientation>() {
            @Override
            public void propertyChanged(PropertyEvent<Orientation> event) {
                property.setValue(event.getNewValue() == Orientation.Horizontal);
            }
        });
        item.setModel(model);
        dropDownButton.getPopupMenu().add(item);

        final JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.add(labelButtonPanel, BorderLayout.CENTER);
        headerPanel.add(buttonPanel, BorderLayout.EAST);
        // A preferred width of 0 keeps the header from widening the scroll pane, while its natural
        // preferred height is kept.
        headerPanel.setPreferredSize(new Dimension(0, headerPanel.getPreferredSize().height));
        scrollPane.setColumnHeaderView(headerPanel);

        // Spans 0 to getMax. The axis guides read this interval, and both dimensionListener and
        // updateAxes reset it in place rather than replacing it.
        extent = new SimpleBoundedInterval(0.0, getMax());

        updateMenuTexts();
        updateAxes();

        // Focusable so that the key listener receives keys; the mouse listener below requests
        // focus on each press, so clicking the bars enables the keyboard.
        canvas.getNativeComponent().setFocusable(true);
        canvas.addKeyListener(new DefaultKeyListener(this, dimension));
        canvas.addMouseListener(new DefaultMouseListener(this) {
            @Override
            public void mousePressed(CPCanvas.MouseEvent e) {
                super.mousePressed(e);
                canvas.getNativeComponent().requestFocus();
            }
        });
        canvas.addMouseMotionListener(new DefaultMouseMotionListener(this));

        dimension.getFilterExact().addWeakSelectionListener(selectionListener);
        dimension.addWeakDimensionListener(dimensionListener);
        properties.addPropertiesListener(propertiesListener);

        // While the visual's probing is active, its selected rows are converted to bins through
        // dimension.getBins and selected in this component's probing; otherwise that probing is
        // cleared.
        if (visual != null) {
            visual.getProbing().addSingleSelectionListener(new SingleSelectionListener<Row>() {
                @Override
                public void selectionChanged(SingleSelectionEvent<Row> event) {
                    if (visual.getProbing().isActive()) {
                        final Iterable<Bin> bins = dimension.getBins(visual.getProbing().getSelected());
                        probing.setSelectedIterable(bins);
                    } else {
                        probing.clearSelection();
                    }
                }
            });
        }

        // Zero margins keep the small icon buttons compact in the header.
        findButton.setMargin(new Insets(0, 0, 0, 0));
        findButton.addActionListener(actionListeners.create(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Enters search mode: the label and find button give way to the field and the
                // cancel button, and focus moves to the field so typing starts at once.
                label.setVisible(false);
                searchField.setVisible(true);
                findButton.setVisible(false);
                cancelButton.setVisible(true);
                searchField.requestFocus();
            }
        }, findButton));

        cancelButton.setMargin(new Insets(0, 0, 0, 0));
        cancelButton.addActionListener(actionListeners.create(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearSearch();
            }
        }, cancelButton));

        // Insert, remove and attribute changes all go to updateSearch, so every edit re-evaluates
        // the search.
        searchField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                updateSearch();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateSearch();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                updateSearch();
            }

            // A blank or whitespace-only text, or a hidden field, clears the search with null.
            // Other text is passed untrimmed; for example "  ab " reaches setSearch as "  ab ".
            private void updateSearch() {
                if (searchField.isVisible()) {
                    final String text = searchField.getText();
                    if (text != null && text.trim().length() != 0) {
                        setSearch(text);
                    } else {
                        setSearch(null);
                    }
                } else {
                    setSearch(null);
                }
            }
        });
        searchField.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Escape typed while the field has key focus leaves search mode through
                // clearSearch.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    clearSearch();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {

            }
        });
    }

    /**
     * Delegates to the shared Swing helper, passing this component.
     */
    public void setStyleClass(String... styleClass) {
        AbstractSwingComponent.setStyleClass(this, styleClass);
    }

    /**
     * Restores the label view. Hiding the field before setText("") makes the resulting document
     * event take updateSearch's hidden branch. The final setSearch(null) still clears the search
     * when the text was already empty and no document event fires.
     */
    private void clearSearch() {
        label.setVisible(true);
        searchField.setVisible(false);
        findButton.setVisible(true);
        cancelButton.setVisible(false);
        searchField.setText("");
        setSearch(null);
    }

    /**
     * Sets the label of this filter and updates the displayed text.
     */
    public void setLabel(final String label) {
        // Stores the base text and re-renders the label with the current filter marker.
        this.labelText = label;
        updateLabel();
    }


    /**
     * Updates the text in the label.
     */
    public void updateLabel() {
        // The HTML with nobr keeps the bold text on one line. For example, labelText "Color" with
        // an active exact filter is shown as "Color *".
        label.setText("<html><b><nobr>" + labelText + (dimension.getFilterExact().isActive() ? " *" : "") + "</nobr></b></html>");
    }


    @Override
    public JComponent getNativeComponent() {
        // The scroll pane, not the canvas, is what gets embedded, so the header and scrolling come
        // along.
        return scrollPane;
    }

    /**
     * The wording follows orientation: Horizontal gives "Sort bars by width", Vertical gives "Sort
     * bars by height".
     */
    private void updateMenuTexts() {
        final String name = "bars";
        final String dimension = getOrientation().getValue() == Orientation.Horizontal ? "width" : "height";
        showFilteredItem.setText("Show filtered " + name);
        sortItem.setText("Sort " + name + " by " + dimension);
        proportionalItem.setText("Use relative scale for " + name + " " + dimension);
        minItemSizeItem.setText("Overview");
        showAxisItem.setText("Show axis");
        showCumulativeItem.setText("Show cumulative graph");
    }

    /**
     * Keeps at most one axis guide in the content panel: a horizontal one at PAGE_END or a
     * vertical one at LINE_START. Switching orientation removes the other guide first. An existing
     * guide of the right kind is reused and only its extent is reset to getMax, and hiding the
     * axis removes both. It does not revalidate; the caller in propertiesListener does that.
     */
    private void updateAxes() {
        final Property<Boolean> showAxis = getShowAxis();
        if (showAxis.getValue()) {
            if (getOrientation().getValue() == Orientation.Horizontal) {
                if (horizontalAxis == null) {
                    if (verticalAxis != null) {
                        contentPanel.remove(verticalAxis.getNativeComponent());
                        verticalAxis = null;
                    }
                    horizontalAxis = new HorizontalAxisGuide(canvas, extent);
                    contentPanel.add(horizontalAxis.getNativeComponent(), BorderLayout.PAGE_END);
                }
                extent.setMaximumExtent(getMax());
                extent.setExtent(getMax());
            } else {
                if (verticalAxis == null) {
                    if (horizontalAxis != null) {
                        contentPanel.remove(horizontalAxis.getNativeComponent());
                        horizontalAxis = null;
                    }
                    verticalAxis = new VerticalAxisGuide(canvas, extent);
                    contentPanel.add(verticalAxis.getNativeComponent(), BorderLayout.LINE_START);
                }
                extent.setMaximumExtent(getMax());
                extent.setExtent(getMax());
            }
        } else {
            if (horizontalAxis != null) {
                contentPanel.remove(horizontalAxis.getNativeComponent());
                horizontalAxis = null;
            }
            if (verticalAxis != null) {
                contentPanel.remove(verticalAxis.getNativeComponent());
                verticalAxis = null;
            }
        }
    }

    protected void populate() {
        // Bars are drawn from the current state on paint, so a repaint is all that is needed here.
        canvas.repaint();
    }

    @Override
    public void setSearch(String search) {
        // Revalidates as well as repaints, because the search can change which bars are drawn and
        // so the canvas's preferred size.
        super.setSearch(search);

        canvas.getNativeComponent().revalidate();
        canvas.repaint();
    }

    public int getWidth() {
        // Canvas width truncated to int; getHeight below does the same.
        return (int) canvas.getWidth();
    }

    public int getHeight() {
        return (int) canvas.getHeight();
    }

    // *****************************************************************
    // Horizontal axis
    // *****************************************************************

    private final class HorizontalAxisGuide extends SwingXNumberOneDScreenTransformAxisGuide {
        /**
         * Maps the shared extent onto the canvas width. The screen size is updated again on resize
         * and on show, so the ticks follow the canvas as the viewport changes.
         */
        public HorizontalAxisGuide(FilterCanvas canvas, BoundedInterval extent) {
            final SimpleOneDScreenTransform transform = new SimpleOneDScreenTransform(extent, (int) canvas.getWidth(), false, false);
            setCoordinateAxis(transform);

            canvas.getNativeComponent().addComponentListener(new ComponentListener() {
                public void componentResized(final ComponentEvent e) {
                    transform.setScreenSize((int) canvas.getWidth());
                }

                public void componentMoved(final ComponentEvent e) {
                }

                public void componentShown(final ComponentEvent e) {
                    transform.setScreenSize((int) canvas.getWidth());
                }

                public void componentHidden(final ComponentEvent e) {
                }
            });
        }

        /**
         * The height needed for ticks and labels comes from computeSpace over a rectangle the size
         * of the canvas; the width is the guide's current width.
         */
        @Override
        public Dimension getPreferredSize() {
            final Rectangle viewPort = new Rectangle(0, 0, (int) canvas.getWidth(), (int) canvas.getHeight());
            final double height = computeSpace(getGraphics(), viewPort);
            return new Dimension(getWidth(), (int) height);
        }
    }

    // *****************************************************************
    // Vertical axis
    // *****************************************************************

    private final class VerticalAxisGuide extends SwingYNumberOneDScreenTransformAxisGuide {
        /**
         * Same scheme as the horizontal guide, but built with Guide.Type.Left and mapped onto the
         * canvas height, with the third transform argument set to true.
         */
        public VerticalAxisGuide(FilterCanvas canvas, BoundedInterval extent) {
            super(Guide.Type.Left);

            final SimpleOneDScreenTransform transform = new SimpleOneDScreenTransform(extent, (int) canvas.getHeight(), true, false);
            setCoordinateAxis(transform);

            canvas.getNativeComponent().addComponentListener(new ComponentListener() {
                public void componentResized(final ComponentEvent e) {
                    transform.setScreenSize((int) canvas.getHeight());
                }

                public void componentMoved(final ComponentEvent e) {
                }

                public void componentShown(final ComponentEvent e) {
                    transform.setScreenSize((int) canvas.getHeight());
                }

                public void componentHidden(final ComponentEvent e) {
                }
            });
        }

        /**
         * Mirrors the horizontal case: computeSpace gives the width the labels need, and the
         * height is the guide's current height.
         */
        @Override
        public Dimension getPreferredSize() {
            final Rectangle viewPort = new Rectangle(0, 0, (int) canvas.getWidth(), (int) canvas.getHeight());
            final double width = computeSpace(getGraphics(), viewPort);
            return new Dimension((int) width, getHeight());
        }
    }


    // *****************************************************************
    // Canvas
    // *****************************************************************

    final class FilterCanvas extends SwingCanvas {

        /**
         * Two layers: the bar drawing, then a rubber band drawing that takes its color theme from
         * the enclosing component.
         */
        public FilterCanvas() {
            addLayer(new FilterIDrawing(DefaultSwingCategoricalFilterComponent.this));
            addLayer(new RubberbandDrawing(factory, getRubberBand()) {
                @Override
                protected Property<ColorTheme<Color>> getColorTheme() {
                    return DefaultSwingCategoricalFilterComponent.this.getColorTheme();
                }
            });
        }

        /**
         * Copies the Swing background into the theme as an RGBA color, then applies the theme's
         * background and foreground back to the component. It is skipped while either the theme or
         * the native component is null.
         */
        @Override
        public void updateColorTheme() {
            super.updateColorTheme();

            final ColorTheme<Color> colorTheme = DefaultSwingCategoricalFilterComponent.this.getColorTheme().getValue();
            if (colorTheme != null && getNativeComponent() != null) {
                final Color background = getNativeComponent().getBackground();
                colorTheme.setBackground(SwingFactory.getInstance().createRGBAColor(background.getRed(), background.getGreen(), background.getBlue(), background.getAlpha()));
                getNativeComponent().setBackground(colorTheme.getBackground().getNativeColor());
                getNativeComponent().setForeground(colorTheme.getForeground().getNativeColor());
            }
        }
    }

    // *****************************************************************
    // Content panel
    // *****************************************************************

    private final class ScrollableContentPanel extends JPanel implements Scrollable {
        @Override
        public Dimension getPreferredScrollableViewportSize() {
            // A width of -1 with a fixed height of 130 pixels sets how tall the visible area
            // starts out.
            return new Dimension(-1, 130);
        }

        /**
         * @see javax.swing.Scrollable#getScrollableUnitIncrement(Rectangle,int,int)
         */
        @Override
        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            // Unit and block scrolling both step by the minimum item size, so one scroll moves by
            // one smallest bar.
            return getMinItemSize().getValue();
        }

        /**
         * @see javax.swing.Scrollable#getScrollableBlockIncrement(Rectangle,int,int)
         */
        @Override
        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            return getMinItemSize().getValue();
        }

        /**
         * @see javax.swing.Scrollable#getScrollableTracksViewportWidth()
         */
        @Override
        public boolean getScrollableTracksViewportWidth() {
            // In horizontal orientation the panel fits the viewport width and scrolls vertically;
            // getScrollableTracksViewportHeight gives the vertical mirror.
            return getOrientation().getValue() == Orientation.Horizontal;
        }

        /**
         * @see javax.swing.Scrollable#getScrollableTracksViewportHeight()
         */
        @Override
        public boolean getScrollableTracksViewportHeight() {
            return getOrientation().getValue() == Orientation.Vertical;
        }

        /**
         * @see javax.swing.JComponent#getPreferredSize()
         */
        @Override
        public Dimension getPreferredSize() {
            // Works in orientation-neutral terms: "width" is the parent size along the fitted
            // axis, and "height" comes from computeIdealHeight given the other parent size. For a
            // 300x200 parent, Horizontal gives (300, ideal(200)) and Vertical gives (ideal(300),
            // 200). The long result is cast to int.
            final int width = getOrientation().getValue() == Orientation.Horizontal ? getParent().getWidth() : getParent().getHeight();
            final long height = computeIdealHeight(getOrientation().getValue() == Orientation.Horizontal ? getParent().getHeight() : getParent().getWidth());
            return getOrientation().getValue() == Orientation.Horizontal ? new Dimension(width, (int) height) : new Dimension((int) height, width);
        }

    }

    /**
     * Enter and Escape are bound with WHEN_IN_FOCUSED_WINDOW, so they fire while any component in
     * the window has focus, not only this field.
     */
    public class FilterField extends JTextField {

        public FilterField() {
            final InputMap inputMap = getInputMap(WHEN_IN_FOCUSED_WINDOW);
            final ActionMap actionMap = getActionMap();
            inputMap.put(KeyStroke.getKeyStroke("ENTER"), "enter-search");
            actionMap.put("enter-search", new EnterSearchAction());
            inputMap.put(KeyStroke.getKeyStroke("ESCAPE"), "cancel-search");
            actionMap.put("cancel-search", new CancelSearchAction());
        }

        /**
         * Gives the nested actions the enclosing filter component.
         */
        final DefaultSwingCategoricalFilterComponent<Row, C, Value, Bin> getComponent() {
            return DefaultSwingCategoricalFilterComponent.this;
        }

        /**
         * Compares the component's getBins result with all bins when filtered bars are shown, or
         * with the active bins otherwise. A strictly smaller list becomes an exact filter; an
         * equal or larger one calls filterAll. A null or empty list leaves the filter alone. For
         * example, 3 of 10 filters exactly those 3, while 10 of 10 calls filterAll. Search mode
         * ends in every case.
         */
        final class EnterSearchAction extends AbstractAction {
            @Override
            public void actionPerformed(ActionEvent ev) {
                final List<Bin> searchBins = getComponent().getBins();
                final RandomAccessIterable<Bin> bins = getComponent().getShowFiltered().getValue()
                        ? getComponent().dimension.getBins() : getComponent().dimension.getActiveBins();
                if (searchBins != null && searchBins.size() > 0) {
                    if (searchBins.size() < bins.size()) {
                        getComponent().dimension.filterExactIterable(searchBins);
                    } else {
                        getComponent().dimension.filterAll();
                    }
                }

                getComponent().clearSearch();
            }
        }

        /**
         * Leaves search mode without touching the filter.
         */
        final class CancelSearchAction extends AbstractAction {
            @Override
            public void actionPerformed(ActionEvent ev) {
                getComponent().clearSearch();
            }
        }


    }
}
