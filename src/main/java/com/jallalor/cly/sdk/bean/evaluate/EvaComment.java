/*
 * Write-only serializable comment payload with a businessId, starLevel, topicType, content,
 * technicianId and image, each set one at a time. None of these can be read back through this
 * class. Unset ints stay 0 and unset strings stay null.
 */
package com.jallalor.cly.sdk.bean.evaluate;

import java.io.Serializable;

public class EvaComment implements Serializable {
    private int businessId;
    private int starLevel;
    private int topicType;
    private String content;
    private String technicianId;
    private String image;
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public void setStarLevel(int starLevel) { this.starLevel = starLevel; }
    public void setTopicType(int topicType) { this.topicType = topicType; }
    public void setContent(String content) { this.content = content; }
    public void setTechnicianId(String technicianId) { this.technicianId = technicianId; }
    public void setImage(String image) { this.image = image; }
}
