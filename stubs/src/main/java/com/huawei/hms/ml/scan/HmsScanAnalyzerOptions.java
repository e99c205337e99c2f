// Stands in for HMS Scan Kit: which code types a scan looks for (all by default).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int[] scanTypes;

    HmsScanAnalyzerOptions(int[] scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int[] scanTypes = new int[0];

        public Creator setHmsScanTypes(int type, int... more) {
            scanTypes = new int[more.length + 1];
            scanTypes[0] = type;
            System.arraycopy(more, 0, scanTypes, 1, more.length);
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
