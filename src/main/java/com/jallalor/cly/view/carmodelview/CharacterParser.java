package com.jallalor.cly.view.carmodelview;

import java.nio.charset.Charset;

/**
 * Spells names for A-Z grouping: every Chinese character of the common set (GB2312 level 1, which
 * is ordered by reading) becomes the lower-case initial of its reading, Latin letters and digits
 * stay, other characters are dropped. E.g. "宝马X5" gives "bmX5".
 */
public class CharacterParser {
    /** GB2312 area-position codes where each initial letter starts. */
    private static final int[] LETTER_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final Charset GBK = Charset.forName("GBK");
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String text) {
        StringBuilder out = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                if (c < 128) {
                    if (Character.isLetterOrDigit(c)) {
                        out.append(c);
                    }
                } else {
                    char initial = initial(c);
                    if (initial != 0) {
                        out.append(initial);
                    }
                }
            }
        }
        return out.toString();
    }

    private static char initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GBK);
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= LETTER_START[i] && code < LETTER_START[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
