// SKELETON
package com.baidu.bean;

public class DrivingLicenseBean {
}
