// Stand-in for the maker's library, which cannot be had.
package com.daltevex.math.stat;

public interface Histogram {
    double getMinValue();

    double getMaxValue();

    int getMaxCount();

    int getNumberOfBins();

    int getCountAtBin(int bin);

    double getBinMinValue(int bin);

    double getBinMaxValue(int bin);
}
