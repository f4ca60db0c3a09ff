/*
 * Data for one option button: the numeric option id, its label, its property's position in the SKU
 * key, and whether it starts selected.
 */
package com.jallalor.moboeb.ui.unit.details;

public final class OptionItem {
    public int value;
    public String label;
    public int propertyIndex;
    public boolean selected;
    final ProductOptionsView optionsView;

    public OptionItem(ProductOptionsView optionsView) {
        this.optionsView = optionsView;
    }
}
