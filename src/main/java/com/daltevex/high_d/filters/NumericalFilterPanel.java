/*
 * Builds a range filter for one numeric column. A bounded interval spanning the column's minimum
 * to maximum is shared by a range slider and by start and end spinners, so moving any of them
 * moves the others. Any slider change asks the owning FiltersPanel to re-run all filters, which
 * calls applyFilters here for each row's value. Nothing is filtered while the range is full; once
 * narrowed, a value is filtered by whether it falls outside the selected ends.
 */
package com.daltevex.high_d.filters;

import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.interval.adapter.BoundedIntervalSpinnerModel;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.slider.BoundedIntervalRangeSliderAdapter;
import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;
import com.daltevex.slider.swing.JRangeSlider;
import com.daltevex.slider.swing.SimpleRangeSliderController;

import java.awt.Dimension;
import java.awt.Font;
import java.text.ParseException;

import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

final class NumericalFilterPanel<Row, Column> extends FilterPanel {
    private final BoundedIntervalRangeSliderAdapter sliderAdapter;
    private final SimpleBoundedInterval interval;

    public NumericalFilterPanel(final FiltersPanel filtersPanel, final DataFrame<Row, Column, ?> dataFrame, final Column column) {
        // FiltersPanel builds this panel only when both max and min are non-null, so these values
        // can be unboxed.
        Number bound = dataFrame.getMax(column).getValue();
        Double max = bound.doubleValue();
        bound = dataFrame.getMin(column).getValue();
        Double min = bound.doubleValue();

        // Spans the whole column range from the start; e.g. min 2 and max 10 give a span of 8.
        interval = new SimpleBoundedInterval(min, max - min, min, max);
        // A negative minimum extent lets the end move below the start, producing the inverted
        // interval that applyFilters handles separately.
        interval.setMinimumExtent(-(max - min));

        this.sliderAdapter = new BoundedIntervalRangeSliderAdapter(interval);

        // Each spinner edits one end of the shared interval, chosen by its Type.
        BoundedIntervalSpinnerModel startModel = new BoundedIntervalSpinnerModel(interval, 1.0, BoundedIntervalSpinnerModel.Type.StartValue);
        final JSpinner startEditorComp = new JSpinner(startModel) {
            // A zero minimum size lets the layout shrink this spinner fully when the panel is
            // narrow.
            @Override
            public final Dimension getMinimumSize() {
                return new Dimension(0, 0);
            }
        };
        JSpinner.NumberEditor startEditor = new JSpinner.NumberEditor(startEditorComp);
        // COMMIT_OR_REVERT keeps typed text that parses and restores the last valid value
        // otherwise when focus leaves.
        startEditor.getTextField().setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        startEditor.getTextField().setFont(startEditor.getTextField().getFont().deriveFont(Font.PLAIN, 10f));
        // Sizing runs after the font change because the width is measured with the editor's
        // current font.
        sizeEditorToValues(startModel, startEditor);
        startEditorComp.setEditor(startEditor);

        BoundedIntervalSpinnerModel endModel = new BoundedIntervalSpinnerModel(interval, 1.0, BoundedIntervalSpinnerModel.Type.EndValue);
        final JSpinner endEditorComp = new JSpinner(endModel) {
            @Override
            public final Dimension getMinimumSize() {
                return new Dimension(0, 0);
            }
        };
        JSpinner.NumberEditor endEditor = new JSpinner.NumberEditor(endEditorComp);
        endEditor.getTextField().setFont(endEditor.getTextField().getFont().deriveFont(Font.PLAIN, 10f));
        sizeEditorToValues(endModel, endEditor);

        endEditor.getTextField().setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        endEditorComp.setEditor(endEditor);

        String name = dataFrame.getColumnName(column);
        JLabel label = new JLabel(name) {
            @Override
            public final Dimension getMinimumSize() {
                return new Dimension(0, 0);
            }
        };
        label.setToolTipText(name);
        label.setHorizontalAlignment(SwingConstants.CENTER);

        JPanel spinnerPanel = new JPanel(new HorizontalProportionalLayoutManager());
        // This BoxLayout replaces the layout manager given to the constructor, placing the start
        // spinner, label and end spinner in one row.
        spinnerPanel.setLayout(new BoxLayout(spinnerPanel, BoxLayout.LINE_AXIS));
        spinnerPanel.add(startEditorComp);
        spinnerPanel.add(label);
        spinnerPanel.add(endEditorComp);

        JRangeSlider slider = new JRangeSlider(sliderAdapter, SwingConstants.HORIZONTAL);
        slider.setOpaque(true);
        new SimpleRangeSliderController(slider);

        sliderAdapter.addSliderListener(new RangeSliderListener() {
            @Override
            public final void sliderChanged(final RangeSliderEvent evt) {
                filtersPanel.applyFilters();
            }

            @Override
            public final void sliderScaleChanged(final RangeSliderEvent evt) {
            }
        });

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(spinnerPanel);
        add(slider);
    }

