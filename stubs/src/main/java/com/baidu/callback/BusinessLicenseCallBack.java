// SKELETON
package com.baidu.callback;

public interface BusinessLicenseCallBack {
}
