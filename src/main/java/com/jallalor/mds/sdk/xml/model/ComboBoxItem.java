/*
 * Holds one choice of a combo box: its caption text, its value text, and whether it is selected.
 */
package com.jallalor.mds.sdk.xml.model;


public class ComboBoxItem {
    private String caption;
    private String value;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCaption() {
        return caption;
    }

    public String getValue() {
        return value;
    }

    /**
     * Defaults to false until setSelected is called.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
