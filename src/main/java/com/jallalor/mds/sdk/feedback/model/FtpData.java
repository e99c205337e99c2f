package com.jallalor.mds.sdk.feedback.model;

/**
 * Server answer of the feedback upload: resultcode ("0000" when done) and, for the FTP info request, the FTP
 * account and paths to upload to.
 */
public class FtpData {
    private String resultcode;
    private Data data;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String ftp_user;
        private String ftp_pwd;
        private String ftp_url;
        private String ftp_root;

        public String getFtp_user() {
            return ftp_user;
        }

        public String getFtp_pwd() {
            return ftp_pwd;
        }

        public String getFtp_url() {
            return ftp_url;
        }

        public String getFtp_root() {
            return ftp_root;
        }
    }
}
