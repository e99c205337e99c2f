// SKELETON
package io.dcloud.feature.uniapp.common;

public interface UniDestroyableModule {
}
