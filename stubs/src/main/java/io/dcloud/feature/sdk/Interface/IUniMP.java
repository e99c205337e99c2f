// SKELETON
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
}
