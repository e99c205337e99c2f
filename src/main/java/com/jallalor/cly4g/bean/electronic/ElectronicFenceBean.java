/*
 * Declares only a private title string, with no constructor or accessors.
 */
package com.jallalor.cly4g.bean.electronic;

//电子围栏记录
public class ElectronicFenceBean {

    private String title;

}
