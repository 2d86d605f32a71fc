/*
 * A numeric range filter for one column, built around a single SimpleBoundedInterval that spans
 * the column's min..max. Two spinners edit its start and end, a range slider drags it, and a
 * HistogramView painted behind the slider highlights bins against it. Every interval change runs
 * applyRangeFilter, which filters the dimension to start..end, or clears the filter at full range,
 * and then refreshes the reset button and label. The histogram is built from each Number-valued
 * cell in the column. setFormat swaps number formatters into both spinner editors and refits their
 * widths.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.common.interval.IntervalEvent;
import com.daltevex.common.interval.IntervalListener;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.high_d.filters.AbstractOrdinalFilterComponent;
import com.daltevex.interval.adapter.BoundedIntervalSpinnerModel;
import com.daltevex.math.stat.Histogram;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.subset.OrdinalDimension;
import com.daltevex.slider.BoundedIntervalRangeSliderAdapter;
import com.daltevex.slider.swing.HistogramRangeSliderRenderer;
import com.daltevex.slider.swing.JRangeSlider;
import com.daltevex.slider.swing.SimpleRangeSliderController;
import com.daltevex.util.math.histogram.GenedataHistogram;
import com.daltevex.visual.Visual;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class SwingOrdinalFilterComponent<R, C, V> extends AbstractOrdinalFilterComponent<JComponent, Format, Color, R, C, V> {


    private final JPanel container;
    private final JLabel label;
    /**
     * The raw name; the visible label wraps it in HTML and adds " *" while the dimension is
     * inactive.
     */
    private String labelText;
    private final SimpleBoundedInterval interval;
    private final JSpinner[] spinners;
    /**
     * Shown only while the interval is narrower than its full range.
     */
    private final JButton resetButton = new JButton(new ImageIcon(getClass().getResource("cancel8x8.png")));


    public SwingOrdinalFilterComponent(final DataFrame<R, C, V> dataFrame, final C column, final OrdinalDimension<R, C, V> dimension, final Visual<Color, R, C> visual, CPFormat cpFormat) {
        super(SwingFactory.getInstance(), dimension);

        final Number min = dataFrame.getMin(column).getValue();
        final Number max = dataFrame.getMax(column).getValue();
        // If we have minimum/max, set them, otherwise keeps 0 and 0
        double lowerBound = 0;
        double upperBound = 0;
        // Either bound missing leaves both bounds at 0.
        if (min != null && max != null) {
            lowerBound = min.doubleValue();
            upperBound = max.doubleValue();
        }

        // The start is the lower bound and the span is upper minus lower, so the initial selection
        // covers everything; for example, bounds 5..20 give start 5 and span 15.
        interval = new SimpleBoundedInterval(lowerBound, upperBound - lowerBound,
                lowerBound, upperBound);
        // Lets the extent go down to the negative of the full span, for example -15 for bounds
        // 5..20.
        interval.setMinimumExtent(-(upperBound - lowerBound));
        final BoundedIntervalRangeSliderAdapter adapter = new BoundedIntervalRangeSliderAdapter(interval);


        // The array is sized to the row count, but only Number cells are stored; i counts them, so
        // the histogram reads only the first i entries.
        double[] doubles = new double[dataFrame.getRowCount()];
        int i = 0;
        for (R row : dataFrame.rows()) {
            final Object value = dataFrame.getValueAt(row, column);
            if (value instanceof Number) {
                doubles[i++] = ((Number) value).doubleValue();
            }
        }

        adapter.setHistogram(new GenedataHistogram(doubles, i, 2.0, false));

        // This model edits the interval's start, and the matching end model below edits its end.
        final BoundedIntervalSpinnerModel startModel = new BoundedIntervalSpinnerModel(interval, 1, BoundedIntervalSpinnerModel.Type.StartValue);
        final JSpinner startSpinner = new JSpinner(startModel) {
            // A zero minimum size lets BoxLayout shrink the spinner below its preferred width in a
            // narrow panel.
            public Dimension getMinimumSize() {
                return new Dimension(0, 0);
            }
        };

        JSpinner.NumberEditor startEditor = new JSpinner.NumberEditor(startSpinner);
        // On focus loss, valid text is committed and invalid text reverts to the last value.
        startEditor.getTextField().setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);

        // The font must be set before fitEditorWidth, which measures with the field's font.
        startEditor.getTextField().setFont(startEditor.getTextField().getFont().deriveFont(Font.PLAIN, 10));
        fitEditorWidth(startModel, startEditor);
        startSpinner.setEditor(startEditor);

        final BoundedIntervalSpinnerModel endModel = new BoundedIntervalSpinnerModel(interval, 1, BoundedIntervalSpinnerModel.Type.EndValue);
        final JSpinner endSpinner = new JSpinner(endModel) {
            public Dimension getMinimumSize() {
                return new Dimension(0, 0);
            }
        };
        JSpinner.NumberEditor endEditor = new JSpinner.NumberEditor(endSpinner);
        endEditor.getTextField().setFont(endEditor.getTextField().getFont().deriveFont(Font.PLAIN, 10));
        fitEditorWidth(endModel, endEditor);
        endEditor.getTextField().setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        endSpinner.setEditor(endEditor);
        spinners = new JSpinner[]{startSpinner, endSpinner};
        // Runs after spinners is assigned because it loops over them; a null format changes
        // nothing.
        setFormat(cpFormat);

        final JRangeSlider slider = new JRangeSlider(adapter, SwingConstants.HORIZONTAL);
        slider.setOpaque(true);
        // Each call builds a new horizontal HistogramView whose highlight follows the shared
        // interval; with no histogram there is no component.
        slider.setHistogramRenderer(new HistogramRangeSliderRenderer() {
            @Override
            public Component getRangeSliderHistogramRendererComponent(JRangeSlider slider, Histogram histogram) {
                if (histogram != null) {
                    final HistogramView histogramView = new HistogramView(HistogramView.Orientation.HORIZONTAL);
                    histogramView.setDoubleBuffered(false);
                    histogramView.setHistogram(histogram);
                    histogramView.setRangeModel(interval);
                    return histogramView;
                }
                return null;
            }
        });

        // Built only for its effect on the slider; no reference is kept.
        new SimpleRangeSliderController(slider);

        // applyRangeFilter calls updateLabel, so the label (created further down) must exist
        // before the interval first changes.
        interval.addIntervalListener(new IntervalListener() {
            public void intervalChanged(IntervalEvent evt) {
                applyRangeFilter();
            }
        });


        final JPanel sliderPanel = new JPanel();
        sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.X_AXIS));
        sliderPanel.add(startSpinner);
        sliderPanel.add(Box.createHorizontalGlue());
        sliderPanel.add(endSpinner);

        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(sliderPanel);
        panel.add(slider);

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));

        final JPanel resetPanel = new JPanel();
        resetPanel.setLayout(new BoxLayout(resetPanel, BoxLayout.X_AXIS));
        label = new JLabel();
        // Set name but also update tooltip
        setLabel(dimension.getName());
        label.setToolTipText(dimension.getName());
        updateLabel();
        labelPanel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        labelPanel.add(Box.createHorizontalGlue());
        labelPanel.add(label);
        labelPanel.add(Box.createHorizontalGlue());
        resetPanel.add(resetButton);

        JPanel labelLayoutPanel = new JPanel(new BorderLayout());
        labelLayoutPanel.add(labelPanel, BorderLayout.CENTER);
        labelLayoutPanel.add(resetPanel, BorderLayout.EAST);
        // A preferred width of 0 stops the label row from widening the filter, while the row keeps
        // its natural height; nobr keeps the name on one line.
        labelLayoutPanel.setPreferredSize(new Dimension(0, labelLayoutPanel.getPreferredSize().height));


        // Zero margins keep the button as small as its icon.
        resetButton.setMargin(new Insets(0, 0, 0, 0));

        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reset();
            }
        });


        container = new JPanel();
        container.setLayout(new BorderLayout());
        container.add(labelLayoutPanel, BorderLayout.NORTH);
        container.add(panel, BorderLayout.CENTER);

        // Sets the button's first visibility from the initial interval.
        updateResetButton();
    }

    private void updateResetButton() {
        this.resetButton.setVisible(!interval.isFullRange());
    }

    /**
     * For example, bounds 0..100 dragged to 10..40 call filterRange(10, 40), and dragging back to
     * 0..100 calls filterAll.
     */
    private void applyRangeFilter() {
        if (!interval.isFullRange()) {
            dimension.filterRange(interval.getStart(), interval.getEnd());
        } else {
            dimension.filterAll();
        }
        updateResetButton();
        updateLabel();
    }


    public void setStyleClass(String... styleClasses) {
        AbstractSwingComponent.setStyleClass(this, styleClasses);
    }

    public void setFormat(CPFormat<Format> format) {
        // Only a format whose native form is a NumberFormat is applied; null or other formats
        // leave the editors as they are.
        if (format != null && format.getNativeFormat() instanceof NumberFormat) {
            for (JSpinner spinner : spinners) {
                JSpinner.NumberEditor editor = (JSpinner.NumberEditor) spinner.getEditor();
                NumberFormatter formatter = new NumberFormatter((NumberFormat) format.getNativeFormat());

                // The same formatter serves as default, display and edit formatter, so the text
                // looks the same whether or not the field is being edited.
                DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter, formatter, formatter);

                editor.getTextField().setFormatterFactory(factory);
                // A new format can change text length, so the width is measured again.
                fitEditorWidth((BoundedIntervalSpinnerModel) spinner.getModel(), editor);
            }
        }
    }

    public void setLabel(String label) {
        this.labelText = label;
        updateLabel();
    }

    public void updateLabel() {
        // For example, name "Age" with an inactive dimension shows a bold "Age *".
        this.label.setText("<html><b><nobr>" + labelText + (!dimension.isActive() ? " *" : "") + "</nobr></b></html>");
    }

    public void reset() {
        // Any change this makes to the interval reaches the dimension through the interval
        // listener added in the constructor.
        interval.reset();
    }


    public JComponent getNativeComponent() {
        return container;
    }


    /**
     * Reports the container's size, which is 0 until it has been laid out.
     */
    public int getWidth() {
        return container.getWidth();
    }

    public int getHeight() {
        return container.getHeight();
    }

    /**
     * Given a NumberEditor, fit its column width to the size of the text that
     * will be typed in.
     *
     * This is necessary because the column width of the NumberEditor
     * is based on the number model's min and max values. So if your number model
     * has min = 0 and max = 2 (for example), then the editor's column width
     * is only one character long!
     */
    private static void fitEditorWidth(BoundedIntervalSpinnerModel spinModel, JSpinner.NumberEditor editor) {

        try {
            // Each value is formatted with the editor's own formatter, so the lengths match the
            // shown text; for example, "-5", "1,000" and "250" need 5 columns.
            String minText = editor.getTextField().getFormatter().valueToString(spinModel.getMinimum());
            String maxText = editor.getTextField().getFormatter().valueToString(spinModel.getMaximum());
            String currentVal = editor.getTextField().getFormatter().valueToString(spinModel.getValue());

            // since NumberFormatter is used by formattedTextField, all possible
            // values are showing. Calculate possible text and choose one that's longest.

            int numChars = Math.max(minText.length(), Math.max(maxText.length(), currentVal.length()));

            // convert that number to pixels
            JFormattedTextField fontSizer = new JFormattedTextField() {

                // Cached width of the character '1'; it is cleared on setFont, so the next call
                // measures it with the new font.
                private int columnWidth;

                protected int getColumnWidth() {
                    if (columnWidth == 0) {
                        FontMetrics metrics = getFontMetrics(getFont());
                        columnWidth = metrics.charWidth('1');
                    }
                    return columnWidth;
                }

                public void setFont(Font f) {
                    super.setFont(f);
                    columnWidth = 0;
                }

            };

            fontSizer.setName("Spinner.formattedTextField");
            fontSizer.setFont(editor.getTextField().getFont());
            fontSizer.setColumns(numChars);

            // For example, if '1' is 6 pixels wide, 5 columns give 30 pixels plus the field's
            // insets.
            Dimension prefDim = fontSizer.getPreferredSize();
            Dimension ntfDim = editor.getTextField().getPreferredSize();

            // use the fitted size as preferred size, but let the field grow
            // up to its original preferred width
            editor.getTextField().setPreferredSize(prefDim);
            // The maximum is raised only when the original width is larger, so the field can grow
            // back to it but not past it.
            if (ntfDim.width > prefDim.width) {
                editor.getTextField().setMaximumSize(ntfDim);
            }
        } catch (ParseException ex) {
            // If formatting fails, the sizes stay as they were and only a stack trace is printed.
            ex.printStackTrace();
        }
    }


}
