// SKELETON
package cn.leo.messenger;

public interface MessageCallback {
}
