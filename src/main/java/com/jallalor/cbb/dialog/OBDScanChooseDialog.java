package com.jallalor.cbb.dialog;

public class OBDScanChooseDialog {
}
