/*
 * Keeps one shared BLE central that scans, connects to a single peripheral, subscribes to its
 * notifications and writes to it. A scan started by startScanBle runs until a name match triggers
 * a connect or until the timeout message on the main-thread bleHandler stops it. GATT callbacks
 * arrive off the main thread and report progress by posting WHAT_* messages to that handler, which
 * drives the progress and selection dialogs, shows toasts and posts sticky EventBus Messages.
 * After service discovery, setNotification subscribes to the notify characteristic and
 * getWriteCharacteristic caches the write target; incoming notifications go to receiveDataHandler.
 * writeData hands payloads to a single-thread executor that sends them in 20-byte chunks and waits
 * on writeSemaphore for each write callback or a disconnect. initBle must run first, since it sets
 * the context, adapter, scanner and device list the other methods use.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.view.BluetoothProgressDialog;
import com.jallalor.mds.sdk.bluetooth.view.BluetoothSelectDialog;
import com.jallalor.mds.sdk.common.utils.ActivityController;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.datatransfer.IReceiveDataListener;
import com.jallalor.mds.sdk.datatransfer.ReceiveDataHandler;
import com.jallalor.mds.sdk.otguart.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙连接类
 */
public class BleDevice {
    private final static String TAG = "BleDevice";
    /**
     * Scan results at or below this value are ignored; the checks use strict greater-than, so a
     * result at exactly -100 dBm is dropped too.
     */
    private static final int BLE_PERIPHERAL_RSSI_MIN = -100;
    /**
     * Holds both the notify and the write characteristic; setNotification, getWriteCharacteristic
     * and readData look it up again on each call.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    /**
     * Subscribed to in setNotification; its changes arrive in onCharacteristicChanged, and
     * readData reads it.
     */
    private static final UUID NOTIFY_CHARA_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /**
     * Target of every writeChunk call, cached as writeCharacteristic once the subscription
     * succeeds.
     */
    private static final UUID WRITE_CHARA_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    /**
     * Descriptor that setNotification writes ENABLE_NOTIFICATION_VALUE into, so the peripheral
     * starts sending notifications.
     */
    private static final UUID CHARA_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Milliseconds a scan runs before WHAT_SCAN_TIME_OUT stops it.
     */
    private static final int SCAN_TIME_OUT_TIMES = 3000;

    protected BluetoothAdapter bluetoothAdapter;//手机蓝牙适配器
    /**
     * Set only after a successful subscription and cleared together with bluetoothGatt on a clean
     * disconnect; writeData refuses to send while it is null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Replaced by each connect call; onConnectionStateChange clears it only when the disconnecting
     * gatt is this same object, so a late callback from an older connection cannot null out a
     * newer one.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Rebuilt on each scan by setScanFilters; it holds one empty filter that matches every
     * advertiser.
     */
    private List<ScanFilter> scanFilters = new ArrayList<>();
    private ScanSettings scanSettings;

    public Context context;
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Blocks overlapping scans; both startScanBle overloads set it and only stopScanBle clears it.
     */
    private boolean isScanning = false;
    /**
     * True from a successful onServicesDiscovered until WHAT_DISCONNECTED is handled; that handler
     * uses it to tell a dropped link from a connect that never finished.
     */
    private boolean isConnected = false;
    /**
     * Set in initBle: true only on API 26 and up with the BLE feature present, and every scan
     * method returns early while it is false.
     */
    private boolean isSupportBle = false;
    /**
     * Tells the status-133 branch whether the attempt in progress asked for the 2M PHY and so may
     * be retried with the default PHY.
     */
    private boolean isLe2MPhySupported = false;

    /**
     * Device of the current or last connection attempt; the no-argument connect relies on it
     * already being set.
     */
    private BluetoothDevice bluetoothDevice = null;
    /**
     * Named devices collected by a scan without a target name; cleared at each scan start and
     * handed out by getBluetoothDevices.
     */
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * Name fragment to auto-connect to; null or empty means scan results are collected into the
     * list instead.
     */
    private String mDefaultName = null;
    /**
     * Decides whether handler messages show or dismiss the dialogs; when false, a scan timeout is
     * reported through EventBus instead.
     */
    private boolean mShowScanProgress = false;

