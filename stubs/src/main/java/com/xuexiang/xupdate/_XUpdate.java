// SKELETON
package com.xuexiang.xupdate;

public class _XUpdate {
}
