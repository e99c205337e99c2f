package com.jallalor.mds.sdk.maintaincase.db;

public class CaseRecordItem {
}
