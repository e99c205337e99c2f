// SKELETON
package com.liys.view;

public class LineProView {
}
