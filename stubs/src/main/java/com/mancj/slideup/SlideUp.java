// SKELETON
package com.mancj.slideup;

public class SlideUp {
}
