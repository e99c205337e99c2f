// SKELETON
package com.magicindicator;

public class MagicIndicator {
}
