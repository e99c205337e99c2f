// SKELETON
package com.yuchai.seed2key;

public class YCJNI {
}
