// SKELETON
package com.linxz.readlib;

public class SuperFileView {
}