    /**
     * Both ends go to the adapter built over interval, so applyFilters reads the new ends from
     * that same interval.
     */
    public final void setRange(double start, double end) {
        sliderAdapter.setValues(this, start, end);
    }

    @Override
    public final void reset() {
        sliderAdapter.reset(this);
    }

    @Override
    public final Boolean applyFilters(Object value) {
        Boolean filtered;
        if (value != null && value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // At full range, or for a NaN value, nothing is filtered and false is returned at
            // once.
            filtered = sliderAdapter != null && (!sliderAdapter.isFullRange()) && !Double.isNaN(number);
            if (!filtered) {
                return filtered;
            } else {
                if (!this.interval.isInverted()) {
                    // Normal case, where the ends themselves are kept; e.g. start 3 and end 7 keep
                    // 3 and 7 and filter 2.5 and 8.
                    filtered = this.interval.getStart() > number || this.interval.getEnd() < number;
                } else {
                    // Inverted case, filtering the closed gap between end and start; e.g. start 7
                    // and end 3 filter 3, 5 and 7 and keep 2 and 8.
                    filtered = this.interval.getStart() >= number && this.interval.getEnd() <= number;
                }

                return filtered;
            }
        } else {
            // Null and non-numeric values are filtered whenever the range is narrowed and kept at
            // full range.
            return !sliderAdapter.isFullRange();
        }
    }

    // Sizes the editor's text field to fit the widest of the minimum, maximum and current values.
    private static void sizeEditorToValues(BoundedIntervalSpinnerModel spinnerModel, JSpinner.NumberEditor editor) {
        try {
            String minString = editor.getTextField().getFormatter().valueToString(spinnerModel.getMinimum());
            String maxString = editor.getTextField().getFormatter().valueToString(spinnerModel.getMaximum());
            String valueString = editor.getTextField().getFormatter().valueToString(spinnerModel.getValue());

            // Scratch field used only to measure: its column width is the width of the digit '1'
            // in the current font, cleared on every font change so it is measured again.
            JFormattedTextField ftf = new JFormattedTextField() {
                private int columnWidth;

                protected final int getColumnWidth() {
                    if (columnWidth == 0) {
                        columnWidth = getFontMetrics(getFont()).charWidth('1');
                    }
                    return columnWidth;
                }

                public final void setFont(Font f) {
                    super.setFont(f);
                    columnWidth = 0;
                }
            };
            ftf.setName("Spinner.formattedTextField");
            ftf.setFont(editor.getTextField().getFont());
            // The column count is the longest of the three strings; e.g. minimum "-5", maximum
            // "120" and value "3" give 3 columns.
            ftf.setColumns(Math.max(minString.length(), Math.max(maxString.length(), valueString.length())));

            Dimension d = ftf.getPreferredSize();
            Dimension d2 = editor.getTextField().getPreferredSize();
            editor.getTextField().setPreferredSize(d);
            // A wider default size becomes the maximum so the field can still grow back to it.
            if (d2.width > d.width) {
                editor.getTextField().setMaximumSize(d2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
