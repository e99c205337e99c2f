package com.jallalor.bid.widget.spraycarview;

/** A body part and its paint jobs (id and name each); selectedId is the chosen job, null when none. */
public class SprayItem2 {
    private final String name;
    private final String[] optionIds, optionNames;
    private String selectedId;

    SprayItem2(String name, String[] optionIds, String[] optionNames) {
        this.name = name;
        this.optionIds = optionIds;
        this.optionNames = optionNames;
    }

    public String getName() {
        return name;
    }

    String[] getOptionIds() {
        return optionIds;
    }

    String[] getOptionNames() {
        return optionNames;
    }

    public String getSelectedId() {
        return selectedId;
    }

    void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /** The name of the chosen job, or "" when none. */
    String getSelectedName() {
        for (int i = 0; i < optionIds.length; i++) if (optionIds[i].equals(selectedId)) return optionNames[i];
        return "";
    }
}
