// SKELETON
package com.umeng.socialize.bean;

public class SHARE_MEDIA {
}
