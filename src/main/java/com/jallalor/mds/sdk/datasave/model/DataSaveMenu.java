package com.jallalor.mds.sdk.datasave.model;

public class DataSaveMenu {
    private boolean file;

    public boolean getFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    private boolean hasParent;

    public boolean getHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    private String menuParentPath;

    public String getMenuParentPath() {
        return menuParentPath;
    }

    public void setMenuParentPath(String menuParentPath) {
        this.menuParentPath = menuParentPath;
    }

    private String menuPath;

    public String getMenuPath() {
        return menuPath;
    }

    public void setMenuPath(String menuPath) {
        this.menuPath = menuPath;
    }

    private String menuName;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
