// SKELETON
package com.jude.easyrecyclerview.swipe;

public class SwipeRefreshLayout {
}
