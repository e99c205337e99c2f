/*
 * The outer class declares no fields; its nested Extras bundles a JpushOrderMsg with an audio type
 * and a play count, both strings.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.common.db.dao.JpushOrderMsg;
import java.io.Serializable;

public class JpushMessege implements Serializable {
    public static class Extras implements Serializable {
        private com.jallalor.common.db.dao.JpushOrderMsg orderMsg;
        private String audioType;
        /**
         * playCount is text, so using it as a number needs parsing by the caller.
         */
        private String playCount;
        public com.jallalor.common.db.dao.JpushOrderMsg getOrderMsg() { return orderMsg; }
        public String getAudioType() { return audioType; }
        public String getPlayCount() { return playCount; }
    }
}
