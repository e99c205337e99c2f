// SKELETON
package cn.leo.messenger;

public class MagicMessenger {
}
