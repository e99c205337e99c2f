/*
 * Supplies ready-made InputFilter arrays and one TextWatcher that limit and clean what users type
 * into EditText fields. Each factory pairs a platform length limit with a filter that strips,
 * upper-cases or bounds the input; Android applies the filters of an array in order, each to the
 * previous one's output. A filter returning null keeps the typed text, returning "" rejects it,
 * and any other value replaces it. MilesFilter keeps a number within a set count of integer and
 * decimal digits, measuring lengths with getTextLength.
 */
package com.jallalor.cly.utils.filter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

public class FilterUtils {
    public static final String REGEX_PLATE = "^([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](([DF](?![A-Z0-9]*[IO])[A-Z0-9][0-9]{4})|([0-9]{5}[DF])))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1})$";
    /**
     * A negated character class: PlateFilter deletes every character not listed, so only the
     * listed Chinese characters, ASCII letters and digits remain.
     */
    public static final String REGEX_PLATE_INPUT = "[^京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领挂学警港澳a-zA-Z0-9]";
    /**
     * Also negated: WFilter removes everything except ASCII letters and digits, spaces and
     * punctuation included.
     */
    public static final String REGEX_W = "[^a-zA-Z0-9]";

    public static InputFilter lengthFilter(int max) {
        return new InputFilter.LengthFilter(max);
    }

