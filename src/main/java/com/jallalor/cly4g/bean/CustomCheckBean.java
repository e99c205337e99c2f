/*
 * Wraps a Cly4gCarSystemList for a selectable list: initWithSystemList copies its id, name and
 * activation path, and the select flag, false until setSelect, records the choice.
 */
package com.jallalor.cly4g.bean;

/**
 * A system offered for a custom check, with whether the user picked it.
 */
public class CustomCheckBean {
    private int systemId;
    private String systemName;
    private String activationPath;
    private boolean select;

    /**
     * Call this before reading the getters; until then the id is 0 and the name and path are null.
     */
    public void initWithSystemList(Cly4gCarSystemList system) {
        systemId = system.getSystemId();
        systemName = system.getSystemName();
        activationPath = system.getActivationPath();
    }

    public int getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getActivationPath() {
        return activationPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
