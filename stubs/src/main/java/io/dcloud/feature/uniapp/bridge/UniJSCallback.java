// SKELETON
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
}
