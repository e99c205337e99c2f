// SKELETON
package com.ruffian.library.widget.helper;

public class RBaseHelper {
}
