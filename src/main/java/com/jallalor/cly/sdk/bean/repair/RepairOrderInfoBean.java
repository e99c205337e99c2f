/*
 * Repair order info: description, diagnostic id, a FalutSystemModel list, normal system names and
 * images, read through getters.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import java.io.Serializable;
import java.util.List;

public class RepairOrderInfoBean implements Serializable {
    private String description;
    private String diagnosticId;
    private List<FalutSystemModel> faults;
    /**
     * normalSystem is a list here, while RepairServiceContent stores normalSystem and faults as
     * single strings.
     */
    private List<String> normalSystem;
    private List<String> images;
    public String getDescription() { return description; }
    public String getDiagnosticId() { return diagnosticId; }
    public List<FalutSystemModel> getFaults() { return faults; }
    public List<String> getNormalSystem() { return normalSystem; }
    public List<String> getImages() { return images; }
}
