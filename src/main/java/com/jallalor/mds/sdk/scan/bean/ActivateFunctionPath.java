/*
 * Holds one function path record and moves it between three places: table columns mapped with
 * @Table/@Column, Android parcels, and JSON, where matchPathInfo is left out of fastjson output.
 * Several values stay in their stored form as strings, and helpers parse or check them on demand:
 * attachment becomes a cached AttachmentBean list, and secureId becomes a string list. The state
 * field tracks scan progress using the STATE_ constants and starts at waiting-for-scan.
 * getCaptionStr picks the Chinese or English caption based on the global app language id.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.model.AppLanguage;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Table(name = "activepath")
public class ActivateFunctionPath implements Parcelable {

  /**
   * 等待扫描
   */
  public static final int STATE_WAITING_SCAN = 0;
  /**
   * 扫描中
   */
  public static final int STATE_SCANNING = 1;
  /**
   * 扫描成功
   */
  public static final int STATE_ACTIVE_SUCCESS = 2;
  /**
   * 扫描失败
   */
  public static final int STATE_ACTIVE_FAILED = 3;
  /**
   * vds
   */
  public static final String COLUMN_VDS = "vds";
  /**
   * scope
   */
  public static final String COLUMN_SCOPE = "scope";
  /**
   * 车型编码
   */
  public static final String COLUMN_MODEL_NUM = "model_num";
  /**
   * 分组标记
   */
  public static final String COLUMN_GROUP_NUM = "group_num";
  /**
   * Rebuilds instances through the protected Parcel constructor, so that constructor must read
   * fields in the same order that writeToParcel writes them.
   */
  public static final Creator<ActivateFunctionPath> CREATOR = new Creator<ActivateFunctionPath>() {
    @Override
    public ActivateFunctionPath createFromParcel(Parcel source) {
      return new ActivateFunctionPath(source);
    }

    @Override
    public ActivateFunctionPath[] newArray(int size) {
      return new ActivateFunctionPath[size];
    }
  };
  private String diagnoseType;
  @Column(name = "vds")
  private String vds;
  @Column(name = "activate_logo")
  private String activateLogo;
  @Column(name = "system_name")//子系统
  private String caption;
  @Column(name = "system_name_en")//子系统英文名
  private String captionEn;
  @Column(name = "scope")
  private String scope;
  @Column(name = "vci_path")
  private String actionPath;
  @Column(name = "group_num")
  private String groupNum;
  @Column(name = "model_num")
  private String modelNum;
  private String country;
  private String brand;
  @Column(name = "activate_path")//功能路径 （功能名）
  private String functionPath;
  private String specialBrandPath;
  private String specialLabel;
  @Column(name = "digest")
  private String digest;
  private String specialFunctionId;
  @Column(name = "attachment")
  private String attachment;
  private String modelName;
  @Column(name = "secure")
  private String secureId;
  private String engCapacity;
  private String engType;
  private String reserveValue;
  @Column(name = "mask_code")
  private String maskCode;
  /**
   * Excluded from fastjson serialization, yet still written to and read from the parcel through
   * MatchPathInfo's own Parcelable support.
   */
  @JSONField(serialize = false)
  private MatchPathInfo matchPathInfo;
  private String functionType;
  /**
   * Cache filled lazily by getAttachments from the attachment JSON string. It is not parceled, so
   * a copy built from a parcel parses the string again on first use.
   */
  private List<AttachmentBean> attachments;
  /**
   * 当前功能路径扫描到的故障码信息
   */
  private List<DtcInfo> dtcInfoList;
  /**
   * 是否已经成功进入某个功能，此功能是否可用
   */
  private int state = STATE_WAITING_SCAN;
  public ActivateFunctionPath() {
  }

  /**
   * Reads each value in exactly the sequence writeToParcel writes it. Adding, removing or
   * reordering a field on only one side shifts every later read onto the wrong data. diagnoseType,
   * functionType and the attachments cache are not restored here.
   */
  protected ActivateFunctionPath(Parcel in) {
    vds = in.readString();
    activateLogo = in.readString();
    actionPath = in.readString();
    caption = in.readString();
    captionEn = in.readString();
    functionPath = in.readString();
    scope = in.readString();
    digest = in.readString();
    attachment = in.readString();
    groupNum = in.readString();
    modelNum = in.readString();
    maskCode = in.readString();
    country = in.readString();
    brand = in.readString();
    modelName = in.readString();
    secureId = in.readString();
    engCapacity = in.readString();
    engType = in.readString();
    reserveValue = in.readString();
    // A null matchPathInfo written by writeParcelable comes back as null here.
    matchPathInfo = in.readParcelable(MatchPathInfo.class.getClassLoader());
    specialFunctionId = in.readString();
    specialBrandPath = in.readString();
    specialLabel = in.readString();
    this.state = in.readInt();
    // If writeTypedList was given a null list, this yields null rather than an empty list.
    dtcInfoList = in.createTypedArrayList(DtcInfo.CREATOR);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.vds);
    dest.writeString(this.activateLogo);
    dest.writeString(this.actionPath);
    dest.writeString(this.caption);
    dest.writeString(this.captionEn);
    dest.writeString(this.functionPath);
    dest.writeString(this.scope);
    dest.writeString(this.digest);
    dest.writeString(this.attachment);
    dest.writeString(this.groupNum);
    dest.writeString(this.modelNum);
    dest.writeString(this.maskCode);
    dest.writeString(this.country);
    dest.writeString(this.brand);
    dest.writeString(this.modelName);
    dest.writeString(this.secureId);
    dest.writeString(this.engCapacity);
    dest.writeString(this.engType);
    dest.writeString(this.reserveValue);
    dest.writeParcelable(this.matchPathInfo, flags);
    dest.writeString(this.specialFunctionId);
    dest.writeString(this.specialBrandPath);
    dest.writeString(this.specialLabel);
    dest.writeInt(this.state);
    dest.writeTypedList(this.dtcInfoList);
  }

  public String getScope() {
    return scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public String getVds() {
    return vds;
  }

  public void setVds(String vds) {
    this.vds = vds;
  }

  public String getActivateLogo() {
    return activateLogo;
  }

  public void setActivateLogo(String activateLogo) {
    this.activateLogo = activateLogo;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public String getActionPath() {
    return actionPath;
  }

  public void setActionPath(String actionPath) {
    this.actionPath = actionPath;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getFunctionPath() {
    return functionPath;
  }

  public void setFunctionPath(String functionPath) {
    this.functionPath = functionPath;
  }

  public String getDigest() {
    return digest;
  }

  public void setDigest(String digest) {
    this.digest = digest;
  }

  public String getAttachment() {
    return attachment;
  }

  public void setAttachment(String attachment) {
    this.attachment = attachment;
  }

  public String getGroupNum() {
    return groupNum;
  }

  public void setGroupNum(String groupNum) {
    this.groupNum = groupNum;
  }

  public String getModelNum() {
    return modelNum;
  }

  public void setModelNum(String modelNum) {
    this.modelNum = modelNum;
  }

  public String getMaskCode() {
    return maskCode;
  }

  public void setMaskCode(String maskCode) {
    this.maskCode = maskCode;
  }

  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public String getEngCapacity() {
    return engCapacity;
  }

  public void setEngCapacity(String engCapacity) {
    this.engCapacity = engCapacity;
  }

  public String getEngType() {
    return engType;
  }

  public void setEngType(String engType) {
    this.engType = engType;
  }

  public String getReserveValue() {
    return reserveValue;
  }

  public void setReserveValue(String reserveValue) {
    this.reserveValue = reserveValue;
  }

  public MatchPathInfo getMatchPathInfo() {
    return matchPathInfo;
  }

  public void setMatchPathInfo(MatchPathInfo matchPathInfo) {
    this.matchPathInfo = matchPathInfo;
  }

  /**
   * Treats null, the empty string and the literal "[]" as no attachment. For example, "[]" returns
   * false, while a non-empty JSON array string returns true. Variants such as "[ ]" count as
   * present.
   */
  public boolean hasAttachment() {
    return !TextUtils.isEmpty(attachment) && !"[]".equals(attachment);
  }

  /**
   * Uses the same emptiness rule as hasAttachment: null, "" and "[]" count as no model number.
   */
  public boolean hasModelNum() {
    return !TextUtils.isEmpty(modelNum) && !"[]".equals(modelNum);
  }

  /**
   * Uses the same rule for secureId. It only checks the raw string and does not parse it.
   */
  public boolean hasSecureId() {
    return !TextUtils.isEmpty(secureId) && !"[]".equals(secureId);
  }

  /**
   * Returns the default VIN of the first parsed attachment. It yields null when the attachment
   * string is empty or "[]", when parsing fails, when the list is empty, or when that first entry
   * has no default VIN. The call may trigger the lazy parse in getAttachments.
   */
  public String getDefaultVin() {
    if (hasAttachment() && getAttachments() != null && getAttachments().size() > 0 && getAttachments().get(0).getDefaultVin() != null) {
      return getAttachments().get(0).getDefaultVin();
    }
    return null;
  }

  /**
   * Parses the attachment string once and keeps the result. If parsing throws, the stack trace is
   * printed, null is returned, and the cache stays null, so the next call tries again. The cached
   * list is kept even if setAttachment later replaces the string.
   */
  public List<AttachmentBean> getAttachments() {
    try {
      if (attachments == null && hasAttachment()) {
        attachments = GsonUtils.fromJson(attachment,
            new TypeToken<List<AttachmentBean>>() {
            }.getType());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return attachments;
  }

  /**
   * Returns modelNum only when it is made entirely of ASCII digits. For example, "1024" is
   * returned, while "10a4", "[]" and "" give null, because the pattern needs at least one digit.
   */
  public String getScanResultModelNum() {
    if (modelNum != null && modelNum.matches("[0-9]+")) {
      return modelNum;
    }
    return null;
  }

  public String getSecureId() {
    return secureId;
  }

  /**
   * Parses secureId as a JSON array of strings on every call, with no caching. Unlike
   * getAttachments, malformed JSON is not caught here, so Gson's syntax exception reaches the
   * caller.
   */
  public List<String> getSecureIdList() {
    if (secureId != null) {
      Gson gson = new Gson();
      return gson.fromJson(secureId, new TypeToken<List<String>>() {
      }.getType());
    }
    return null;
  }

  public void setSecureId(String secureId) {
    this.secureId = secureId;
  }

  public int getState() {
    return state;
  }

  /**
   * Expected to be one of the STATE_ constants, from STATE_WAITING_SCAN through
   * STATE_ACTIVE_FAILED. The value is parceled as an int.
   */
  public void setState(int state) {
    this.state = state;
  }

  /**
   * 当前state描述
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ScanState {

  }

  public List<DtcInfo> getDtcInfoList() {
    return dtcInfoList;
  }

  public void setDtcInfoList(List<DtcInfo> dtcInfoList) {
    this.dtcInfoList = dtcInfoList;
  }

  public String getSpecialFunctionId() {
    return specialFunctionId;
  }

  public void setSpecialFunctionId(String specialFunctionId) {
    this.specialFunctionId = specialFunctionId;
  }

  public String getSpecialBrandPath() {
    return specialBrandPath;
  }

  public void setSpecialBrandPath(String specialBrandPath) {
    this.specialBrandPath = specialBrandPath;
  }

  public String getSpecialLabel() {
    return specialLabel;
  }

  public void setSpecialLabel(String specialLabel) {
    this.specialLabel = specialLabel;
  }

    public String getDiagnoseType() {
        return diagnoseType;
    }

    public void setDiagnoseType(String diagnoseType) {
        this.diagnoseType = diagnoseType;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getCaptionEn() {
        return captionEn;
    }

    public void setCaptionEn(String captionEn) {
        this.captionEn = captionEn;
    }

    /**
     * Returns caption only when the global language id equals Simplified Chinese. Every other
     * language gets captionEn, which can be null even when caption is set.
     */
    public String getCaptionStr(){
        if(Config.appLanguageId == AppLanguage.CHINESE_SIMPLE.getLanguageId()){
            return getCaption();
        }else{
            return getCaptionEn();
        }
    }
}
