/*
 * Wraps a read-only data list of SelfDiagnosis entries from the selfreport package.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import java.util.List;

public class SelfDiagnosises extends BaseBean {
    private List<SelfDiagnosis> data;
    public List<SelfDiagnosis> getData() { return data; }
}
