/*
 * Paints a histogram as filled bars with a stepped outline, vertically or horizontally.
 * setHistogram resets the shared interval to the histogram's value range, and that interval drives
 * the screen transform. paintComponent resizes the transform to the panel's height or width on
 * every paint and maps each bin's lower and upper values to pixels. Bins with a zero count are
 * skipped, and adjacent non-empty bins are joined into one contour. An optional range model picks
 * the outline colour for each bin, and nothing is painted while the histogram is null.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.common.interval.Interval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.math.stat.Histogram;
import com.daltevex.transform.MutableOneDScreenTransform;
import com.daltevex.transform.SimpleOneDScreenTransform;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class HistogramView extends JPanel {

    private final Color axisColor = Color.lightGray;
    private final Color outlineColor = Color.black;
    private final Color barColor = Color.lightGray;
    /**
     * Same colour as barColor, so a highlighted bin's outline is drawn in the fill colour and does
     * not stand out from it.
     */
    private final Color highlightColor = Color.lightGray;

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    private final Orientation orientation;
    private Histogram histogram;

    /**
     * Optional; while it is null no bin is highlighted.
     */
    private Interval rangeModel;

    private final MutableOneDScreenTransform screenTransform;
    /**
     * World range that the transform maps from. It starts at 0..1 until a histogram is set, and
     * the transform reads it, so setHistogram changes the mapping.
     */
    private final SimpleBoundedInterval interval;

    public HistogramView(Orientation orientation) {
        this.orientation = orientation;

        interval = new SimpleBoundedInterval(0.0, 1.0);
        // The transform gets the shared interval, a screen size of 0 that paintComponent replaces,
        // and a flag that is true only for VERTICAL.
        screenTransform = new SimpleOneDScreenTransform(interval, 0, false, orientation.equals(Orientation.VERTICAL));
    }

    public void setHistogram(Histogram histogram) {
        this.histogram = histogram;
        // A null histogram stops painting, but the interval keeps its last bounds.
        if (this.histogram != null) {
            interval.setMinMax(histogram.getMinValue(), histogram.getMaxValue());
            // The second argument is the span max minus min, so the value covers the whole bounds;
            // for example, min 2 and max 10 give start 2 and span 8.
            interval.setValue(histogram.getMinValue(), histogram.getMaxValue() - histogram.getMinValue());
        }
    }

    public void setRangeModel(Interval rangeModel) {
        this.rangeModel = rangeModel;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (histogram != null) {
            final Dimension size = getSize();

            switch (orientation) {
                case VERTICAL: {
                    // Resizing on each paint keeps the mapping correct after the panel is resized.
                    screenTransform.setScreenSize(size.height);

                    final int maxBarWidth = size.width + 1;
                    final int maxCount = histogram.getMaxCount();
                    final int barStartOrigin = 0;

                    // Draw vertical axis
                    g.setColor(axisColor);
                    g.drawLine(barStartOrigin - 1, 0, barStartOrigin - 1, screenTransform.getScreenSize() - 1);

                    // Draw bars
                    double binMinValue;
                    double binMaxValue;
                    int binMaxY;
                    int binMinY;
                    int barWidth;
                    // Length of the preceding bar when it is a non-empty neighbour, so this bar's
                    // baseline segment starts where that bar's right edge ended; it is 0 after a
                    // run of bars ends.
                    int previousBarWidth = 0;
                    for (int i = 0; i < histogram.getNumberOfBins(); i++) {
                        if (histogram.getCountAtBin(i) > 0) {
                            // Multiplying before dividing keeps integer precision; for example,
                            // width 99 gives maxBarWidth 100, and count 5 with maxCount 20 gives
                            // 5*100/20 = 25.
                            barWidth = histogram.getCountAtBin(i) * maxBarWidth / maxCount;
                            binMinValue = histogram.getBinMinValue(i);
                            binMaxValue = histogram.getBinMaxValue(i);
                            binMinY = screenTransform.worldToScreen(binMinValue);
                            binMaxY = screenTransform.worldToScreen(binMaxValue);

                            boolean isHighlightBin;
                            // For a non-inverted range, a bin is highlighted when it is not fully
                            // inside the range: with range 3..7, bin 2..4 is highlighted (3 > 2)
                            // and bin 4..5 is not. Otherwise a bin is highlighted only when the
                            // range lies strictly inside it, and never while rangeModel is null.
                            if (rangeModel != null && !rangeModel.isInverted()) {
                                isHighlightBin = rangeModel != null && (rangeModel.getStart() > binMinValue || rangeModel.getEnd() < binMaxValue);
                            } else {
                                isHighlightBin = rangeModel != null && rangeModel.getStart() > binMinValue && rangeModel.getEnd() < binMaxValue;
                            }

                            g.setColor(barColor);

                            // The height binMinY - binMaxY is positive only when a bin's lower
                            // value maps below its upper value; with a negative height fillRect
                            // draws nothing.
                            g.fillRect(barStartOrigin, binMaxY, barWidth, binMinY - binMaxY);

                            if (isHighlightBin) {
                                g.setColor(highlightColor);
                            } else {
                                g.setColor(outlineColor);
                            }
                            // The outline runs along the bin's lower edge from the previous bar's
                            // end to this bar's end, then along the bar's far edge.
                            g.drawLine(barStartOrigin + previousBarWidth, binMinY, barStartOrigin + barWidth, binMinY);
                            g.drawLine(barStartOrigin + barWidth, binMinY, barStartOrigin + barWidth, binMaxY);
                            // The last-bin test comes first, so getCountAtBin is never called past
                            // the final bin; the closing edge back to the axis is drawn only where
                            // a run of bars ends.
                            if (i == histogram.getNumberOfBins() - 1 || histogram.getCountAtBin(i + 1) == 0) {
                                g.drawLine(barStartOrigin + barWidth, binMaxY, barStartOrigin, binMaxY);
                                previousBarWidth = 0;
                            } else {
                                previousBarWidth = barWidth;
                            }
                        }
                    }

                    break;
                }
                case HORIZONTAL: {
                    screenTransform.setScreenSize(size.width);

                    // For example, height 51 gives 50, so count 4 with maxCount 10 gives a bar
                    // height of 4*50/10 = 20, and the fill starts at y = 51 - 20 = 31.
                    final int maxBarHeight = size.height - 1;
                    final int maxCount = histogram.getMaxCount();
                    final int barStartOrigin = 0;

                    // Draw horizontal axis
                    g.setColor(axisColor);
                    // The axis runs along the bottom pixel row across the full transform width.
                    g.drawLine(barStartOrigin, size.height - 1, screenTransform.getScreenSize() - 1, size.height - 1);

                    // Draw bars
                    double binMinValue;
                    double binMaxValue;
                    int binMinX;
                    int binMaxX;
                    int barHeight;
                    int previousBarHeight = 0;
                    for (int i = 0; i < histogram.getNumberOfBins(); i++) {
                        if (histogram.getCountAtBin(i) > 0) {
                            barHeight = histogram.getCountAtBin(i) * maxBarHeight / maxCount;
                            binMinValue = histogram.getBinMinValue(i);
                            binMaxValue = histogram.getBinMaxValue(i);
                            binMinX = screenTransform.worldToScreen(binMinValue);
                            binMaxX = screenTransform.worldToScreen(binMaxValue);

                            boolean isHighlightBin;
                            if (rangeModel != null && !rangeModel.isInverted()) {
                                isHighlightBin = rangeModel != null && (rangeModel.getStart() > binMinValue || rangeModel.getEnd() < binMaxValue);
                            } else {
                                isHighlightBin = rangeModel != null && rangeModel.getStart() > binMinValue && rangeModel.getEnd() < binMaxValue;
                            }

                            g.setColor(barColor);

                            g.fillRect(binMinX, size.height - barHeight, binMaxX - binMinX, barHeight);

                            if (isHighlightBin) {
                                g.setColor(highlightColor);
                            } else {
                                g.setColor(outlineColor);
                            }
                            // A vertical joint from the previous bar's top down to this bar's top,
                            // which sits one pixel above the fill.
                            g.drawLine(binMinX, size.height - (barStartOrigin + previousBarHeight), binMinX, size.height - (barStartOrigin + barHeight) - 1);
                            g.drawLine(binMinX, size.height - (barStartOrigin + barHeight) - 1, binMaxX, size.height - (barStartOrigin + barHeight) - 1);
                            if (i == histogram.getNumberOfBins() - 1 || histogram.getCountAtBin(i + 1) == 0) {
                                // Where a run of bars ends, the right edge drops from the bar top
                                // to the panel bottom.
                                g.drawLine(binMaxX, size.height - (barStartOrigin + barHeight) - 1, binMaxX, size.height);
                                previousBarHeight = 0;
                            } else {
                                previousBarHeight = barHeight;
                            }
                        }
                    }

                    break;
                }
            }
        }
    }


}
