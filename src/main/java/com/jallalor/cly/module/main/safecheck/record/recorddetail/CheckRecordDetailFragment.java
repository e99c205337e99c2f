package com.jallalor.cly.module.main.safecheck.record.recorddetail;

public class CheckRecordDetailFragment {
}
