/*
 * Converts one OBD inspection result record into URL-encoded QR-code content on a background
 * thread and reports progress to a view. A caller picks a start overload, which stores the bean,
 * VIN, type and view in fields and starts a thread that runs run(). run posts a loading message,
 * maps the bean's fields into a DiagnoseResult through the JBT or AnChe getters, turns it into
 * text with QrcodeContentGenerator, URL-encodes that text and then posts a finish message. The
 * Handler delivers both messages on the thread whose Looper it was built with, and there the view
 * shows the loading state and then the stored string for the current type. The JBT and AnChe
 * getter pairs apply the same rules to their two bean types, turning Chinese text values and
 * string resources into integer codes and bit masks.
 */
package com.jallalor.mds.sdk.obdproject.obdpresenter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.jallalor.mds.sdk.R
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheCheckResultBean
import com.jallalor.mds.sdk.obdproject.anche.bean.JBTCheckResultBean
import com.jallalor.mds.sdk.obdproject.nmobd.NMCheckResultBean
import com.jallalor.mds.sdk.obdproject.view.IOBDChangeDataToQRCodeView
import com.nordavo.obd.qrcode.DiagnoseResult
import com.nordavo.obd.qrcode.QrcodeContentGenerator

import java.net.URLEncoder
import java.text.SimpleDateFormat

/**
 * Implements Runnable, so the instance itself is the thread body. Each job's inputs and outputs
 * live in instance fields that are shared by the caller, the worker thread and the handler.
 */
class OBDChangeDataToQRCodePresenter : Runnable {

    private val TAG = OBDChangeDataToQRCodePresenter::class.simpleName
    /**
     * Used only to resolve string resources that are compared with txyy and redetterm. When it is
     * null, every such comparison is made against null.
     */
    private var context: Context? = null
    /**
     * Takes priority over the bean's own VIN whenever it is non-empty; see getVinStr.
     */
    private var wVin: String = ""
    /**
     * Selects the conversion path in run() and the result field the handler reports. A value of 0
     * selects JBT and 1 selects AnChe.
     */
    private var currentType: Int = 0
    private var jbtCheckResultBean: JBTCheckResultBean? = null
    private var anCheCheckResultBean: AnCheCheckResultBean? = null
    private var nmCheckResultBean: NMCheckResultBean? = null
    /**
     * Dereferenced with !! in the handler, so it must be non-null when the loading messages
     * arrive.
     */
    private var iObdChangeDataToQRCodeView: IOBDChangeDataToQRCodeView? = null

    /**
     * Stores the JBT job's inputs and starts the conversion. type is what picks the path in run(),
     * not which overload was called. For example, type 1 here makes run() read the AnChe bean
     * field instead.
     */
    fun startChangeDataToQRCode(context: Context?, wVin: String, type: Int, jbtCheckResultBean: JBTCheckResultBean?, iObdChangeDataToQRCodeView: IOBDChangeDataToQRCodeView?) {
        this.context = context
        this.wVin = wVin
        this.currentType = type
        this.jbtCheckResultBean = jbtCheckResultBean
        this.iObdChangeDataToQRCodeView = iObdChangeDataToQRCodeView
        // Starts a new thread on every call. All calls on one instance share the same fields,
        // which the worker thread then reads.
        val mThread = Thread(this)
        mThread.start()
    }

    /**
     * Same as the JBT overload but stores the AnChe bean. It leaves jbtCheckResultBean unchanged
     * from any earlier call.
     */
    fun startChangeDataToQRCode(context: Context?, wVin: String, type: Int, anCheCheckResultBean: AnCheCheckResultBean?, iObdChangeDataToQRCodeView: IOBDChangeDataToQRCodeView?) {
        this.context = context
        this.wVin = wVin
        this.currentType = type
        this.anCheCheckResultBean = anCheCheckResultBean
        this.iObdChangeDataToQRCodeView = iObdChangeDataToQRCodeView
        val mThread = Thread(this)
        mThread.start()
    }

    /**
     * Path codes compared with currentType. Neither run() nor the handler has a branch for 2, so a
     * job of that type shows loading and never gets a finish callback.
     */
    private var JBT_RESULT_BEAN = 0
    private val AN_CHE_RESULT_BEAN = 1
    private val NEW_ENERGY_RESULT_BEAN = 2

