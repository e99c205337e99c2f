// Stands in for the DCloud uni-app mini-program SDK: a native module a mini program uses, destroyed with it.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public abstract class UniDestroyableModule {
    public AbsSDKInstance mUniSDKInstance;

    public abstract void destroy();
}
