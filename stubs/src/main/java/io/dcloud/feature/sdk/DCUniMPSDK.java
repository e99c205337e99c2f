// SKELETON
package io.dcloud.feature.sdk;

public class DCUniMPSDK {
}
