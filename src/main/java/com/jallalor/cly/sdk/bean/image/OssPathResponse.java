/*
 * Response whose data carries path, policy, signature, url and an OSS access key id. All five are
 * read-only strings delivered together in one response.
 */
package com.jallalor.cly.sdk.bean.image;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class OssPathResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    /**
     * Static nested holder. getData returns null when the response has no data object, so check it
     * before reading these fields.
     */
    public static class DataBean implements Serializable {
        private String path;
        private String policy;
        private String signature;
        private String url;
        private String oSSAccessKeyId;
        public String getPath() { return path; }
        public String getPolicy() { return policy; }
        public String getSignature() { return signature; }
        public String getUrl() { return url; }
        /**
         * The getter keeps the lowercase o of the field name oSSAccessKeyId after the get prefix.
         */
        public String getoSSAccessKeyId() { return oSSAccessKeyId; }
    }
}
