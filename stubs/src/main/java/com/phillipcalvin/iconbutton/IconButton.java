// SKELETON
package com.phillipcalvin.iconbutton;

public class IconButton {
}