    /**
     * Worker-thread body. It posts LOADING_START before the conversion and posts LOADING_OVER
     * exactly once after it, whether the conversion succeeds or throws.
     */
    override fun run() {
        mHandler.sendEmptyMessage(LOADING_START)
        try {
            if (currentType == JBT_RESULT_BEAN) {
                transformationData()
            } else if (currentType == AN_CHE_RESULT_BEAN) {
                anCheTransformationData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(LOADING_OVER)
            return
        }
        mHandler.sendEmptyMessage(LOADING_OVER)
    }

    /**
     * Hold the URL-encoded QR content that the handler reads on LOADING_OVER. They start empty and
     * keep their previous value if a later generation fails.
     */
    private var tJbtQRCodeStr = ""
    private var tAnCheQRCodeStr = ""

    //将 JBTCheckResultBean 中的数据转换为开放数据
    private fun transformationData() {
        // Each getter reads the stored JBT bean independently, so the order of these assignments
        // does not affect the result.
        val diagnoseResult = DiagnoseResult()
        diagnoseResult.createTime = getTimeStr()
        diagnoseResult.vin = getVinStr()
        diagnoseResult.obdType = getFuelType()
        diagnoseResult.obdErrorIndicator = getMalfunctionIndicator()
        diagnoseResult.obdCommunicate = getCommunicate()
        diagnoseResult.obdErrorLightUp = getErrorLightUp()
        diagnoseResult.gasReady = getGasReadyStatus()
        diagnoseResult.dieselReady = getDieselReadyStatus()
        diagnoseResult.errorMileage = getMileage()
        diagnoseResult.checkResult = getCheckResult()
        diagnoseResult.isNeedReCheck = getIsNeedReCheck()
        diagnoseResult.recheckResult = getRecheckResult()
        diagnoseResult.recheckContent = getRecheckContent()
        diagnoseResult.vciSn = getVciSn()
        diagnoseResult.activePath = getCountryAndActivatePath()
        diagnoseResult.carNumber = getLicensePlate()
        diagnoseResult.faultCodes = getDtcCode()
        // Only generation and encoding are guarded here. Exceptions from the getters above
        // propagate to run().
        try {
            tJbtQRCodeStr = QrcodeContentGenerator.createQrcodeContent(diagnoseResult)
            // URLEncoder uses application/x-www-form-urlencoded rules, so for example a space
            // becomes '+' and non-ASCII characters become %XX sequences of their UTF-8 bytes.
            tJbtQRCodeStr = URLEncoder.encode(tJbtQRCodeStr, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(TAG, "tJbtQRCodeStr:" + tJbtQRCodeStr + "    diagnoseResult: " + diagnoseResult)
    }

    //将 AnCheCheckResultBean 中的数据转换为开放数据
    private fun anCheTransformationData() {
        // Mirrors transformationData field by field for the AnChe bean, without the log line.
        val diagnoseResult = DiagnoseResult()
        diagnoseResult.createTime = getAnCheTime()
        diagnoseResult.vin = getAnCheVin()
        diagnoseResult.obdType = getAnCheFuelType()
        diagnoseResult.obdErrorIndicator = getAnCheMalfunctionIndicator()
        diagnoseResult.obdCommunicate = getAnCheCommunicate()
        diagnoseResult.obdErrorLightUp = getAnCheErrorLightUp()
        diagnoseResult.gasReady = getAnCheGasReadyStatus()
        diagnoseResult.dieselReady = getAnCheDieselReadyStatus()
        diagnoseResult.errorMileage = getAnCheMileage()
        diagnoseResult.checkResult = getAnCheCheckResultStr()
        diagnoseResult.isNeedReCheck = getAnCheIsNeedReCheck()
        diagnoseResult.recheckResult = getAnCheRecheckResult()
        diagnoseResult.recheckContent = getAnCheRecheckContent()
        diagnoseResult.vciSn = getAnCheVciSn()
        diagnoseResult.activePath = getAnCheCountryAndActivatePath()
        diagnoseResult.carNumber = getAnCheLicensePlate()
        diagnoseResult.faultCodes = getAnCheDtcCode()
        try {
            tAnCheQRCodeStr = QrcodeContentGenerator.createQrcodeContent(diagnoseResult)
            tAnCheQRCodeStr = URLEncoder.encode(tAnCheQRCodeStr, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* @Parame
     * 诊断时间
    */
    private fun getTimeStr(): Long {
        // Parses kssj as a local date-time into epoch milliseconds. An unparseable value gives 0
        // through date2TimeStamp.
        val string = jbtCheckResultBean!!.kssj
        return date2TimeStamp(string, "yyyy-MM-dd HH:mm:ss")
    }

    private fun getAnCheTime(): Long {
        val string = anCheCheckResultBean!!.kssj
        return date2TimeStamp(string, "yyyy-MM-dd HH:mm:ss")
    }

    /* @Parame
          *  车辆VIN码
     */
    private fun getVinStr(): String {
        // Takes the first non-empty source. If wVin is empty and the bean's VIN is "  ABC "
        // (spaces around ABC), the result is "ABC". If both are empty, the result is the fixed
        // string of zeros.
        return if (!TextUtils.isEmpty(wVin)) {
            wVin
        } else if (!TextUtils.isEmpty(jbtCheckResultBean?.vin?.trim()?.toString())) {
            jbtCheckResultBean!!.vin.trim().toString()
        } else "00000000000000000"
    }

    private fun getAnCheVin(): String {
        return if (!TextUtils.isEmpty(wVin)) {
            wVin
        } else if (!TextUtils.isEmpty(anCheCheckResultBean?.vin?.trim()?.toString())) {
            anCheCheckResultBean!!.vin.trim().toString()
        } else "00000000000000000"
    }

    /* @param
    * OBD类型：obdTable 为 "0" 时为0，否则为1。
    */
    private fun getFuelType(): Int {
        // Any value other than exactly "0", including null, gives 1.
        return if (jbtCheckResultBean!!.obdTable != "0") 1 else 0
    }

    private fun getAnCheFuelType(): Int {
        return if (anCheCheckResultBean!!.obdTable != "0") 1 else 0
    }

    /* @param
    * OBD系统故障指示器状态：
    * 合格为1，不合格为0，其他为2。
    */
    private fun getMalfunctionIndicator(): Int {
        // Exact string match. For example, "合格" gives 1, "不合格" gives 0, and null or any other text
        // gives 2.
        val str = jbtCheckResultBean!!.obdxtgzzsq
        return when (str) {
            "合格" -> {
                1
            }
            "不合格" -> {
                0
            }
            else -> {
                2
            }
        }
    }

    private fun getAnCheMalfunctionIndicator(): Int {
        val str = anCheCheckResultBean!!.obdxtgzzsq
        return when (str) {
            "合格" -> {
                1
            }
            "不合格" -> {
                0
            }
            else -> {
                2
            }
        }
    }

    /* @param
    * 通信状态：
    * 通讯成功为1，其他为0；
    * 通讯原因匹配时依次改为2、3、4。
    */
    private fun getCommunicate(): Int {
        // txjg sets the base state, then a matching txyy overrides it. For example, txjg "通讯成功"
        // with txyy equal to the an_che_str_after_connection resource gives 4, not 1.
        var communicateState = 0
        if (jbtCheckResultBean!!.txjg == "通讯成功") {
            communicateState = 1
        } else if (jbtCheckResultBean!!.txjg == "通讯失败") {
            communicateState = 0
        }
        val str = jbtCheckResultBean!!.txyy
        when (str) {
            // If context is null, every branch value here is null, so a null txyy matches this
            // first branch and gives 2.
            context?.getString(R.string.an_che_str_obd_corruption) -> {
                communicateState = 2
            }
            context?.getString(R.string.an_che_str_obd_no_find) -> {
                communicateState = 3
            }
            context?.getString(R.string.an_che_str_after_connection) -> {
                communicateState = 4
            }
        }
        return communicateState
    }

    private fun getAnCheCommunicate(): Int {
        var communicateState = 0
        if (anCheCheckResultBean!!.txjg == "通讯成功") {
            communicateState = 1
        } else if (anCheCheckResultBean!!.txjg == "通讯失败") {
            communicateState = 0
        }
        val str = anCheCheckResultBean!!.txyy
        when (str) {
            context?.getString(R.string.an_che_str_obd_corruption) -> {
                communicateState = 2
            }
            context?.getString(R.string.an_che_str_obd_no_find) -> {
                communicateState = 3
            }
            context?.getString(R.string.an_che_str_after_connection) -> {
                communicateState = 4
            }
        }
        return communicateState
    }

    /* @param
    * OBD 故障灯点亮状态：
    * 有为1，无为0，其他为2。
    */
    private fun getErrorLightUp(): Int {
        // Same pattern as the malfunction indicator: "有" gives 1, "无" gives 0, and anything else
        // gives 2.
        val str = jbtCheckResultBean!!.obdxtgzzsqbj
        return when (str) {
            "有" -> {
                1
            }
            "无" -> {
                0
            }
            else -> {
                2
            }
        }
    }

    private fun getAnCheErrorLightUp(): Int {
        val str = anCheCheckResultBean!!.obdxtgzzsqbj
        return when (str) {
            "有" -> {
                1
            }
            "无" -> {
                0
            }
            else -> {
                2
            }
        }
    }

    /* @param
    * 汽油车就绪状态：
    * 通讯异常时为0b1111；否则按就绪未完成项置位：
    * 催化器0b0001，氧传感器0b0010，氧传感器加热器0b0100，废气再循环(EGR)/可变气门VVT 0b1000。
    */
    private fun getGasReadyStatus(): Int {
        // The first rule sets all four bits when the indicator is "不合格" and txjg is neither the
        // success nor the failure text. This also covers a null txjg. The next three rules set all
        // bits on any of the three txyy communication-fault resources.
        if (jbtCheckResultBean!!.obdxtgzzsq == "不合格"
                && jbtCheckResultBean!!.txjg != "通讯成功"
                && jbtCheckResultBean!!.txjg != "通讯失败") {
            return 0b1111
        } else if (jbtCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_corruption)) {
            return 0b1111
        } else if (jbtCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_no_find)) {
            return 0b1111
        } else if (jbtCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_after_connection)) {
            return 0b1111
        } else if (!TextUtils.isEmpty(jbtCheckResultBean!!.jxwwcxm)) {
            // ORs one bit per recognised item, and unknown items are ignored. For example,
            // "催化器;氧传感器" gives 0b0011 = 3, and an empty jxwwcxm gives 0.
            var readyStatusStr = 0
            val data = jbtCheckResultBean!!.jxwwcxm.split(";")
            for (i in data.indices) {
                when {
                    data[i] == "催化器" -> {
                        readyStatusStr = readyStatusStr or 0b0001
                    }
                    data[i] == "氧传感器" -> {
                        readyStatusStr = readyStatusStr or 0b0010
                    }
                    data[i] == "氧传感器加热器" -> {
                        readyStatusStr = readyStatusStr or 0b0100
                    }
                    data[i] == "废气再循环(EGR)/可变气门VVT" -> {
                        readyStatusStr = readyStatusStr or 0b1000
                    }
                }
            }
            return readyStatusStr
        } else return 0
    }

    /**
     * Same rules as getGasReadyStatus, read from the AnChe bean.
     */
    private fun getAnCheGasReadyStatus(): Int {
        if (anCheCheckResultBean!!.obdxtgzzsq == "不合格"
                && anCheCheckResultBean!!.txjg != "通讯成功"
                && anCheCheckResultBean!!.txjg != "通讯失败") {
            return 0b1111
        } else if (anCheCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_corruption)) {
            return 0b1111
        } else if (anCheCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_no_find)) {
            return 0b1111
        } else if (anCheCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_after_connection)) {
            return 0b1111
        } else if (!TextUtils.isEmpty(anCheCheckResultBean!!.jxwwcxm)) {
            var readyStatusStr = 0
            val data = anCheCheckResultBean!!.jxwwcxm.split(";")
            for (i in data.indices) {
                when {
                    data[i] == "催化器" -> {
                        readyStatusStr = readyStatusStr or 0b0001
                    }
                    data[i] == "氧传感器" -> {
                        readyStatusStr = readyStatusStr or 0b0010
                    }
                    data[i] == "氧传感器加热器" -> {
                        readyStatusStr = readyStatusStr or 0b0100
                    }
                    data[i] == "废气再循环(EGR)/可变气门VVT" -> {
                        readyStatusStr = readyStatusStr or 0b1000
                    }
                }
            }
            return readyStatusStr
        } else return 0
    }

