// Stands in for the DCloud uni-app mini-program SDK: the host's answer to a mini program event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
