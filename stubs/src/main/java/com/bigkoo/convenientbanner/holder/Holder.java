// SKELETON
package com.bigkoo.convenientbanner.holder;

public class Holder {
}
