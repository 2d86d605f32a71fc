/*
 * Paints a HistogramView into an image and samples pixels to check where the bars fall in each
 * orientation.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.util.math.histogram.GenedataHistogram;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class HistogramViewTest {
    private BufferedImage paint(HistogramView.Orientation orientation) {
        HistogramView view = new HistogramView(orientation);
        // Two bins over 0..10: one value in the low bin, three in the high one.
        view.setHistogram(new GenedataHistogram(new double[]{0, 10, 10, 10}, 4, 1.0, false));
        view.setSize(100, 100);
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = image.getGraphics();
        // What an earlier paint left behind is covered by the background.
        graphics.setColor(Color.red);
        graphics.fillRect(0, 0, 100, 100);
        view.paint(graphics);
        return image;
    }

    @Test
    public void paintsBarsAlongTheValues() {
        int bar = Color.lightGray.getRGB();
        // Horizontal: values run left to right and bars rise from the bottom, so the full high bin
        // reaches y = 10 at x = 75, while the shorter low bin covers y = 90 but not y = 10.
        BufferedImage horizontal = paint(HistogramView.Orientation.HORIZONTAL);
        assertEquals(bar, horizontal.getRGB(75, 10));
        assertEquals(new HistogramView(HistogramView.Orientation.HORIZONTAL).getBackground().getRGB(), horizontal.getRGB(25, 10));
        assertEquals(bar, horizontal.getRGB(25, 90));

        // Vertical: values run bottom to top and bars grow from the left, so the high bin spans
        // the upper half out to x = 90, while the low bin reaches x = 10 but not x = 90.
        BufferedImage vertical = paint(HistogramView.Orientation.VERTICAL);
        assertEquals(bar, vertical.getRGB(90, 25));
        assertNotEquals(bar, vertical.getRGB(90, 75));
        assertEquals(bar, vertical.getRGB(10, 75));
    }
}