    /**
     * Message codes for bleHandler; callbacks on other threads post them so the UI work runs on
     * the main looper.
     */
    private static final int WHAT_SCAN_TIME_OUT = 0;
    private static final int WHAT_FOUNDED_SERVICE = 1;
    private static final int WHAT_UNFOUNDED_SERVICE = 2;
    private static final int WHAT_CONNECTING = 3;
    private static final int WHAT_START_SCAN = 4;
    private static final int WHAT_DISCONNECTED = 5;

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    private static volatile BleDevice instance;
    protected BluetoothManager bluetoothManager;
    /**
     * Picks which receiveDataHandler method gets incoming notification bytes.
     */
    private boolean isYmodem = false;
    /**
     * A single worker thread, so chunks from separate writeData calls go out in call order and
     * never interleave.
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Starts with no permits; onCharacteristicWrite or any disconnect releases one, and writeChunk
     * blocks in acquire until that happens.
     */
    private final Semaphore writeSemaphore = new Semaphore(0);

    private BleDevice() {
    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static BleDevice getInstance() {
        if (instance == null) {
            synchronized (BleDevice.class) {
                if (instance == null) {
                    instance = new BleDevice();
                }
            }
        }

        return instance;
    }

    /**
     * The listener set here receives what onCharacteristicChanged forwards through
     * receiveDataHandler.
     */
    public void setReceiverDataListener(IReceiveDataListener receiverDataListener) {
        receiveDataHandler.setReceiveDataListener(receiverDataListener);
    }

    /**
     * Returns the listener held by receiveDataHandler, not the handler itself.
     */
    public IReceiveDataListener getReceiveDataHandler() {
        return receiveDataHandler.getReceiveDataListener();
    }

    /**
     * Stores the context, looks up the adapter and scanner and returns this so calls can chain;
     * the device list is only created when the BLE feature exists.
     */
    public BleDevice initBle(Context context) {
        this.context = context;

        // 初始化蓝牙4.0
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(context, "不支持BLE", Toast.LENGTH_SHORT).show();
            isSupportBle = false;
        } else {
            bluetoothDevices = new ArrayList<>();
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // On API 26 and up the adapter comes from getDefaultAdapter and the scanner is fetched
            // at once; below that the adapter comes from the manager but isSupportBle stays false,
            // so later scan calls return early.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                isSupportBle = true;
            } else {
                bluetoothAdapter =
                        bluetoothManager.getAdapter();
                isSupportBle = false;
            }
        }

