// Stands in for the DCloud uni-app mini-program SDK: the answer channel of a module method call.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
