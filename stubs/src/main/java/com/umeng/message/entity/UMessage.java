// SKELETON
package com.umeng.message.entity;

public class UMessage {
}
