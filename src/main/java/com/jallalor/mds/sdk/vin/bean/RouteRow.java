/*
 * Derives the vds column from a full VIN and packs country and brand into the single name column,
 * which the getters split again.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/** A row of the route table: the VDS (first 8 VIN characters) and the "country_brand" route it belongs to. */
@Table(name = "route")
public class RouteRow {
    @Column(name = "vds")
    private String vds;
    @Column(name = "name")
    private String name;

    public String getVds() {
        return vds;
    }

    public void setVdsFromVin(String vin) {
        // A null VIN, or one shorter than 8 characters, is stored unchanged; "ABCDEFGHJK" is
        // stored as "ABCDEFGH".
        this.vds = vin == null || vin.length() < 8 ? vin : vin.substring(0, 8);
    }

    public String getName() {
        return name;
    }

    public void setName(String country, String brand) {
        // A null part becomes the text "null", so (null, "x") gives "null_x".
        this.name = country + "_" + brand;
    }

    public String getCountry() {
        int i = name == null ? -1 : name.indexOf('_');
        // Splits at the first underscore, so "cn_a_b" gives country "cn" and brand "a_b". A name
        // with no underscore is all country, and its brand is null.
        return i < 0 ? name : name.substring(0, i);
    }

    public String getBrand() {
        int i = name == null ? -1 : name.indexOf('_');
        return i < 0 ? null : name.substring(i + 1);
    }
}