    /**
     * Drops a leading zero while typing. For "0" then "5" the text becomes "5", but "0." and a
     * typed "." are kept. setText re-enters this watcher, which repeats until the text no
     * longer starts with "0" or has length 1.
     */
    public static void setTextZeroWatch(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                if (TextUtils.isEmpty(amount)) {
                    return;
                }

                if (amount.startsWith("0") && amount.length() != 1) {
                    // The text after the leading zero.
                    String value = amount.substring(1);
                    if (!amount.startsWith("0.") && !value.equals(".")) {
                        editText.setText(value);
                        editText.setSelection(value.length());
                    }
                }
            }
        });
    }

    /**
     * <p>return 字符串的长度</p>
     * <li>如果包含中文字符，按照两个字符计算，如abc，长度为3，"中国",长度为4</li>
     */
    public static double getTextLength(String value) {
        // Any char above 255, outside Latin-1, adds 2 and every other char adds 1, so "a1中" gives
        // 1 + 1 + 2 = 4; an empty string gives 0.
        double valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c > 255) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }


    /**
     * VIN and eng fields get the same setup: at most 17 chars, letters and digits only,
     * upper-cased.
     */
    public static InputFilter[] vinFilters() {
        return new InputFilter[]{FilterUtils.lengthFilter(17), new WFilter(true)};
    }

    public static InputFilter[] engFilters() {
        return new InputFilter[]{FilterUtils.lengthFilter(17), new WFilter(true)};
    }

    public static InputFilter[] plateFilters() {
        // Length is capped at 8 before PlateFilter strips and upper-cases what remains.
        return new InputFilter[]{FilterUtils.lengthFilter(8), new PlateFilter()};
    }

    public static InputFilter[] engineFilters() {
        return new InputFilter[]{FilterUtils.lengthFilter(8), new WFilter(true)};
    }


    public static InputFilter[] nameFilters() {
        return new InputFilter[]{FilterUtils.lengthFilter(15)};
    }

    public static InputFilter[] addressFilters() {
        return new InputFilter[]{FilterUtils.lengthFilter(30)};
    }

    public static InputFilter[] passwordFilters() {
        return new InputFilter[]{new PasswordFilter()};
    }

    public static InputFilter[] describeFilters2() {
        return new InputFilter[]{lengthFilter(255)};
    }

    /**
     * Miles and oil fields share MilesFilter, so both take the same integer and decimal limits.
     */
    public static InputFilter[] milesFilters(int integerNumber, int decimalNumber) {
        return new InputFilter[]{new MilesFilter(integerNumber, decimalNumber)};
    }

    public static InputFilter[] oilFilters(int integerNumber, int decimalNumber) {
        return new InputFilter[]{new MilesFilter(integerNumber, decimalNumber)};
    }

    public static class PasswordFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Spaces are removed from the source. Returning null keeps the input
            // unchanged.
            String value = source.subSequence(start, end).toString();
            if (value.contains(" ")) {
                return value.replace(" ", "");
            }
            return null;
        }
    }


    public static class WFilter implements InputFilter {

        private boolean isUpperCase = false;

        public WFilter(boolean isUpperCase) {
            this.isUpperCase = isUpperCase;
        }

        public WFilter() {
            this(false);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole source is filtered and the result is always returned, so the typed text is
            // always replaced; with upper-casing on, "ab-1" becomes "AB1".
            String value = Pattern.compile(REGEX_W)
                    .matcher(source.toString())
                    .replaceAll("")
                    .trim();
            if (isUpperCase) {
                return value.toUpperCase();
            }
            return value;
        }
    }

    public static class ZeroTextWatch {}

    public static class PlateFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Same scheme as WFilter but with the plate class and always upper-cased, so "京a 12"
            // becomes "京A12".
            String value = Pattern.compile(REGEX_PLATE_INPUT)
                    .matcher(source.toString())
                    .replaceAll("")
                    .trim()
                    .toUpperCase();

            return value;
        }
    }


    public static class MilesFilter implements InputFilter {

        /**
         * Both defaults are overwritten by the only constructor.
         */
        private int decimalNumber = 2;// 小数位数
        private int integerNumber = 5;

        public MilesFilter(int integerNumber, int decimalNumber) {
            this.decimalNumber = decimalNumber;
            this.integerNumber = integerNumber;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion; null lets it through unchanged.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // Java drops trailing empty strings, so "12." splits to one element; splitArray has
            // two only when digits follow the dot.
            String[] splitArray = dValue.split("\\.");
            // A dot typed into an empty field becomes "0.".
            if (TextUtils.isEmpty(dValue) && source.toString().equals(".")) {
                return "0.";
            }
            // The integer-only path: neither dest nor source is a lone dot.
            if (!dValue.contains(".") && !".".equals(source.toString())) {
                // 原始内容中没有点
                if (source.toString().contains(".")) {
                    //新添内容中含点，限制总长度
                    if ((getTextLength(dValue) + getTextLength(source.toString())) > integerNumber + decimalNumber + 1) {
                        return "";
                    }
                } else {
                    //如果新添内容中不含点
                    if ((getTextLength(dValue) + getTextLength(source.toString())) > integerNumber) {
                        return "";
                    }
                    // When dest is exactly "0", a second "0" is rejected and any other input is
                    // inserted unchanged, skipping the trimming below.
                    if (dValue.length() > 0 && dValue.substring(0, 1).equals("0") && dValue.length() == 1) {
                        if (source.toString().equals("0")) {
                            return "";
                        } else {
                            return source.toString();
                        }
                    }
                }
            } else {
                // 原来的内容有点，或新添内容为点
                if (dValue.contains(".")) {
                    // A second dot is rejected unless the range being replaced holds the existing
                    // dot.
                    if (source.toString().contains(".") && !dValue.substring(dstart, dend).contains(".")) {
                        return "";
                    }
                    // Once the integer part is full, for example "12345" with integerNumber 5,
                    // typing at or before index 5 is rejected.
                    double length = getTextLength(dValue.split("\\.")[0]);
                    if (length == integerNumber) {
                        if (dstart <= integerNumber) {
                            return "";
                        }
                    }
                }
                //新加的内容可以在小数部分需要控制小数位数
                if ((getTextLength(dValue) + getTextLength(source.toString())) > integerNumber + decimalNumber + 1) {
                    return "";
                }
            }
            // Trims the end of the source by the excess in the part being edited. With
            // decimalNumber 2 and dest "12.34", typing "5" after the dot gives number = 2 + 1 - 2
            // = 1, so the source is cut to "".
            if (splitArray.length > 1) {
                if (dstart <= dValue.indexOf(".")) {
                    int number = splitArray[0].length() + 1 - integerNumber;
                    if (number > 0) {
                        return source.subSequence(start, end - number);
                    }
                } else {
                    int number = splitArray[1].length() + 1 - decimalNumber;
                    if (number > 0) {
                        return source.subSequence(start, end - number);
                    }
                }
            }
            return null;
        }
    }

}
