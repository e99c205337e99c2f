// SKELETON
package com.baidu.bean;

public class IDCardBean {
}
