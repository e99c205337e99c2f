/*
 * Carries an ID card's front and reverse image references and its text details (name, number, sex,
 * address, nation, issuing agency, indate) plus an offerBaseId. Objects come from build() and are
 * filled by chaining setters that each return this; getters read values back, and unset fields
 * stay null.
 */
package com.jallalor.cly.sdk.bean.params;

import java.io.Serializable;

public class InsuranceBidQuoteIDCardInfo implements Serializable {
    private String cardFront;
    private String cardReverse;
    private String name;
    private String idCardNum;
    /**
     * sex and indate are plain Strings, so no code list or date format is enforced; any text set
     * is kept as is.
     */
    private String sex;
    private String address;
    private String nation;
    private String issuingAgency;
    private String indate;
    private String offerBaseId;
    public String getCardFront() { return cardFront; }
    public String getCardReverse() { return cardReverse; }
    public String getName() { return name; }
    public String getIdCardNum() { return idCardNum; }
    public String getSex() { return sex; }
    public String getAddress() { return address; }
    public String getNation() { return nation; }
    public String getIssuingAgency() { return issuingAgency; }
    public String getIndate() { return indate; }
    public String getOfferBaseId() { return offerBaseId; }
    /**
     * Setters return this for chaining, e.g. build().setName(n).setIdCardNum(k); a repeated call
     * overwrites the earlier value.
     */
    public InsuranceBidQuoteIDCardInfo setOfferBaseId(String offerBaseId) { this.offerBaseId = offerBaseId; return this; }
    public InsuranceBidQuoteIDCardInfo setCardFront(String cardFront) { this.cardFront = cardFront; return this; }
    public InsuranceBidQuoteIDCardInfo setCardReverse(String cardReverse) { this.cardReverse = cardReverse; return this; }
    public InsuranceBidQuoteIDCardInfo setName(String name) { this.name = name; return this; }
    public InsuranceBidQuoteIDCardInfo setIdCardNum(String idCardNum) { this.idCardNum = idCardNum; return this; }
    public InsuranceBidQuoteIDCardInfo setSex(String sex) { this.sex = sex; return this; }
    public InsuranceBidQuoteIDCardInfo setAddress(String address) { this.address = address; return this; }
    public InsuranceBidQuoteIDCardInfo setNation(String nation) { this.nation = nation; return this; }
    public InsuranceBidQuoteIDCardInfo setIssuingAgency(String issuingAgency) { this.issuingAgency = issuingAgency; return this; }
    public InsuranceBidQuoteIDCardInfo setIndate(String indate) { this.indate = indate; return this; }
    /**
     * Returns a new empty object on every call, so separate chains never share fields.
     */
    public static InsuranceBidQuoteIDCardInfo build() { return new InsuranceBidQuoteIDCardInfo(); }
}
