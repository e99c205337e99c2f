// SKELETON
package com.alex.textview.view;

public class LinkTextView {
}
