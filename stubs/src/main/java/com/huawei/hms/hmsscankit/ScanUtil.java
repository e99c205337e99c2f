// SKELETON
package com.huawei.hms.hmsscankit;

public class ScanUtil {
}
