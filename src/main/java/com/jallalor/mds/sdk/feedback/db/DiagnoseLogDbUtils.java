package com.jallalor.mds.sdk.feedback.db;

public class DiagnoseLogDbUtils {
}
