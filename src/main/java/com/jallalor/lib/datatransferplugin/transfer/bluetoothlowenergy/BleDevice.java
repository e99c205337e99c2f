/*
 * A singleton that scans for a BLE peripheral whose advertised name equals the value given to
 * setPid, connects to it, enables notifications on a fixed service and bridges its data. Incoming
 * notifications are posted to EventBus and forwarded to the TCP transfer singleton; sendData cuts
 * outgoing bytes into 20-byte characteristic writes that run one at a time. Callers run initBle
 * first, then setPid, then connectDelayed or startScanBle. Scan and GATT callbacks hand their
 * outcome to bleHandler on the main looper, which calls the IBluetoothConnectListener, and a
 * 15-second timer ends a scan that finds nothing.
 */
package com.jallalor.lib.datatransferplugin.transfer.bluetoothlowenergy;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jallalor.lib.datatransferplugin.transfer.IBluetoothConnectListener;
import com.jallalor.lib.datatransferplugin.transfer.TcpSendMsg;
import com.jallalor.lib.datatransferplugin.transfer.TcpSocketTransfer;
import com.jallalor.lib.datatransferplugin.transfer.TcpTemplate;
import com.jallalor.lib.datatransferplugin.transfer.TransferDataContent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BleDevice {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile BleDevice instance;

    public Context context;

    /**
     * Scan timeout in milliseconds (15 s), after which bleHandler stops the scan.
     */
    private static final int SCAN_TIME_OUT_TIMES = 15000;

    protected BluetoothAdapter bluetoothAdapter;
    protected BluetoothManager bluetoothManager;
    /**
     * Devices already matched in the current scan; checking it stops repeated results for one
     * device from starting more than one connectGatt. Cleared at each scan start.
     */
    private List<BluetoothDevice> bluetoothDevices;


    /**
     * The name a scanned device must equal exactly. Nameless devices are skipped first, so a null
     * pid matches nothing.
     */
    private String mPid;
    private final static String TAG = "TAG";
    /**
     * ffe1 carries notifications from the peripheral and ffe2 takes writes to it; 2902 is the
     * Client Characteristic Configuration descriptor that setNotification writes.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_CHARA_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_CHARA_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARA_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * Results at -100 dBm or weaker are ignored.
     */
    private static final int BLE_PERIPHERAL_RSSI_MIN = -100;
    private IBluetoothConnectListener mConnectListener;

    /**
     * Message what codes for bleHandler, numbered 0 to 5 in order.
     */
    private static final int WHAT_SCAN_TIME_OUT = 0;
    private static final int WHAT_FOUNDED_SERVICE = WHAT_SCAN_TIME_OUT + 1;
    private static final int WHAT_UNFOUNDED_SERVICE = WHAT_FOUNDED_SERVICE+1;
    private static final int WHAT_CONNECTING = WHAT_UNFOUNDED_SERVICE + 1;
    private static final int WHAT_START_SCAN = WHAT_CONNECTING+1;
    private static final int WHAT_DISCONNECTED = WHAT_START_SCAN+1;

    /**
     * True only on API 26 or later with the BLE feature, so startScanBle and stopScanBle do
     * nothing on other devices.
     */
    private boolean isScanning = false;
    private boolean isConnected = false;
    private boolean isSupportBle = false;
    /**
     * Set true by the public connect, which asks for the 2M PHY, and false by the retry connect,
     * so a status 133 is retried at most once.
     */
    private boolean isLe2MPhySupported = false;
    private BluetoothDevice bluetoothDevice = null;

    private BluetoothGatt bluetoothGatt;

    private BluetoothLeScanner bluetoothLeScanner;
    private List<ScanFilter> scanFilters = new ArrayList<>();
    private ScanSettings scanSettings;

    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Chunks waiting to be written. isWritingChunk is true while one write is outstanding; both
     * are read and changed only while synchronized on writeQueue.
     */
    private final LinkedList<byte[]> writeQueue = new LinkedList<>();
    private boolean isWritingChunk = false;


    /**
     * 这是一个单例模式的使用方法
     *
     * @return
     */
    public static BleDevice getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (BleDevice.class) {
                if (instance == null) {
                    instance = new BleDevice();
                }
            }
        }
        return instance;
    }
    // 私有化类的同时，也就保证了只有本类才能new，从而保证单例
    private BleDevice() {
    }

    public void setConnectListener(IBluetoothConnectListener mConnectListener) {
        this.mConnectListener = mConnectListener;
    }

    public BleDevice initBle(Context context) {
        this.context = context;
        //判断手机是否支持bluetooth
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            isSupportBle = false;
        } else {
            // Without the BLE feature these fields stay null and isSupportBle stays false.
            bluetoothDevices = new ArrayList<>();
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                isSupportBle = true;
            } else {
                bluetoothAdapter = bluetoothManager.getAdapter();
                isSupportBle = false;
            }
            initBluetoothBroadcastReceiver();

        }
        return this;
    }

    /**
     * Turning the adapter on restarts the scan, which is how startScanBle continues after it asks
     * the adapter to enable itself. Turning it off is reported like a lost link.
     */
    private BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_ON://蓝牙已打开
                        startScanBle();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF://蓝牙正在关闭
                        bleHandler.sendEmptyMessage(WHAT_DISCONNECTED);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void initBluetoothBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // A high priority so this receiver sees state changes ahead of lower-priority receivers.
        filter.setPriority(1000);//设置优先级
        context.registerReceiver(mBluetoothBroadcastReceiver, filter);//注册蓝牙状态监听
    }

    /**
     * One empty filter matches every advertisement; the callbacks do the real matching by name.
     */
    private void setScanFilters() {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            ScanFilter scanFilter = builder.build();
            scanFilters.clear();
            scanFilters.add(scanFilter);
    }

    private void setScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // Low latency and a report delay of 0 mean each result comes through onScanResult at once
        // rather than in batches.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setReportDelay(0L);
        scanSettings = builder.build();
    }


    public BleDevice connectDelayed(IBluetoothConnectListener listener) {
        this.mConnectListener = listener;
        startScanBle();
        return this;
    }

    /**
     * Does nothing when BLE is unsupported. If the adapter is off, it requests enable and returns;
     * the STATE_ON broadcast calls this again. The isScanning check stops a second scan from
     * starting over a running one.
     */
    public  void startScanBle() {
        if(!isSupportBle){
            return;
        }
        if(!bluetoothAdapter.isEnabled()){
            bluetoothAdapter.enable();
            return;
        }
        if(isScanning){
            return;
        }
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
        // Starts the timeout; onConnectionStateChange cancels it once a connection attempt reports
        // back.
        bleHandler.sendEmptyMessageDelayed(WHAT_SCAN_TIME_OUT, SCAN_TIME_OUT_TIMES);
    }


    public void stopScanBle() {
        if(!isSupportBle){
            return;
        }
        // Cleared before stopping so startScanBle can run again, even when no scanner was ever
        // created.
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

    private BluetoothAdapter.LeScanCallback bleScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            // Legacy path with the same rules as onScanResult: named, stronger than the RSSI
            // floor, not seen this scan, and name equal to the pid.
            if (device.getName() != null && rssi > BLE_PERIPHERAL_RSSI_MIN) {
                boolean isFind = bluetoothDevices.contains(device);
                if (!isFind) {
                    if (TextUtils.equals(getPid(),device.getName())) {
                        bluetoothDevices.add(device);
                        connect(context, device);
                    }
                }
            }
        }
    };


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            // The scan keeps running after a match; it is stopped in onConnectionStateChange.
            if (result.getDevice().getName() != null && result.getRssi() > BLE_PERIPHERAL_RSSI_MIN) {
                boolean isFind = bluetoothDevices.contains(device);
                if (!isFind) {
                    if (TextUtils.equals(getPid(),result.getDevice().getName())) {
                        Log.e(TAG, "当前连接的车里眼SN: "+result.getDevice().getName() );
                        bluetoothDevices.add(device);
                        connect(context,device);
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * status 为 133 且正在以 2M PHY 连接时，关闭后改用默认 PHY 重连
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e(TAG, "onConnectionStateChange: status:" + status + ", newState:" + newState);
            // Any state report ends scanning and cancels the timeout, so a slow connection is not
            // cut short by the scan timer.
            stopScanBle();
            bleHandler.removeMessages(WHAT_SCAN_TIME_OUT);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothGatt.STATE_CONNECTING:
                        break;
                    case BluetoothGatt.STATE_CONNECTED:
                        // Services are discovered before data can move; onServicesDiscovered then
                        // finishes the setup.
                        gatt.discoverServices();
                        break;
                    case BluetoothGatt.STATE_DISCONNECTING:
                        break;
                    case BluetoothGatt.STATE_DISCONNECTED:
                        // The Gatt is closed before bleHandler turns this into disconnected or
                        // connectFailure.
                        gatt.close();
                        bleHandler.sendEmptyMessage(WHAT_DISCONNECTED);
                        break;
                    default:
                        break;
                }
            } else if (status == 133 && isLe2MPhySupported) {
                gatt.close();
                connect();
            }else {
                gatt.close();
                bleHandler.sendEmptyMessage(WHAT_DISCONNECTED);
            }

        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // A link counts as connected only when discovery succeeded and setNotification queued
            // the descriptor write; otherwise the Gatt is closed and a failure is reported.
            if (status == BluetoothGatt.GATT_SUCCESS && setNotification()) {
                isConnected = true;
                getWriteCharacteristic();
                bleHandler.sendEmptyMessage(WHAT_FOUNDED_SERVICE);
            } else {
                gatt.close();
                bleHandler.sendEmptyMessage(WHAT_UNFOUNDED_SERVICE);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The written chunk is echoed to EventBus as sent data.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] values = characteristic.getValue();
                sendData2View(values,values.length,TransferDataContent.BLUETOOTH_SEND_TYPE);

            }
            // The queue moves on whatever the status, so a failed write does not stall the chunks
            // behind it.
            synchronized (writeQueue) {
                if (isWritingChunk) {
                    writeNextChunk();
                }
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] values = characteristic.getValue();

            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Each notification is posted to EventBus as received data and wrapped with mPid by
            // TcpTemplate for the TCP side.
            byte[] values = characteristic.getValue();

            sendData2View(values,values.length,TransferDataContent.BLUETOOTH_RECV_TYPE);
            TcpSendMsg msg = TcpTemplate.getBt2TcpTemp(mPid,values,values.length);
            TcpSocketTransfer.getInstance().senMsg2Tcp(msg);

        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] values = descriptor.getValue();

            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] values = descriptor.getValue();

            }

        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }
    };

    /**
     * Runs on the main looper, so listener calls and EventBus posts from here happen on the UI
     * thread.
     */
    private Handler bleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SCAN_TIME_OUT:
                    stopScanBle();

                    Message eMsg = new Message();
                    // Timeout: subscribers get a Message whose what is 6.
                    eMsg.what = 6;
                    EventBus.getDefault().post(eMsg);
                    break;
                case WHAT_FOUNDED_SERVICE:
                    if(mConnectListener!=null){
                        mConnectListener.connected();
                    }
                    break;
                case WHAT_UNFOUNDED_SERVICE:
                    if(mConnectListener!=null){
                        mConnectListener.connectFailure("蓝牙连接失败!");
                    }
                    break;
                case WHAT_DISCONNECTED:
                    // isConnected tells a drop of a working link (disconnected) apart from an
                    // attempt that never got through (connectFailure), and is reset so one drop is
                    // reported once.
                    if (isConnected) {
                        isConnected = false;
                        if(mConnectListener!=null){
                            mConnectListener.disconnected();
                        }
                    } else {
                        if(mConnectListener!=null){
                            mConnectListener.connectFailure("蓝牙连接失败!");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Returns silently until onServicesDiscovered has found the write characteristic. Data longer
     * than 20 bytes is cut into chunks, so 45 bytes become 20, 20 and 5. The first chunk starts a
     * write, and onCharacteristicWrite sends each later one. Shorter data is written at once
     * without the queue.
     */
    public void sendData(byte[] data) {
        if (bluetoothGatt == null || writeCharacteristic == null) {
            return;
        }
        if (data.length > 20) {
            int start = 0;
            byte[] send;
            while (start < data.length) {
                int result = start + 20;
                if (result > data.length) {
                    send = new byte[data.length - start];
                    System.arraycopy(data, start, send, 0, data.length - start);
                } else {
                    send = new byte[20];
                    System.arraycopy(data, start, send, 0, 20);
                }
                synchronized (writeQueue) {
                    writeQueue.add(send);
                    if (!isWritingChunk) {
                        writeNextChunk();
                    }
                }
                bluetoothGatt.setCharacteristicNotification(writeCharacteristic, true);
                try {
                    // Blocks the calling thread about 10 ms per chunk.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                start = result;
            }
        } else {
            writeCharacteristic.setValue(data);
            bluetoothGatt.writeCharacteristic(writeCharacteristic);
            bluetoothGatt.setCharacteristicNotification(writeCharacteristic, true);
        }
    }

    private void writeNextChunk() {
        synchronized (writeQueue) {
            byte[] next = writeQueue.poll();
            // The flag follows whether a chunk was taken, so an empty queue ends the run and the
            // next sendData starts a new one.
            isWritingChunk = next != null;
            if (next != null) {
                writeCharacteristic.setValue(next);
                // If the write cannot be started, the rest of the queue is dropped and the flag
                // cleared, so the next sendData begins afresh.
                if (!bluetoothGatt.writeCharacteristic(writeCharacteristic)) {
                    writeQueue.clear();
                    isWritingChunk = false;
                }
            }
        }
    }

    /**
     * Requests a read of the notify characteristic; the value arrives later in
     * onCharacteristicRead.
     */
    public void readData() {
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = bluetoothGatt.getService(SERVICE_UUID).getCharacteristic(NOTIFY_CHARA_UUID);
        bluetoothGatt.readCharacteristic(characteristic);
    }

    private boolean printBluetoothGattServices() {
        for (BluetoothGattService service : bluetoothGatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                    descriptor.getPermissions();
                }
            }
        }
        return true;
    }

    private boolean setNotification() {
        BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
        if (service == null || service.getCharacteristic(NOTIFY_CHARA_UUID) == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(NOTIFY_CHARA_UUID);
        // Notifications need both steps: enabling them locally and writing
        // ENABLE_NOTIFICATION_VALUE to the 2902 descriptor on the peripheral. A missing service,
        // characteristic or descriptor, or either call failing, returns false.
        boolean isSuccess = bluetoothGatt.setCharacteristicNotification(characteristic, true);
        if (isSuccess) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CHARA_CONFIG_UUID);
            if (descriptor == null) {
                return false;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // true here means only that the descriptor write was started; its result comes later
            // in onDescriptorWrite.
            isSuccess = bluetoothGatt.writeDescriptor(descriptor);
            if (!isSuccess) {
                return false;
            }
        } else {
            return false;
        }
        return true;

    }

    private void getWriteCharacteristic() {
        writeCharacteristic = bluetoothGatt.getService(SERVICE_UUID).getCharacteristic(WRITE_CHARA_UUID);
        synchronized (writeQueue) {
            // Chunks left over from an earlier link are dropped so they are not sent on the new
            // one.
            writeQueue.clear();
            isWritingChunk = false;
        }
    }


    /**
     * On and above API 26
     *
     * @param context
     * @param device
     */
    public void connect(Context context, BluetoothDevice device) {
        bleHandler.sendEmptyMessage(WHAT_CONNECTING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, "connect: Build.VERSION_CODES.O isLe2MPhySupported："+bluetoothAdapter.isLe2MPhySupported());
            // The device is kept so the no-argument connect can retry it. autoConnect is false and
            // the transport is LE, with the 2M PHY requested.
            bluetoothDevice = device;
            isLe2MPhySupported = true;
            bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
        } else {
            // Below API 26 no connection is tried; only a toast is shown.
            Toast.makeText(context, "该手机蓝牙系统无法正常支持此功能", Toast.LENGTH_SHORT).show();
        }
    }

    private void connect(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, "connect: Build.VERSION_CODES.O PHY_LE_1M_MASK");
            isLe2MPhySupported = false;
            // Retry on the stored device without a PHY mask, so the default PHY is used.
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback,BluetoothDevice.TRANSPORT_LE);
        }else {
            Toast.makeText(context, "该手机蓝牙系统无法正常支持此功能", Toast.LENGTH_SHORT).show();
        }
    }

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
     * Returns the live list, which the next startScanBle clears.
     */
    public List<BluetoothDevice> getBluetoothDevices() {
        return bluetoothDevices;
    }

    /**
     * Only asks for a disconnect; the Gatt is closed in onConnectionStateChange. Unregistering the
     * receiver means adapter state changes no longer restart scanning until initBle registers it
     * again.
     */
    public void stopConnect() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
        unregisterBluetoothBroadcastReceiver();
    }

    public void unregisterBluetoothBroadcastReceiver(){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as on a second stopConnect, so the exception is caught here.
        if (context != null&&mBluetoothBroadcastReceiver!= null){
            try{
                context.unregisterReceiver(mBluetoothBroadcastReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Wraps the bytes with a timestamp and a send or receive type for display.
     */
    private void sendData2View(byte[] datas, int datasLen, int valueType) {
        TransferDataContent dataContent = new TransferDataContent();
        dataContent.setDateTime(System.currentTimeMillis());
        dataContent.setType(valueType);
        dataContent.setDatas(datas);
        dataContent.setDataLen(datasLen);

        Message msg = new Message();
        msg.what = 10100;
        msg.obj = dataContent;
        // Posted sticky with what 10100, so a subscriber that registers later still gets the
        // latest message.
        EventBus.getDefault().postSticky(msg);
    }
    public String getPid() {
        return mPid;
    }

    public void setPid(String mPid) {
        this.mPid = mPid;
    }

}
