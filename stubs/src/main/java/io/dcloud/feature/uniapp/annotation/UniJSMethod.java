// SKELETON
package io.dcloud.feature.uniapp.annotation;

public @interface UniJSMethod {
}
