/*
 * Builds file names for saved data. Each save-type code from 100 to 105 maps to one of three
 * reusable name models: normal, record or frozen. setNameForType fills the chosen model with a
 * timestamp middle, a suffix picked from the code and a header made from the diagnosis header's
 * brand plus the active VIN and system name. getDiagHeaderBean creates the header bean lazily, so
 * the brand must be set on it before setNameForType for the header to be filled. Codes outside
 * 100–105 get no model.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.model.DiagnosisHeaderBean;
import com.jallalor.mds.sdk.datasave.model.SaveNameModel;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataSaveItemViewPresenter implements IDataSaveItemViewPresenter, DataSaveType {
    /**
     * The three formatters use the default locale and time zone and are reused for every call.
     */
    private SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    private SimpleDateFormat timeInner = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private SaveNameModel nameNormal;                   //普通
    private SaveNameModel nameRecord;                   //录制
    private SaveNameModel nameForzen;                   //定格
    private SaveNameModel nameForzenOriginal;           //源文件
    private DiagnosisHeaderBean mDiagnosisHeaderBean;   //诊断头信息

    /**
     * Returns null for an unmapped code or for a model that setNameForType has not created yet.
     */
    @Override
    public SaveNameModel getNameForType(int dataSaveType) {
        SaveNameModel saveNameModel = null;
        switch (dataSaveType) {
            /*普通*/
            case 100:
            case 101:
            case 102:
                saveNameModel = nameNormal;
                break;
            /*录制*/
            case 103:
                saveNameModel = nameRecord;
                break;
            /*定格*/
            case 104:
            case 105:
                saveNameModel = nameForzen;
                break;
        }
        return saveNameModel;
    }

    @Override
    public void setNameForType(int dataSaveType, String absoluteFilePath) {
        switch (dataSaveType) {
            /*普通*/
            case 100:
            case 101:
            case 102:
                // Models are created once and refilled on each call, so the latest call for a
                // group overwrites the earlier name.
                if (nameNormal == null) nameNormal = new SaveNameModel();
                setNameAndpath(nameNormal, dataSaveType, absoluteFilePath);
                break;
            /*录制*/
            case 103:
                if (nameRecord == null) nameRecord = new SaveNameModel();
                setNameAndpath(nameRecord, dataSaveType, absoluteFilePath);
                break;
            /*定格*/
            case 104:
            case 105:
                if (nameForzen == null) nameForzen = new SaveNameModel();
                setNameAndpath(nameForzen, dataSaveType, absoluteFilePath);
                break;
        }
    }

    @Override
    public SaveNameModel getNameFrozenOriginal() {
        // Created lazily and not filled by this class; callers set its contents.
        if (nameForzenOriginal == null) nameForzenOriginal = new SaveNameModel();
        return nameForzenOriginal;
    }

    private void setNameAndpath(SaveNameModel saveNameModel, int dataSaveType, String absoluteFilePath) {
        saveNameModel.setNameMiddle(getTime());
        saveNameModel.setNameTail(getNameTailSuffix(dataSaveType));
        // Without a bean or brand, the header keeps whatever it held before. For example, brand
        // "A/B", VIN "V1" and system "ECU" give the header "A_B_V1_ECU"; an empty VIN or system
        // name is left out.
        if (mDiagnosisHeaderBean != null && mDiagnosisHeaderBean.getBrand() != null) {
            String name = mDiagnosisHeaderBean.getBrand().replace("/", "_");
            //vin
            if (!TextUtils.isEmpty(LogSaveUtils.getInstance().getActiveVin()))
                name += "_" + LogSaveUtils.getInstance().getActiveVin();
            //模块
            if (!TextUtils.isEmpty(LogSaveUtils.getInstance().getSystemName()))
                name += "_" + LogSaveUtils.getInstance().getSystemName();
            saveNameModel.setNameHeader(name);
        }
        // Replaces each double slash with one, so "/a//b/" becomes "/a/b/".
        saveNameModel.setSavepath(absoluteFilePath.replace("//", "/"));
    }

    @Override
    public DiagnosisHeaderBean getDiagHeaderBean() {
        if (mDiagnosisHeaderBean == null) mDiagnosisHeaderBean = new DiagnosisHeaderBean();
        return mDiagnosisHeaderBean;
    }

    /**
     * 获取系统日期：eg：yyyyMMdd --20171118
     *
     * @return
     */
    @Override
    public String getDate() {
        return dat.format(new Date());
    }


    /**
     * 获取格式化的时间：eg：yyyy-MM-dd_HH-mm-ss --2017-11-18_15-18-36
     *
     * @return
     */
    @Override
    public String getTime() {
        return time.format(new Date());
    }

    /**
     * 获取格式化的时间 eg:yyyy/MM/dd HH:mm:ss  2017/12/07 17:34:40
     *
     * @return
     */
    @Override
    public String getTimeInner() {
        return timeInner.format(new Date());
    }

    /**
     * 根据保存类型获取文件结尾后缀
     *
     * @param dataSaveType
     * @return
     */
    private String getNameTailSuffix(int dataSaveType) {
        // Code 100 gives .png, 102 gives .pdf, and 101 and 103–105 give .txt; any other code
        // leaves the tail empty.
        String strSuffix = "";
        switch (dataSaveType) {
            case 100:
                strSuffix = ".png";
                break;
            case 101:
            case 103:
            case 104:
            case 105:
                strSuffix = ".txt";
                break;
            case 102:
                strSuffix = ".pdf";
                break;
        }
        return strSuffix;
    }
}
