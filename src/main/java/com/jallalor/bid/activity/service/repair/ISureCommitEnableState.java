/*
 * Lets a child page tell its host whether the confirm button should be enabled.
 */
package com.jallalor.bid.activity.service.repair;

public interface ISureCommitEnableState {
    public void setEnableCommit(boolean enable);
}
