package com.jallalor.cbb.dialog;

public class ScanBaseDialogFragment {
}
