// SKELETON
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
}
