// SKELETON
package com.baidu.location;

public class LocationClient {
}
