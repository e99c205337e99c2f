// SKELETON
package com.baidu.bean;

public class BusinessLicenseBean {
}
