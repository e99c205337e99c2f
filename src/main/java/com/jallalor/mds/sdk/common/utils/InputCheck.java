package com.jallalor.mds.sdk.common.utils;

/** Input rules of the account screens. */
public class InputCheck {

    /** Passwords: 6 to 20 letters or digits. */
    public static boolean isCharacter(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,20}");
    }

    /** User names: 4 to 20 letters, digits or underscores, starting with a letter. */
    public static boolean isCharacterRegister(String s) {
        return s != null && s.matches("[A-Za-z][A-Za-z0-9_]{3,19}");
    }
}
