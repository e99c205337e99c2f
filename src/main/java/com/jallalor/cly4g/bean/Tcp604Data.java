package com.jallalor.cly4g.bean;

/**
 * Scan progress of reply 604: percent as "done/total" (e.g. "3/10"), null while no count is known,
 * and the text of the current step.
 */
public class Tcp604Data {
    private String percent;
    private String description;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
