/*
 * Holds the settings and bar data for one categorical filter over a BinningDimension. Settings
 * live in a Properties store keyed by PropertyType, and the constructor sets their defaults.
 * getBins builds the shown bins and their {full, active} values with the reducer, then caches
 * both. getValues and getMax read that cache, and setSearch drops it. Within this class only
 * setSearch clears the cache; the cache fields are protected.
 */
package com.daltevex.high_d.filters;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.Properties;
import com.daltevex.common.selection.Selection;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.molap.subset.BinningDimension;
import com.daltevex.molap.subset.Reducer;
import com.daltevex.rubberband.Rubberband;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCategoricalFilterComponent<N, Col, Row, C, Value, Bin> implements CategoricalFilterComponent<N, Col> {
    protected final CPFactory<N, Col> factory;
    protected final BinningDimension<Row, Bin> dimension;
    protected final Properties properties = new Properties();
    /** The bins of the row the Visual probes. */
    protected final Selection<Bin> probing = new Selection<>();
    /** Caches of the shown bins, in order, and of their bar values {full, active}. */
    protected List<Bin> activeBins;
    protected Map<Bin, double[]> activeBinsIndex;
    private final Reducer<Row, Bin> reducer;
    private final Rubberband rubberBand = new Rubberband();
    private String search;

    public AbstractCategoricalFilterComponent(CPFactory<N, Col> factory, BinningDimension<Row, Bin> dimension, Reducer<Row, Bin> reducer) {
        this.factory = factory;
        this.dimension = dimension;
        this.reducer = reducer;
        // With ShowFiltered true, getBins lists every bin and not just the active ones. ColorTheme
        // and InteractionMode get no default here.
        setShowFiltered(true);
        getOrientation().setValue(Orientation.Horizontal);
        getGapSize().setValue(0);
        getMinItemSize().setValue(16);
        for (PropertyType type : new PropertyType[]{PropertyType.Sort, PropertyType.Proportional, PropertyType.ShowAxis, PropertyType.ShowCumulative}) {
            properties.getProperty(type).setValue(false);
        }
    }

    public BinningDimension<Row, Bin> getDimension() {
        return dimension;
    }

    public Selection<Bin> getProbing() {
        return probing;
    }

    public Rubberband getRubberBand() {
        return rubberBand;
    }

    public MutableProperty<ColorTheme<Col>> getColorTheme() {
        return properties.getProperty(PropertyType.ColorTheme);
    }

    public void setColorTheme(ColorTheme<Col> colorTheme) {
        getColorTheme().setValue(colorTheme);
    }

    public MutableProperty<Boolean> getShowFiltered() {
        return properties.getProperty(PropertyType.ShowFiltered);
    }

    public void setShowFiltered(Boolean showFiltered) {
        getShowFiltered().setValue(showFiltered);
    }

    public void setInteractionMode(Object interactionMode) {
        properties.getProperty(PropertyType.InteractionMode).setValue(interactionMode);
    }

    public MutableProperty<Orientation> getOrientation() {
        return properties.getProperty(PropertyType.Orientation);
    }

    public MutableProperty<Integer> getGapSize() {
        return properties.getProperty(PropertyType.GapSize);
    }

    public MutableProperty<Integer> getMinItemSize() {
        return properties.getProperty(PropertyType.MinItemSize);
    }

    public MutableProperty<Boolean> getShowAxis() {
        return properties.getProperty(PropertyType.ShowAxis);
    }

    public MutableProperty<Boolean> getShowCumulative() {
        return properties.getProperty(PropertyType.ShowCumulative);
    }

    public void setSearch(String search) {
        // The search is lowercased once here so that the match in getBins is case-insensitive. A
        // null search shows every bin. Both caches are nulled so the next getBins rebuilds them
        // with the new search.
        this.search = search == null ? null : search.toLowerCase();
        activeBins = null;
        activeBinsIndex = null;
    }

    /** The shown bins: all or only the active ones, narrowed by the search, largest first when sorted. */
    public List<Bin> getBins() {
        if (activeBins == null) {
            final Map<Bin, double[]> index = new HashMap<>();
            final List<Bin> bins = new ArrayList<>();
            final boolean proportional = properties.<Boolean>getProperty(PropertyType.Proportional).getValue();
            // When ShowFiltered is true, bins whose rows are all filtered out still appear, with
            // an active value of 0 under a count reducer.
            for (Bin bin : getShowFiltered().getValue() ? dimension.getBins() : dimension.getActiveBins()) {
                if (search == null || String.valueOf(bin).toLowerCase().contains(search)) {
                    final double full = reducer.reduce(dimension.getRows(bin));
                    final double active = reducer.reduce(dimension.getActiveRows(bin));
                    // In proportional mode a bin becomes {1, active/full}, or {0, 0} when it is
                    // empty, which avoids dividing by zero. For example, full 4 and active 1 give
                    // {1, 0.25}, while the plain mode gives {4, 1}.
                    index.put(bin, proportional ? new double[]{full == 0 ? 0 : 1, full == 0 ? 0 : active / full} : new double[]{full, active});
                    bins.add(bin);
                }
            }
            if (properties.<Boolean>getProperty(PropertyType.Sort).getValue()) {
                // Negating the full value sorts the bins largest first. List.sort is stable, so
                // equal bins keep the dimension's order. In proportional mode the full values are
                // only 1 or 0, so sorting just moves empty bins to the end.
                bins.sort(Comparator.comparingDouble(bin -> -index.get(bin)[0]));
            }
            activeBinsIndex = index;
            // activeBins is set last because a non-null value marks the cache as valid, and both
            // other methods test or rely on that.
            activeBins = bins;
        }
        return activeBins;
    }

    /** The bar values {full, active} of a shown bin. */
    public double[] getValues(Bin bin) {
        // Called for its side effect of filling activeBinsIndex. A bin that is not currently shown
        // (for example, one excluded by the search) yields null.
        getBins();
        return activeBinsIndex.get(bin);
    }

    /** The largest bar value shown. */
    public double getMax() {
        // Starting at 0 makes the result 0 when no bins are shown.
        double max = 0;
        for (Bin bin : getBins()) {
            max = Math.max(max, activeBinsIndex.get(bin)[0]);
        }
        return max;
    }

    /** The length needed along the stacking direction. */
    public long computeIdealHeight(int available) {
        final int minItemSize = getMinItemSize().getValue();
        // A minimum item size of 0 means the bins simply share the available length. Otherwise
        // each bin needs minItemSize + gap: 5 bins at 16 + 0 need 80, which beats an available 60.
        // The long cast keeps the product from overflowing an int.
        return minItemSize == 0 ? available : Math.max(available, (long) getBins().size() * (minItemSize + getGapSize().getValue()));
    }
}
