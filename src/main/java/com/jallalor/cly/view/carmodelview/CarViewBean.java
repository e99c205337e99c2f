package com.jallalor.cly.view.carmodelview;

/**
 * A row of the brand/series/model list: its name and the A-Z section it is listed under ("#" for
 * names that do not start with a letter).
 */
public abstract class CarViewBean {
    public abstract String getName();

    public String getSortLetter() {
        String spelling = CharacterParser.getInstance().getSelling(getName());
        String letter = spelling.isEmpty() ? "#" : spelling.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
