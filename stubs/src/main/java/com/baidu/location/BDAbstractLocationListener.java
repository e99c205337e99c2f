// SKELETON
package com.baidu.location;

public interface BDAbstractLocationListener {
}
