/*
 * Two boolean flags, install and useDefalutConfig, each false until its setter is called. The
 * class holds no other state or logic.
 */
package com.jallalor.cly4g.bean;

public class VehicleInfo {
    private boolean install;
    private boolean useDefalutConfig;


    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isUseDefalutConfig() {
        return useDefalutConfig;
    }

    public void setUseDefalutConfig(boolean useDefalutConfig) {
        this.useDefalutConfig = useDefalutConfig;
    }
}
