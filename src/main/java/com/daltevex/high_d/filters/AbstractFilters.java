/*
 * Base for a group of filter views. It holds a string-keyed Properties store and the model objects
 * the group works on. setModel stores the subset frame, Visual, axis group, reducer and formatting
 * together, then calls updateAxis so a subclass can build its contents from them. The constructor
 * sets the orientation and turns ShowFiltered on; the factory argument is not stored here.
 */
package com.daltevex.high_d.filters;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.Properties;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.format.Formatting;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.molap.subset.Reducer;
import com.daltevex.molap.subset.SubsetDataFrame;
import com.daltevex.visual.Visual;

public abstract class AbstractFilters<N, Col, R, C, V> {
    protected final Properties properties = new Properties();
    protected SubsetDataFrame<R, C, V> subsetDataFrame;
    protected Visual<Col, R, C> visual;
    protected AxisGroupModel<R, C> root;
    protected Reducer<R, V> reducer;
    protected Formatting<C> formatting;

    public AbstractFilters(CPFactory<N, Col> factory, Filters.Orientation orientation) {
        getOrientation().setValue(orientation);
        properties.getProperty("ShowFiltered").setValue(true);
    }

    public void setModel(SubsetDataFrame<R, C, V> subsetDataFrame, Visual<Col, R, C> visual, AxisGroupModel<R, C> root, Reducer<R, V> reducer, Formatting<C> formatting) {
        this.subsetDataFrame = subsetDataFrame;
        this.visual = visual;
        this.root = root;
        this.reducer = reducer;
        this.formatting = formatting;
        // updateAxis runs after all five fields are assigned, so it sees the new model as a whole.
        updateAxis();
    }

    protected abstract void updateAxis();

    public MutableProperty<Filters.Orientation> getOrientation() {
        // The getters read the same string keys the constructor writes, so those strings must
        // match exactly.
        return properties.getProperty("Orientation");
    }

    public ColorTheme<Col> getColorTheme() {
        return properties.<ColorTheme<Col>>getProperty("ColorTheme").getValue();
    }

    public Boolean getShowFiltered() {
        return properties.<Boolean>getProperty("ShowFiltered").getValue();
    }

    public Object getInteractionMode() {
        return properties.getProperty("InteractionMode").getValue();
    }
}
