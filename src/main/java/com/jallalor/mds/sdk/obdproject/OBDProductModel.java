/*
 * Maps a build flavor and a device model string to a displayed product model name. The flavor
 * picks a base name, and for some flavors the first eight characters of the model pick a variant
 * suffix.
 */
package com.jallalor.mds.sdk.obdproject;

public class OBDProductModel {

    /**
     * Returns "" for a flavor not listed. A null buildFlavor makes the switch throw
     * NullPointerException.
     */
    public static String getProductModel(String model, String buildFlavor) {

        String token = "";
        // A token is taken only when the model is longer than 8 characters. An exactly 8-character
        // model leaves the token "", so only the base name is returned.
        if (model != null && model.length() > 8)
            token = model.substring(0, 8);
        String readModel = "";

        // Flavors sharing a case label return the same names. For example, IMS_HUAYAN_D91 and
        // IMS_NMOBD_D91 both follow the D91TA rules.
        switch (buildFlavor) {
            case "IMS_JBTOBD":
                readModel = "D91TA";

                // The exact match is checked before the substring test. "50190600ABC" yields
                // "D91TA SE", while "12602206X" has token "12602206", which contains "602206", and
                // yields "D91TA(SEII)".
                if (token.equals("50190600"))
                    readModel = "D91TA SE";
                else if (token.contains("602206"))
                    readModel = "D91TA(SEII)";
                break;
            case "IMS_JBTOBD_PHONE":
                readModel = "D91TB";
                // Phone flavors look for "602201" anywhere in the token instead of "602206".
                if (token.contains("602201"))
                    readModel = "D91TB(II)";
                break;
            case "IMS_JBTOBDD92_PHONE":
                readModel = "D92TB";
                if (token.contains("602201"))
                    readModel = "D92TB(II)";
                break;
            // No token check applies, so every model gives "D92TB-2".
            case "IMS_JBTOBDD92_PHONE2":
                readModel = "D92TB-2";
                break;
            case "IMS_JBTOBD_D911":
            case "IMS_BEIJING_D91":
            case "IMS_HUAYAN_D91":
            case "IMS_NMOBD_D91":
                readModel = "D91TA";
                if (token.equals("50190600"))
                    readModel = "D91TA SE";
                else if (token.contains("602206"))
                    readModel = "D91TA(SEII)";
                break;
            case "IMS_GB2020_D91":
                readModel = "GB2020";
                break;
            case "IMS_XIAOZHAO_PHONE":
                readModel = "D91TB";
                if (token.contains("602201"))
                    readModel = "D91TB(II)";
                break;
            case "IMS_NEWENERGY_D91":
                readModel = "D91TA";
                if (token.equals("50190600"))
                    readModel = "D91TA SE";
                else if (token.contains("602206"))
                    readModel = "D91TA(SEII)";
                break;
            case "IMS_JBTOBD_D92T":
                readModel = "D92TA";
                if (token.equals("50190600"))
                    readModel = "D92TA SE";
                else if (token.contains("602206"))
                    readModel = "D92TA(SEII)";
                break;
            case "IMS_JBTOBDD911_PHONE":
                readModel = "D91TB";
                if (token.contains("602201"))
                    readModel = "D91TB(II)";
                break;
            case "IMS_HONGYAN_D92":
                readModel = "HONGYAN-OBD";
                break;
            case "IMS_JBTLO_D91":
                readModel = "D91TA";
                if (token.equals("50190600"))
                    readModel = "D91TA SE";
                else if (token.contains("602206"))
                    readModel = "D91TA(SEII)";
                break;
            case "IMS_JBTLO_D92":
            case "IMS_HUAYAN_D92":
                readModel = "D92TA";
                if (token.equals("50190600"))
                    readModel = "D92TA SE";
                else if (token.contains("602206"))
                    readModel = "D92TA(SEII)";
                break;
            case "IMS_ANCHE_D92":
                readModel = "D92";
                // The ANCHE flavors have only the "602206" rule. The "50190600" token does not
                // change their names.
                if (token.contains("602206"))
                    readModel = "D92(SEII)";
                break;
            case "IMS_ANCHE_D93":
            case "IMS_ANCHE":
                readModel = "D91";
                if (token.contains("602206"))
                    readModel = "D91(SEII)";
                break;
            case "IMS_HYOBD_PHONE":
                readModel = "HY-D91B";
                break;
        }
        return readModel;
    }

}
