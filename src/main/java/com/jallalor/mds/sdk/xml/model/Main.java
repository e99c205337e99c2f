/*
 * Holds the script's entry point: the root MDSMenu, the name and id of a function to call, and a
 * list of include file names.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.ArrayList;


public class Main {
    private MDSMenu mainMenu;
    private String callFunction;
    private String callFunctionId;
    /**
     * The list is kept by reference as passed to setListIncludeFile, with no copy, and is null
     * until set.
     */
    private ArrayList<String> listIncludeFile;

    public MDSMenu getMainMenu() {
        return mainMenu;
    }

    public void setCallFunction(String callFunction) {
        this.callFunction = callFunction;
    }

    public void setCallFunctionId(String callFunctionId) {
        this.callFunctionId = callFunctionId;
    }

    public void setListIncludeFile(ArrayList<String> listIncludeFile) {
        this.listIncludeFile = listIncludeFile;
    }

    public void setMainMenu(MDSMenu mainMenu) {
        this.mainMenu = mainMenu;
    }

    public String getCallFunction() {
        return callFunction;
    }

    public String getCallFunctionId() {
        return callFunctionId;
    }

    public ArrayList<String> getListIncludeFile() {
        return listIncludeFile;
    }
}
