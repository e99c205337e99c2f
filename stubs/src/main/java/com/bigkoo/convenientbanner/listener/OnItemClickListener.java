// SKELETON
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
}
