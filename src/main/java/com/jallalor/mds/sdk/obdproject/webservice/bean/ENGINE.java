/*
 * Has the same three empty-initialized strings and accessors as ECU, but the two classes share no
 * type, so an ENGINE cannot stand where an ECU is expected without copying each field.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class ENGINE
{
        private String CVN;
        private String CALID;
        private String ID;
        public ENGINE()
        {
            CVN = "";
            CALID = "";
            ID = "";
        }
        public String getCVN(){return CVN;}
        public void setCVN(String value){this.CVN = value;}
        public String getCALID(){return CALID;}
        public void setCALID(String value){this.CALID = value;}
        public String getID(){return ID;}
        public void setID(String value){this.ID = value;}
    }