        return this;
    }

    /**
     * 设置扫描过滤条件-自定义扫描设备
     */
    private void setScanFilters() {
        // Clearing first keeps repeated scans from piling up copies of the filter.
        scanFilters.clear();
        // A filter built with no criteria accepts every result; name and signal checks happen in
        // the scan callbacks.
        ScanFilter scanFilter = new ScanFilter.Builder().build();
        scanFilters.add(scanFilter);
    }

    /**
     * 设置扫描模式-自定义扫描设置
     */
    @TargetApi(21)
    private void setScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // Low-latency mode gives the fastest discovery within the short 3000 ms window, at the
        // cost of more power.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // A delay of 0 delivers each result at once through onScanResult rather than in batches.
        builder.setReportDelay(0);
        scanSettings = builder.build();
    }

    /**
     * Scan callback for the pre-API 21 branch; with a target name it stores the match in
     * bluetoothDevice and connects through the no-argument connect.
     */
    private BluetoothAdapter.LeScanCallback bleScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (TextUtils.isEmpty(mDefaultName)) {
                if (device.getName() != null && rssi > BLE_PERIPHERAL_RSSI_MIN) {
                    bluetoothDevices.add(device);
                }
            } else {
                if (device.getName() != null && device.getName()
                        .contains(mDefaultName) && rssi > BLE_PERIPHERAL_RSSI_MIN) {
                    bluetoothDevice = device;
                    connect();
                }
            }

            Log.i(TAG, "onLeScan: addr：" + device.getAddress() + ", name:" + device.getName() + ", " +
                    "rssi:" + rssi + ", scanRecord:" + Hex2StrUtils.bytesToHexString(scanRecord, 0,
                    scanRecord.length));
        }
    };

    /**
     * API 21+ scan callback: without a target name it collects named devices above the RSSI floor,
     * once each; with one, the first name containing it stops the scan and connects.
     */
    @TargetApi(21)
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice bluetoothDevice = result.getDevice();
            Log.i(TAG, "result.getDevice().getName(): " + result.getDevice().getName() + ", result" +
                    ".getRssi():" + result.getDevice().getAddress());

            if (TextUtils.isEmpty(mDefaultName)) {
                if (result.getDevice().getName() != null && result.getRssi() > BLE_PERIPHERAL_RSSI_MIN
                ) {
                    if (!bluetoothDevices.contains(bluetoothDevice)) {
                        bluetoothDevices.add(bluetoothDevice);
                    }
                }
            } else {
                // Checking isScanning drops results still delivered after stopScanBle, so they do
                // not start another connection.
                if (isScanning && result.getDevice().getName() != null && result.getDevice().getName()
                        .contains(mDefaultName) && result.getRssi() > BLE_PERIPHERAL_RSSI_MIN) {
                    // Stopping first clears isScanning, which the check above relies on.
                    stopScanBle();
                    connect(context, bluetoothDevice);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            Log.i(TAG, "onBatchScanResults: results==>>" + results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i(TAG, "onScanFailed: errorCode==>>" + errorCode);
        }
    };

    /**
     * Scans for all nearby named devices with the progress dialog shown; results land in
     * bluetoothDevices, and on timeout the selection dialog is refreshed or opened. Returns
     * silently when BLE is unsupported or a scan is running, and shows a toast when Bluetooth is
     * off.
     */
    public void startScanBle() {
        if (!isSupportBle) {
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            ToastUtils.show(context, "请开启蓝牙功能！");
            return;
        }

        if (isScanning) {
            return;
        }

        // A null name puts both scan callbacks into list-collecting mode.
        mDefaultName = null;
        mShowScanProgress = true;
        // WHAT_START_SCAN re-arms the timeout and shows the progress dialog on the main thread.
        bleHandler.sendEmptyMessage(WHAT_START_SCAN);
        isScanning = true;
        bluetoothDevices.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setScanSettings();
            setScanFilters();
            if (bluetoothLeScanner == null) {
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
        } else {
            bluetoothAdapter.startLeScan(bleScanCallback);
        }

        // The WHAT_START_SCAN handler later removes this message and posts it again, so normally
        // only one timeout stays queued.
        bleHandler.sendEmptyMessageDelayed(WHAT_SCAN_TIME_OUT, SCAN_TIME_OUT_TIMES);
    }

    /**
     * Same flow as the plain overload, with a target name and a choice of UI. Example: with name
     * "Band", the first result whose name contains "Band" and whose RSSI is above -100 stops the
     * scan and connects; a null or empty name behaves like the plain scan.
     */
    public void startScanBle(String name, boolean showProgress) {
        if (!isSupportBle) {
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            ToastUtils.show(context, "请开启蓝牙功能！");
            return;
        }

        if (isScanning) {
            return;
        }

        mDefaultName = name;
        mShowScanProgress = showProgress;
        bleHandler.sendEmptyMessage(WHAT_START_SCAN);
        isScanning = true;
        bluetoothDevices.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setScanSettings();
            setScanFilters();
            if (bluetoothLeScanner == null) {
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
        } else {
            bluetoothAdapter.startLeScan(bleScanCallback);
        }

        bleHandler.sendEmptyMessageDelayed(WHAT_SCAN_TIME_OUT, SCAN_TIME_OUT_TIMES);
    }

    /**
     * Clears isScanning and stops whichever scanner the API level selects; the null checks let it
     * run before any scanner was obtained.
     */
    public void stopScanBle() {
        if (!isSupportBle) {
            return;
        }

        isScanning = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(scanCallback);
            }
        } else {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(bleScanCallback);
            }
        }
    }

    /**
     * Only requests the disconnect; closing the gatt, clearing the fields and notifying listeners
     * happen later in onConnectionStateChange.
     */
    public void stopConnect() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
    }

    /**
     * Bound to the main looper, so dialog, toast and EventBus work from scan and GATT callbacks
     * runs on the UI thread.
     */
    private Handler bleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SCAN_TIME_OUT:
                    // 停止扫描
                    Log.i(TAG, "WHAT_SCAN_TIME_OUT:");
                    // Timeout path: the scan is always stopped; with the dialog UI the found
                    // devices are shown, otherwise a sticky Message with what 8 is posted.
                    stopScanBle();
                    if (mShowScanProgress) {
                        // 结束加载框
                        BluetoothProgressDialog.dismissDialog();
                        // Refreshes an open selection dialog, or opens one on the current activity
                        // when none exists.
                        if (BluetoothSelectDialog.getInstance() != null) {
                            // 更新蓝牙列表
                            BluetoothSelectDialog.getInstance().updateFoundDevices();
                        } else {
                            BluetoothSelectDialog.showSelectDialog(ActivityController.getCurrentActivity(), false);
                        }
                    } else {
                        Log.i(TAG, "BluetoothEvent.BLE_CONNECT_TIME_OUT: ==>>");
                        Message bluetoothEvent = new Message();
                        bluetoothEvent.what = 8;
                        EventBus.getDefault().postSticky(bluetoothEvent);
                    }

                    break;
                case WHAT_FOUNDED_SERVICE:
                    // Reached once notifications are subscribed; the pending timeout is removed so
                    // it cannot fire after the connection is up, and a sticky Message with what 1
                    // is posted.
                    if (mShowScanProgress) {
                        // 结束加载框
                        BluetoothProgressDialog.dismissDialog();
                        // 关闭蓝牙选择对话框
                        BluetoothSelectDialog.closeDialog();
                    }
                    stopScanBle();
                    bleHandler.removeMessages(WHAT_SCAN_TIME_OUT);
                    Message bluetoothEvent = new Message();
                    bluetoothEvent.what = 1;
                    EventBus.getDefault().postSticky(bluetoothEvent);
                    break;
                // Sent when the service, characteristic or descriptor is missing or the
                // subscription call fails; the gatt has already been closed by the sender.
                case WHAT_UNFOUNDED_SERVICE:
                    if (mShowScanProgress) {
                        // 结束加载框
                        BluetoothProgressDialog.dismissDialog();
                    }
                    ToastUtils.show(context, "蓝牙连接失败， 请重试");
                    break;
                // Posted at the start of connect(Context, BluetoothDevice), which shows the
                // progress dialog with the connecting text.
                case WHAT_CONNECTING:
                    if (mShowScanProgress) {
                        BluetoothProgressDialog.showProgressDialog(ActivityController
                                .getCurrentActivity(), R.string.bluetooth_ble_connecting_device);
                    }
                    break;
                case WHAT_START_SCAN:
                    // Removing before posting again keeps one timeout queued and restarts the 3000
                    // ms window from when this message is handled.
                    bleHandler.removeMessages(WHAT_SCAN_TIME_OUT);
                    bleHandler.sendEmptyMessageDelayed(WHAT_SCAN_TIME_OUT, SCAN_TIME_OUT_TIMES);
                    if (mShowScanProgress) {
                        BluetoothProgressDialog.showProgressDialog(ActivityController
                                .getCurrentActivity(), R.string.bluetooth_discovering_band_device);
                    }
                    break;
                case WHAT_DISCONNECTED:
                    // A drop after a completed connection posts a sticky Message with what 2; a
                    // failure before services were ready only shows the retry toast.
                    if (isConnected) {
                        isConnected = false;
                        Message message = new Message();
                        message.what = 2;
                        EventBus.getDefault().postSticky(message);
                    } else {
                        ToastUtils.show(context, "蓝牙连接失败， 请重试");
                    }
                    break;
            }
        }
    };

    /**
     * Logs every service, characteristic and descriptor of the connected gatt and always returns
     * true; services must already have been discovered.
     */
    private boolean printBluetoothGattServices() {
        List<BluetoothGattService> bluetoothGattServices = bluetoothGatt.getServices();
        Log.i(TAG, "hasJbtBluetoothGattServices: bluetoothGattServices.size():" +
                bluetoothGattServices.size());
        for (BluetoothGattService bluetoothGattService : bluetoothGattServices) {
            List<BluetoothGattCharacteristic> characteristics =
                    bluetoothGattService.getCharacteristics();
            Log.i(TAG, "bluetoothGattService.getUuid(): " + bluetoothGattService.getUuid() + ", " +
                    "bluetoothGattService.getType()" + bluetoothGattService.getType() + ", " +
                    "characteristics.size():" + characteristics.size());

            for (BluetoothGattCharacteristic characteristic : characteristics) {
                List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                Log.i(TAG, "characteristic.getUuid(): " + characteristic.getUuid() + "，characteristic" +
                        ".getPermissions():" + characteristic.getPermissions() + "，characteristic" +
                        ".getWriteType():" + characteristic.getWriteType() + "，characteristic" +
                        ".getProperties():" + characteristic.getProperties() + ", descriptors.size()" +
                        descriptors.size());

                for (BluetoothGattDescriptor descriptor : descriptors) {
                    descriptor.getPermissions();
                    Log.i(TAG, "descriptor.getUuid(): " + descriptor.getUuid() + ", descriptor.getPermissions()：" + descriptor.getPermissions());
                }
            }
        }
        return true;
    }


    /**
     * Subscribes in two steps: enabling local delivery, then writing the enable value to the
     * config descriptor. Returns false if the service, characteristic or descriptor is missing or
     * either call fails; true only means the descriptor write was started, and its result arrives
     * in onDescriptorWrite.
     */
    private boolean setNotification() {
        BluetoothGattService bluetoothGattService = bluetoothGatt.getService(SERVICE_UUID);
        if (bluetoothGattService == null) {
            return false;
        }
        BluetoothGattCharacteristic notifyCharacteristic = bluetoothGattService.getCharacteristic
                (NOTIFY_CHARA_UUID);
        if (notifyCharacteristic == null) {
            return false;
        }
        boolean isSetCharacteristicNotification = bluetoothGatt
                .setCharacteristicNotification(notifyCharacteristic, true);
        if (isSetCharacteristicNotification) {
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(
                    CHARA_CONFIG_UUID);
            if (descriptor == null) {
                return false;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            isSetCharacteristicNotification = bluetoothGatt.writeDescriptor(descriptor);
        }

        return isSetCharacteristicNotification;
    }

    /**
     * Caches the write characteristic for writeData; it is only called after setNotification
     * succeeded, which had already found the service.
     */
    private void getWriteCharacteristic() {
        BluetoothGattService bluetoothGattService = bluetoothGatt.getService(SERVICE_UUID);
        writeCharacteristic = bluetoothGattService.getCharacteristic
                (WRITE_CHARA_UUID);
    }

    /**
     * Posts WHAT_CONNECTING, then opens a direct LE connection (autoConnect false) asking for the
     * 2M PHY and marks the attempt as 2M so a status 133 failure is retried with the default PHY.
     * The adapter's own 2M support is only logged. Below API 26 it only shows a toast.
     */
    public void connect(Context context, BluetoothDevice bluetoothDevice) {
        bleHandler.sendEmptyMessage(WHAT_CONNECTING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isLe2MPhySupported = bluetoothAdapter.isLe2MPhySupported();
            Log.i(TAG, "connect: Build.VERSION_CODES.O isLe2MPhySupported：" + isLe2MPhySupported);
            this.bluetoothDevice = bluetoothDevice;
            this.isLe2MPhySupported = true;
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback,
                    BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
        } else {
            ToastUtils.show(context, "该手机蓝牙系统无法正常支持此功能！");
        }
    }

    /**
     * Reconnects to the stored bluetoothDevice with the default PHY; clearing the flag makes a
     * second status 133 report a disconnect instead of retrying again. It does nothing below API
     * 26 and posts no WHAT_CONNECTING.
     */
    private void connect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isLe2MPhySupported = bluetoothAdapter.isLe2MPhySupported();
            Log.i(TAG, "connect: Build.VERSION_CODES.O isLe2MPhySupported：" + isLe2MPhySupported);
            this.isLe2MPhySupported = false;
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback,
                    BluetoothDevice.TRANSPORT_LE);
        }
    }

    /**
     * These callbacks run on a binder thread, not the main thread, so every UI effect goes through
     * bleHandler.
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        /**
         * 连接状态回调。
         * @param gatt 客户端GATT。
         * @param status 此操作的状态。
         * @param newState 得到的新的状态。
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.i(TAG, "onConnectionStateChange: status:" + status + ", newState:" + newState);
            // Releasing on every disconnect, before the status checks, wakes a writer blocked in
            // writeChunk so the executor thread is not left waiting for a write callback that will
            // not come.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                writeSemaphore.release();
            }
            // A clean connect goes on to service discovery, and a clean disconnect closes and
            // forgets the gatt and reports it; failing statuses also close the gatt.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    if (gatt == bluetoothGatt) {
                        bluetoothGatt = null;
                        writeCharacteristic = null;
                    }
                    bleHandler.sendEmptyMessage(WHAT_DISCONNECTED);
                }
            } else if (status == 133) {
                // 2M PHY 连接失败时改用默认 PHY 重连
                if (isLe2MPhySupported) {
                    // Example: the first connect used 2M and fails with 133, so this gatt is
                    // closed and connect() tries again with the default PHY; if that also fails
                    // with 133, the else branch reports WHAT_DISCONNECTED.
                    gatt.close();
                    connect();
                } else {
                    gatt.close();
                    bleHandler.sendEmptyMessage(WHAT_DISCONNECTED);
                }
            } else {
                gatt.close();
                bleHandler.sendEmptyMessage(WHAT_DISCONNECTED);
            }
        }

        /**
         * 远程设备服务发现完成时的回调。
         * @param gatt 客户端GATT。
         * @param status 此操作的状态。
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.i(TAG, "onServicesDiscovered: 服务查找完毕，设置订阅");

            // Only a successful subscription counts as connected: it sets isConnected, caches the
            // write characteristic and reports WHAT_FOUNDED_SERVICE; otherwise the gatt is closed
            // and the failure is reported.
            boolean isSetNotification = setNotification();
            if (isSetNotification) {
                isConnected = true;
                getWriteCharacteristic();
                bleHandler.sendEmptyMessage(WHAT_FOUNDED_SERVICE);
            } else {
                gatt.close();
                bleHandler.sendEmptyMessage(WHAT_UNFOUNDED_SERVICE);
            }
        }

        // 读Characteristic回调
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // Read results are only logged; values read by readData never reach the data listener.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] readData = characteristic.getValue();
                Log.i(TAG, "onCharacteristicRead: readData:" + Hex2StrUtils.bytesToHexString
                        (readData, 0, readData.length));
            } else {
                Log.i(TAG, "onCharacteristicRead: readData, 读数据操作失败");
            }
        }

        // 写Characteristic回调
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Released before the status check, so a failed write still unblocks writeChunk and
            // the next chunk is still sent.
            writeSemaphore.release();

            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[]  writeData = characteristic.getValue();
                Log.i(TAG, "onCharacteristicWrite: writeData:" + Hex2StrUtils.bytesToHexString
                        (writeData, 0, writeData.length));
            } else {
                Log.i(TAG, "onCharacteristicWrite: writeData 写数据操作失败");
            }
        }

        //接收指定Characteristic数据改变回调，一般蓝牙设备主动回传值后会触发本回调的时候回调本接口
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] receivedData = characteristic.getValue();
            // Both receiveDataHandler methods get the whole value and its length; isYmodem only
            // chooses between them.
            if (isYmodem) {
                receiveDataHandler.sendReceivedData(receivedData, receivedData.length);
            } else {
                receiveDataHandler.analyzeReceivedData(receivedData, receivedData.length);
            }

            Log.i(TAG, "onCharacteristicChanged: 收到设备发送过来的数据:" + Hex2StrUtils.bytesToHexString
                    (receivedData, 0, receivedData.length));
        }

        // 读 Descriptor 回调
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] readDescriptorData = descriptor.getValue();
                Log.i(TAG, "onDescriptorRead: readDescriptorData:" + Hex2StrUtils.bytesToHexString
                        (readDescriptorData, 0, readDescriptorData.length));
            } else {
                Log.i(TAG, "onDescriptorRead: Descriptor 读数据失败");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The subscription write is only logged, so a failure here does not change
            // isConnected.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] writeDescriptorData = descriptor.getValue();
                Log.i(TAG, "onDescriptorWrite: writeDescriptorData:" + Hex2StrUtils
                        .bytesToHexString(writeDescriptorData, 0, writeDescriptorData.length));
            } else {
                Log.i(TAG, "onDescriptorWrite: Descriptor 写数据失败");
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            Log.i(TAG, "onReliableWriteCompleted: status:" + status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            Log.i(TAG, "onReadRemoteRssi: status:" + status + ", rssi:" + rssi);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            // Logs the PHY the link ended up on, which shows whether the 2M request took effect.
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            Log.i(TAG, "onPhyUpdate: status:" + status + ", txPhy:" + txPhy + ", rxPhy:" +
                    rxPhy);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
            Log.i(TAG, "onPhyRead: status:" + status + ", txPhy:" + txPhy + ", " +
                    "rxPhy:" + rxPhy);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // Only logged; writeData keeps 20-byte chunks whatever MTU is reported.
            super.onMtuChanged(gatt, mtu, status);
            Log.i(TAG, "onMtuChanged: status:" + status + ", mtu:" + mtu);
        }
    };

    public boolean writeData(final byte[] data) {
        // Copies the fields first, so a disconnect that clears them during the send does not leave
        // the worker with null; returns false when not connected.
        final BluetoothGatt gatt = bluetoothGatt;
        final BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (gatt == null || characteristic == null) {
            return false;
        }

        Log.i(TAG, "writeData: data.length:" + data.length + ", data:" + Utils.bytesToHexString
                (data, data.length));
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 每包最多 20 字节分包发送
                if (data.length > 20) {
                    for (int i = 0; i < data.length; i += 20) {
                        byte[] subData;
                        if (i + 20 > data.length) {
                            subData = new byte[data.length - i];
                            System.arraycopy(data, i, subData, 0, data.length - i);
                        } else {
                            subData = new byte[20];
                            System.arraycopy(data, i, subData, 0, 20);
                        }

                        // A write that could not be started ends this payload, and its remaining
                        // chunks are not sent.
                        if (!writeChunk(gatt, characteristic, subData)) {
                            break;
                        }
                        gatt.setCharacteristicNotification(characteristic, true);

                        try {
                            // A 10 ms pause follows each acknowledged chunk before the next is
                            // written.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    writeChunk(gatt, characteristic, data);
                    gatt.setCharacteristicNotification(characteristic, true);
                }
            }
        });

        // This returns true as soon as the data has been queued for sending. It does not mean the
        // peripheral received the data. Per-chunk results only show up in onCharacteristicWrite.
        return true;
    }

    /**
     * Draining first discards permits left by earlier releases, such as one from a disconnect, so
     * acquire waits for this write's own callback. Returns false if the write cannot be started or
     * the thread is interrupted, and puts the interrupt flag back in that case.
     */
    private boolean writeChunk(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] chunk) {
        writeSemaphore.drainPermits();
        characteristic.setValue(chunk);
        if (!gatt.writeCharacteristic(characteristic)) {
            Log.i(TAG, "writeData: 写数据操作失败");
            return false;
        }
        try {
            writeSemaphore.acquire();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }

    /**
     * Requests a read of the notify characteristic, whose value is only logged in
     * onCharacteristicRead; returns quietly when there is no gatt or service.
     */
    public void readData() {
        if (bluetoothGatt == null) {
            return;
        }

        BluetoothGattService bluetoothGattService = bluetoothGatt.getService(SERVICE_UUID);
        if (bluetoothGattService == null) {
            return;
        }
        BluetoothGattCharacteristic notifyCharacteristic = bluetoothGattService.getCharacteristic(NOTIFY_CHARA_UUID);

        bluetoothGatt.readCharacteristic(notifyCharacteristic);
    }

    /**
     * Shared by the listener methods and onCharacteristicChanged for the life of the singleton.
     */
    private ReceiveDataHandler receiveDataHandler = new ReceiveDataHandler();
    public boolean isScanning() {
        return isScanning;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isSupportBle() {
        return isSupportBle;
    }

    /**
     * Returns the list held by this object, so callers see later additions and clears; it stays
     * null until initBle runs on a device with BLE.
     */
    public List<BluetoothDevice> getBluetoothDevices() {
        return bluetoothDevices;
    }

    /**
     * Takes effect from the next notification onward.
     */
    public void setYmodemMode(boolean ymodem) {
        isYmodem = ymodem;
    }
}
