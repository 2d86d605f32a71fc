// Stand-in for the maker's library, which cannot be had.
package com.daltevex.util.math.histogram;

import com.daltevex.math.stat.Histogram;

import java.util.Arrays;

/** Equal-width bins over the first count values: binFactor x the square root of count bins; cumulative: each bin counts also the values below it. */
public class GenedataHistogram implements Histogram {
    private final double min;
    private final double binWidth;
    private final int[] counts;

    public GenedataHistogram(double[] values, int count, double binFactor, boolean cumulative) {
        double[] used = Arrays.copyOf(values, count);
        min = Arrays.stream(used).min().orElse(0);
        double max = Arrays.stream(used).max().orElse(0);
        counts = new int[Math.max(1, (int) Math.ceil(binFactor * Math.sqrt(count)))];
        binWidth = (max - min) / counts.length;
        for (double value : used) {
            counts[binWidth == 0 ? 0 : Math.min(counts.length - 1, (int) ((value - min) / binWidth))]++;
        }
        for (int i = 1; cumulative && i < counts.length; i++) {
            counts[i] += counts[i - 1];
        }
    }

    public double getMinValue() {
        return min;
    }

    public double getMaxValue() {
        return min + binWidth * counts.length;
    }

    public int getMaxCount() {
        return Arrays.stream(counts).max().getAsInt();
    }

    public int getNumberOfBins() {
        return counts.length;
    }

    public int getCountAtBin(int bin) {
        return counts[bin];
    }

    public double getBinMinValue(int bin) {
        return min + bin * binWidth;
    }

    public double getBinMaxValue(int bin) {
        return min + (bin + 1) * binWidth;
    }
}