    /* @param
    * 柴油车就绪状态：
    * 通讯异常时为0b1111；否则按就绪未完成项置位：
    * SCR 0b0001，DOC 0b0010，DPF 0b0100，废气再循环(EGR) 0b1000，POC 不置位。
    */
    private fun getDieselReadyStatus(): Int {
        // Reads the same jxwwcxm field as the gasoline status, so both fields are filled for every
        // record whatever its obdType. For example, "SCR;DPF" gives 0b0101 = 5.
        if (jbtCheckResultBean!!.obdxtgzzsq == "不合格"
                && jbtCheckResultBean!!.txjg != "通讯成功"
                && jbtCheckResultBean!!.txjg != "通讯失败") {
            return 0b1111
        } else if (jbtCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_corruption)) {
            return 0b1111
        } else if (jbtCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_no_find)) {
            return 0b1111
        } else if (jbtCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_after_connection)) {
            return 0b1111
        } else if (!TextUtils.isEmpty(jbtCheckResultBean!!.jxwwcxm)) {
            var readyStatusStr = 0
            val data = jbtCheckResultBean!!.jxwwcxm.split(";")
            for (i in data.indices) {
                when {
                    data[i] == "SCR" -> {
                        readyStatusStr = readyStatusStr or 0b0001
                    }
                    data[i] == "DOC" -> {
                        readyStatusStr = readyStatusStr or 0b0010
                    }
                    data[i] == "废气再循环(EGR)" -> {
                        readyStatusStr = readyStatusStr or 0b1000
                    }
                    data[i] == "DPF" -> {
                        readyStatusStr = readyStatusStr or 0b0100
                    }
                    // ORs zero, so a POC item leaves the mask unchanged.
                    data[i] == "POC" -> {
                        readyStatusStr = readyStatusStr or 0b0000
                    }
                }
            }
            return readyStatusStr
        } else return 0
    }

    /**
     * Same rules as getDieselReadyStatus, read from the AnChe bean.
     */
    private fun getAnCheDieselReadyStatus(): Int {
        if (anCheCheckResultBean!!.obdxtgzzsq == "不合格"
                && anCheCheckResultBean!!.txjg != "通讯成功"
                && anCheCheckResultBean!!.txjg != "通讯失败") {
            return 0b1111
        } else if (anCheCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_corruption)) {
            return 0b1111
        } else if (anCheCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_obd_no_find)) {
            return 0b1111
        } else if (anCheCheckResultBean!!.txyy == context?.getString(R.string.an_che_str_after_connection)) {
            return 0b1111
        } else if (!TextUtils.isEmpty(anCheCheckResultBean!!.jxwwcxm)) {
            var readyStatusStr = 0
            val data = anCheCheckResultBean!!.jxwwcxm.split(";")
            for (i in data.indices) {
                when {
                    data[i] == "SCR" -> {
                        readyStatusStr = readyStatusStr or 0b0001
                    }
                    data[i] == "DOC" -> {
                        readyStatusStr = readyStatusStr or 0b0010
                    }
                    data[i] == "废气再循环(EGR)" -> {
                        readyStatusStr = readyStatusStr or 0b1000
                    }
                    data[i] == "DPF" -> {
                        readyStatusStr = readyStatusStr or 0b0100
                    }
                    data[i] == "POC" -> {
                        readyStatusStr = readyStatusStr or 0b0000
                    }
                }
            }
            return readyStatusStr
        } else return 0
    }

    /* @param
    * 故障时车辆里程（km），为空时为0。
    */
    private fun getMileage(): Int {
        // toInt accepts only a plain integer string. A value like "12.5" throws
        // NumberFormatException, which escapes to run().
        if (!TextUtils.isEmpty(jbtCheckResultBean?.milxslc)) {
            return jbtCheckResultBean!!.milxslc.toInt()
        } else return 0
    }

    private fun getAnCheMileage(): Int {
        if (!TextUtils.isEmpty(anCheCheckResultBean?.milxslc)) {
            return anCheCheckResultBean!!.milxslc.toInt()
        } else return 0
    }

    /* @param
    * 本次检测结果。非复检时合格为1，不合格为0；其他为2。
    */
    private fun getCheckResult(): Int {
        // Reports only first inspections. For example, obddet "复检" with jcjg "合格" gives 2 here,
        // and getRecheckResult then gives 1.
        if (jbtCheckResultBean!!.obddet != "复检") {
            if (jbtCheckResultBean!!.jcjg == "合格") {
                return 1
            } else if (jbtCheckResultBean!!.jcjg == "不合格") {
                return 0
            }
        }
        return 2
    }

    private fun getAnCheCheckResultStr(): Int {
        if (anCheCheckResultBean!!.obddet != "复检") {
            if (anCheCheckResultBean!!.jcjg == "合格") {
                return 1
            } else if (anCheCheckResultBean!!.jcjg == "不合格") {
                return 0
            }
        }
        return 2
    }

    /* @param
    * 是否需要复检。00：否；01：是。
    */
    private fun getIsNeedReCheck(): Int {
        // Only "不合格" gives 1. "合格", null and any other text give 0.
        if (jbtCheckResultBean!!.jcjg == "不合格") {
            return 1
        } else if (jbtCheckResultBean!!.jcjg == "合格") {
            return 0
        }
        return 0
    }

    private fun getAnCheIsNeedReCheck(): Int {
        if (anCheCheckResultBean!!.jcjg == "不合格") {
            return 1
        } else if (anCheCheckResultBean!!.jcjg == "合格") {
            return 0
        }
        return 0
    }

    /* @param
    * 复检结果。复检时合格为1，不合格为0；其他为2。
   */
    private fun getRecheckResult(): Int {
        // The counterpart of getCheckResult. It reports jcjg only when obddet is "复检", and gives 2
        // otherwise.
        if (jbtCheckResultBean!!.obddet == "复检") {
            if (jbtCheckResultBean!!.jcjg == "合格") {
                return 1
            } else if (jbtCheckResultBean!!.jcjg == "不合格") {
                return 0
            }
        }
        return 2
    }

    private fun getAnCheRecheckResult(): Int {
        if (anCheCheckResultBean!!.obddet == "复检") {
            if (anCheCheckResultBean!!.jcjg == "合格") {
                return 1
            } else if (anCheCheckResultBean!!.jcjg == "不合格") {
                return 0
            }
        }
        return 2
    }


    /* @param
    * 复检内容。按复检项目逐项置位；
    * detModel 不为 "2" 且就绪未完成项多于3项时置0b00000100。
    */
    private fun getRecheckContent(): Int {
        // Splits redetterm on single spaces and matches each piece against string resources.
        // Pieces that match nothing add no bit, and a repeated piece changes nothing because OR is
        // idempotent.
        var recheckStatus = 0
        if (!TextUtils.isEmpty(jbtCheckResultBean!!.redetterm)) {
            val data = jbtCheckResultBean!!.redetterm.split(" ")
            for (i in data.indices) {
                when (data[i]) {
                    context?.getString(R.string.an_che_str_communication_failed) -> {
                        recheckStatus = recheckStatus or 0b00000001
                    }
                    context?.getString(R.string.str_obd_malfunction_indicator_unqualified) -> {
                        recheckStatus = recheckStatus or 0b00000010
                    }
                    context?.getString(R.string.an_che_str_obd_no_find) -> {
                        recheckStatus = recheckStatus or 0b00001000
                    }
                    context?.getString(R.string.an_che_str_obd_corruption) -> {
                        recheckStatus = recheckStatus or 0b00010000
                    }
                    context?.getString(R.string.an_che_str_after_connection) -> {
                        recheckStatus = recheckStatus or 0b00100000
                    }
                    context?.getString(R.string.str_obd_system_indicator_illuminated) -> {
                        // This bit has the value 64.
                        recheckStatus = recheckStatus or 0b01000000.toInt()
                    }
                    context?.getString(R.string.str_permanent_fault_code_for_vi) -> {
                        // 0b10000000 is 128, and going through UByte keeps it 128 as an Int.
                        recheckStatus = recheckStatus or 0b10000000.toUByte().toInt()
                    }
                }
            }
        }
        // Bit 0b00000100 comes only from this rule, never from redetterm. Empty pieces are not
        // counted, so "a;b;c;" counts as three items and leaves the bit clear.
        if (jbtCheckResultBean!!.detModel != "2") {
            if (!TextUtils.isEmpty(jbtCheckResultBean!!.jxwwcxm) && jbtCheckResultBean!!.jxwwcxm.split(";").count { it.isNotEmpty() } > 3) {
                recheckStatus = recheckStatus or 0b00000100
            }
        }
        return recheckStatus
    }

    /**
     * Same bit assignments as getRecheckContent, read from the AnChe bean.
     */
    private fun getAnCheRecheckContent(): Int {
        var recheckStatus = 0
        if (!TextUtils.isEmpty(anCheCheckResultBean!!.redetterm)) {
            val data = anCheCheckResultBean!!.redetterm.split(" ")
            for (i in data.indices) {
                when (data[i]) {
                    context?.getString(R.string.an_che_str_communication_failed) -> {
                        recheckStatus = recheckStatus or 0b00000001
                    }
                    context?.getString(R.string.str_obd_malfunction_indicator_unqualified) -> {
                        recheckStatus = recheckStatus or 0b00000010
                    }
                    context?.getString(R.string.an_che_str_obd_no_find) -> {
                        recheckStatus = recheckStatus or 0b00001000
                    }
                    context?.getString(R.string.an_che_str_obd_corruption) -> {
                        recheckStatus = recheckStatus or 0b00010000
                    }
                    context?.getString(R.string.an_che_str_after_connection) -> {
                        recheckStatus = recheckStatus or 0b00100000
                    }
                    context?.getString(R.string.str_obd_system_indicator_illuminated) -> {
                        recheckStatus = recheckStatus or 0b01000000.toInt()
                    }
                    context?.getString(R.string.str_permanent_fault_code_for_vi) -> {
                        recheckStatus = recheckStatus or 0b10000000.toUByte().toInt()
                    }
                }
            }
        }
        // Same jxwwcxm item-count rule as the JBT version: more than three non-empty items sets
        // 0b00000100.
        if (anCheCheckResultBean!!.detModel != "2") {
            if (!TextUtils.isEmpty(anCheCheckResultBean!!.jxwwcxm) && anCheCheckResultBean!!.jxwwcxm.split(";").count { it.isNotEmpty() } > 3) {
                recheckStatus = recheckStatus or 0b00000100
            }
        }
        return recheckStatus
    }

    /* @param
    * 诊断仪SN
    */
    private fun getVciSn(): String {
        // Null or empty gives an empty string.
        return if (!TextUtils.isEmpty(jbtCheckResultBean!!.vcinumber)) {
            jbtCheckResultBean!!.vcinumber
        } else ""
    }

    private fun getAnCheVciSn(): String {
        return if (!TextUtils.isEmpty(anCheCheckResultBean!!.vcinumber)) {
            anCheCheckResultBean!!.vcinumber
        } else ""
    }

    /* @param
    * 国家及激活路径，为空时为"0"
    */
    private fun getCountryAndActivatePath(): String {
        // Null or empty gives the string "0".
        return if (!TextUtils.isEmpty(jbtCheckResultBean!!.countryAndActivatePath)) {
            jbtCheckResultBean!!.countryAndActivatePath
        } else "0"
    }

    private fun getAnCheCountryAndActivatePath(): String {
        return if (!TextUtils.isEmpty(anCheCheckResultBean!!.countryAndActivatePath)) {
            anCheCheckResultBean!!.countryAndActivatePath
        } else "0"
    }

    /* @param
    * 车牌号码
    */
    private fun getLicensePlate(): String {
        // Null or empty gives an empty string.
        return if (TextUtils.isEmpty(jbtCheckResultBean!!.hphm)) {
            ""
        } else (jbtCheckResultBean!!.hphm)
    }

    private fun getAnCheLicensePlate(): String {
        return if (TextUtils.isEmpty(anCheCheckResultBean!!.hphm)) {
            ""
        } else (anCheCheckResultBean!!.hphm)
    }

    /* @param
    * 当前故障码列表
    */
    private fun getDtcCode(): List<String> {
        // Builds at most 10 entries of the form code + "-0" + status, or code + "-" when there is
        // no status data. For example, codes "P0101;P0202;" with statuses "8;4;" give ["P0101-08",
        // "P0202-04"].
        val codeList: MutableList<String> = mutableListOf()
        val faultCodeNumberData = jbtCheckResultBean!!.faultCodeNumber
        val dtcStatusData = jbtCheckResultBean!!.dtcStatus
        if (!TextUtils.isEmpty(faultCodeNumberData)) {
            val faultCodeNumberList = faultCodeNumberData.split(";")
            // Subtracts one, so the last piece after the final ';' is not read. "A;B" yields only
            // "A", and "A;B;" yields both.
            var size = faultCodeNumberList.size -1
            if (size > 10) {
                size = 10
            }
            var dtcStatusList: List<String> = listOf()
            if (!TextUtils.isEmpty(dtcStatusData)) {
                dtcStatusList = dtcStatusData.split(";")
                // Index i into dtcStatusList assumes the status list has at least as many pieces
                // as the codes read.
                for (i in 0 until size) {
                    // Stops at the first empty code piece and returns what has been collected so
                    // far. For example, "A;;B;" yields only the entry for A.
                    if (!TextUtils.isEmpty(faultCodeNumberList[i])) {
                        codeList.add(faultCodeNumberList[i] + "-0" + dtcStatusList[i])
                    } else return codeList
                }
            } else {
                for (i in 0 until size) {
                    if (!TextUtils.isEmpty(faultCodeNumberList[i])) {
                        codeList.add(faultCodeNumberList[i] + "-")
                    } else return codeList
                }
            }
        }
        return codeList
    }

    /**
     * Same rules as getDtcCode, read from the AnChe bean.
     */
    private fun getAnCheDtcCode(): List<String> {
        val codeList: MutableList<String> = mutableListOf()
        val faultCodeNumberData = anCheCheckResultBean!!.faultCodeNumber
        val dtcStatusData = anCheCheckResultBean!!.dtcStatus
        if (!TextUtils.isEmpty(faultCodeNumberData)) {
            val faultCodeNumberList = faultCodeNumberData.split(";")
            var size = faultCodeNumberList.size -1
            if (size > 10) {
                size = 10
            }
            var dtcStatusList: List<String> = listOf()
            if (!TextUtils.isEmpty(dtcStatusData)) {
                dtcStatusList = dtcStatusData.split(";")
                for (i in 0 until size) {
                    if (!TextUtils.isEmpty(faultCodeNumberList[i])) {
                        codeList.add(faultCodeNumberList[i] + "-0" + dtcStatusList[i])
                    } else return codeList
                }
            } else {
                for (i in 0 until size) {
                    if (!TextUtils.isEmpty(faultCodeNumberList[i])) {
                        codeList.add(faultCodeNumberList[i] + "-")
                    } else return codeList
                }
            }
        }
        return codeList
    }

    /* @param
    * 将十进制数字串转为十六进制字符串，并按类型补齐前导0
    */
    private fun changeToHexString(data: String, type: Int): String {
        // Parses data as a decimal integer and pads the hex text to 2 characters for type 1 or 4
        // characters for type 2. For example, "10" gives "0a" with type 1 and "000a" with type 2,
        // and "255" with type 1 gives "ff". Any other type returns the hex text unpadded, and
        // longer text is never truncated.
        var hexString = Integer.toHexString(data.toInt())
        when(type) {
            // 一位数需要加一个0补齐 2位数
            1 -> {
                if (hexString.length < 2) {
                    hexString = 0.toString() + hexString
                }
            }

            // 不足4位时前面补0
            2 -> {
                if (hexString.length < 4) {
                    val length = 4 - hexString.length
                    for (i in 0 until length) {
                        hexString = 0.toString() + hexString
                    }
                }
            }
        }
        return hexString
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this presenter, so
     * both callbacks run there and not on the worker thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what) {
                LOADING_START -> {
                    // Calls the view before any conversion work starts.
                    iObdChangeDataToQRCodeView!!.showDataLoading()
                }
                LOADING_OVER -> {
                    // Reports the result field that matches currentType. For any other type the
                    // view gets no finish call.
                    if (currentType == JBT_RESULT_BEAN) {
                        iObdChangeDataToQRCodeView!!.showDataLoadFinish(tJbtQRCodeStr)
                    } else if (currentType == AN_CHE_RESULT_BEAN) {
                        iObdChangeDataToQRCodeView!!.showDataLoadFinish(tAnCheQRCodeStr)
                    }
                }
            }
        }
    }

    /**
     * Message codes exchanged between run() and mHandler.
     */
    companion object {
        /** 加载中  */
        private const val LOADING_START = 0
        /** 加载完成  */
        private const val LOADING_OVER = 2
    }

    /** 将时间转换为时间戳  */
    private fun date2TimeStamp(date_str:String,format:String):Long{
        // SimpleDateFormat uses the default locale and time zone. A parse failure, or a null
        // date_str, is caught and returns 0L, so callers never see an exception from here.
        return try {
            val simpleDateFormat = SimpleDateFormat(format)
            simpleDateFormat.parse(date_str).getTime()
        } catch (e:Exception) {
            e.printStackTrace()
            0L
        }
    }

}
