// SKELETON
package com.ruffian.library.widget;

public class RConstraintLayout {
}
