/*
 * Lists team devices, logs in through a chosen device or switches the default device, and then
 * initializes scanning from the returned initializeInfo. Both login and default-device requests
 * build a key from the device number and Bluetooth address. They MD5-MAC it with a value holding a
 * six-character random string and the current time, and send that string and time along. A
 * successful login stores the device, login info and token in MMKV and clears the scan-initialized
 * flag. It then runs init, which reports initSuccess or initFailure to the view.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils
import com.jallalor.mds.sdk.common.utils.DeviceUtils
import com.jallalor.mds.sdk.scan.bean.InitializeInfo
import com.jallalor.mds.sdk.scan.config.InitScanPresenter
import com.jallalor.mds.sdk.scan.config.InitScanPresenterCallback
import com.jallalor.mds.sdk.scanPhone.bean.LoginInfo
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciInfo
import com.jallalor.mds.sdk.scanPhone.model.SpTeamLoginModel
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils
import com.jallalor.mds.sdk.scanPhone.view.ISpTeamDeviceView
import com.jallalor.mds.sdk.vin.RandomUtils
import com.nordavo.standard.cryptography.Encryptor

class SpTeamDevicePresenter(val view: ISpTeamDeviceView) : BasePresenter() {

    private val model = SpTeamLoginModel(view.viewLifecycleOwner)

    fun getVciList() {
        model.getVciLst({
            if (it?.isSuccess == true && it.data != null) {
                view.showTeamDeviceList(it.data)
            } else {
                callbackRspFailure(it, view)
            }
        }, {
            requestError(it, view)
        })
    }

    fun teamLoginInit(teamVciInfo: ScanPhoneVciInfo?) {
        val umengToken = MMKVUtils.getUmengToken()
        // When teamVciInfo is null these are null, and the string templates write the text null
        // into the key.
        val deviceNumber = teamVciInfo?.deviceNumber
        val bluetoothAddress = teamVciInfo?.bluetoothAddress

        val randomString = RandomUtils.randomString(6)
        val currentTimeMillis = System.currentTimeMillis()
        // With deviceNumber D1 and bluetoothAddress AA, the key becomes MDEVICEINITIALIZED1_AA.
        val encodeKey =
            "MDEVICEINITIALIZE${deviceNumber}_${bluetoothAddress}"
        val encodeValue =
            "API_SECRET_PLACEHOLDER^${randomString}@${currentTimeMillis}"
        val md5Encrypt = Encryptor.MAC.md5Encrypt(encodeKey, encodeValue, false)

        val teamToken = MMKVUtils.getTeamToken()

        // The randomString and currentTimeMillis signed into the value are passed in the same
        // request.
        model.teamLoginInit(
            umengToken,
            md5Encrypt,
            deviceNumber,
            teamToken,
            currentTimeMillis,
            randomString,
            {
                if (it?.isSuccess == true && it.data != null) {//登录成功
                    handleTeamLoginResult(it.data,teamVciInfo)
                } else {//失败
                    callbackRspFailure(it, view)
                }
            },
            {
                requestError(it, view)
            })
    }

    /**
     * Stores the default device, login info and token before init runs. It also sets
     * scanIsInitialized to false when sharedFileUtils exists, so scanning is initialized again.
     */
    private fun handleTeamLoginResult(loginInfo: LoginInfo, teamVciInfo: ScanPhoneVciInfo?) {
        val defaultDevice = loginInfo.defaultDevice
        MMKVUtils.saveSpDefaultDevice(defaultDevice)
        MMKVUtils.saveSpLoginInfo(loginInfo)
        MMKVUtils.saveScanPhoneToken(loginInfo.token)
        view.sharedFileUtils?.let {
            it.scanIsInitialized = false
        }
        init(loginInfo.initializeInfo,teamVciInfo)
    }

    private fun init(initializeInfo: InitializeInfo?, teamVciInfo: ScanPhoneVciInfo?) {
        // If initializeInfo is null, nothing further happens and the view gets neither initSuccess
        // nor initFailure.
        if(initializeInfo!=null){
            DeviceUtils.mDSDeviceSn = initializeInfo.sn;
            InitScanPresenter(view.getContext(), view.sharedFileUtils, object : InitScanPresenterCallback {
                override fun initError(msg: String?) {
                    view.initFailure(msg)
                }

                override fun initFinish(initInfo: InitializeInfo?) {
                    // The serial number set before initialization is replaced, together with the
                    // device id, by the returned info's sn, which may be null.
                    DeviceUtils.mDSDeviceSn = initInfo?.sn
                    DeviceUtils.mDeviceId = initInfo?.sn
                    // The chosen device is saved only once initialization finishes, and its
                    // position goes back to the view.
                    MMKVUtils.saveTeamVciInfo(teamVciInfo)
                    view.initSuccess(teamVciInfo?.position)
                }
            }).handleInitScanPhoneRsp(initializeInfo)
        }
    }

    fun setDefaultVic(teamVciInfo: ScanPhoneVciInfo?) {
        val umengToken = MMKVUtils.getUmengToken()
        val deviceNumber = teamVciInfo?.deviceNumber
        // Here the address passes through BluetoothUtils.bluetoothAddrToStr before entering the
        // key, while teamLoginInit uses the raw field.
        val bluetoothAddress = BluetoothUtils.bluetoothAddrToStr(teamVciInfo?.bluetoothAddress)

        val randomString = RandomUtils.randomString(6)
        val currentTimeMillis = System.currentTimeMillis()
        val encodeKey =
            "MDEVICEINITIALIZE${deviceNumber}_${bluetoothAddress}"
        val encodeValue =
            "API_SECRET_PLACEHOLDER^${randomString}@${currentTimeMillis}"
        val md5Encrypt = Encryptor.MAC.md5Encrypt(encodeKey, encodeValue, false)

        model.setDefaultVic(
            deviceNumber,
            teamVciInfo?.code,
            umengToken,
            md5Encrypt,
            currentTimeMillis,
            randomString,
            {
                // Success needs initializeInfo in the response. Unlike login, nothing is saved to
                // MMKV and the scan flag is not cleared before init.
                if (it?.isSuccess == true && it.data?.initializeInfo != null) { //设置成功
                    init(it.data?.initializeInfo, teamVciInfo)
                } else {
                    callbackRspFailure(it, view)
                }
            }, {
                requestError(it, view)
            })
    }

}
