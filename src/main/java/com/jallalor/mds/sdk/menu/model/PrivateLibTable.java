/*
 * Binds a row of the "private" table to a bean with the same nine columns, field names and
 * accessors as the annotation and public table beans. Each field is tied to its column by a Column
 * annotation, and the id field is flagged with isId. Getters and setters only read and write the
 * fields.
 */
package com.jallalor.mds.sdk.menu.model;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "private")
public class PrivateLibTable {

    /**
     * Flagged with isId, so this column identifies the row; it is the only such field in the
     * class.
     */
    @Column(name = "id",isId = true)
    private int id;

    @Column(name = "dtc_id")
    private String dtcId;

    @Column(name = "caption")
    private String caption;

    /**
     * The field names say path while the columns say group: dtc_group feeds dtcPath, and
     * public_dtc_group feeds publicDtcPath.
     */
    @Column(name = "dtc_group")
    private long dtcPath;

    @Column(name = "public_dtc_group")
    private long publicDtcPath;

    @Column(name = "StrTable_id")
    private long strId;

    @Column(name = "conditions_id")
    private long conditionsId;

    @Column(name = "reasons_id")
    private long reasonsId;

    @Column(name = "recommendations_id")
    private long recommendationsId;

    public PrivateLibTable() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDtcId() {
        return dtcId;
    }

    public void setDtcId(String dtcId) {
        this.dtcId = dtcId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public long getDtcPath() {
        return dtcPath;
    }

    public void setDtcPath(long dtcPath) {
        this.dtcPath = dtcPath;
    }

    public long getStrId() {
        return strId;
    }

    public void setStrId(long strId) {
        this.strId = strId;
    }

    /**
     * Widens the primitive field into a Long, so the result is never null.
     */
    public Long getConditionsId() {
        return conditionsId;
    }

    /**
     * A null Long cannot be unboxed into the primitive field and throws NullPointerException; the
     * two setters that follow behave the same way.
     */
    public void setConditionsId(Long conditionsId) {
        this.conditionsId = conditionsId;
    }

    public Long getReasonsId() {
        return reasonsId;
    }

    public void setReasonsId(Long reasonsId) {
        this.reasonsId = reasonsId;
    }

    public Long getRecommendationsId() {
        return recommendationsId;
    }

    public void setRecommendationsId(Long recommendationsId) {
        this.recommendationsId = recommendationsId;
    }

    public long getPublicDtcPath() {
        return publicDtcPath;
    }

    public void setPublicDtcPath(long publicDtcPath) {
        this.publicDtcPath = publicDtcPath;
    }

    @Override
    public String toString() {
        return "PrivateLibTable{" +
                "id=" + id +
                ", dtcId='" + dtcId + '\'' +
                ", caption='" + caption + '\'' +
                ", dtcPath=" + dtcPath +
                ", strId=" + strId +
                ", conditionsId=" + conditionsId +
                ", reasonsId=" + reasonsId +
                ", recommendationsId=" + recommendationsId +
                '}';
    }
}
