// SKELETON
package com.umeng.socialize.media;

public class UMWeb {
}
