// SKELETON
package com.umeng.socialize.utils;

public interface ShareBoardlistener {
}
