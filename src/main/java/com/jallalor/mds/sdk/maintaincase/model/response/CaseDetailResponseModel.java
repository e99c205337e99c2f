/*
 * Parsed reply of the case-detail request: a result string and the posts as untyped objects.
 */
package com.jallalor.mds.sdk.maintaincase.model.response;

import java.util.List;

public class CaseDetailResponseModel {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * With List<Object>, Gson turns each JSON object into a map rather than a typed class, so
     * readers of postsDetails look values up by key.
     */
    private List<Object> postsDetails;

    public List<Object> getPostsDetails() {
        return postsDetails;
    }

    public void setPostsDetails(List<Object> postsDetails) {
        this.postsDetails = postsDetails;
    }
}
