/*
 * Two caption and unit pairs, a default one and a changed one, held for ShowUnitChange; the class
 * only stores text and converts no values.
 */
package com.jallalor.mds.sdk.xml.control;


public class UnitChange {
    /**
     * Each of the four values is set separately, so a changed caption can exist with no changed
     * unit; all four start null.
     */
    private String caption_changed;
    private String caption_default;
    private String unit_changed;
    private String unit_default;

    public void setCaption_changed(String caption_changed) {
        this.caption_changed = caption_changed;
    }

    public void setCaption_default(String caption_default) {
        this.caption_default = caption_default;
    }

    public void setUnit_changed(String unit_changed) {
        this.unit_changed = unit_changed;
    }

    public void setUnit_default(String unit_default) {
        this.unit_default = unit_default;
    }

    public String getCaption_changed() {
        return caption_changed;
    }

    public String getCaption_default() {
        return caption_default;
    }

    public String getUnit_changed() {
        return unit_changed;
    }

    public String getUnit_default() {
        return unit_default;
    }
}
