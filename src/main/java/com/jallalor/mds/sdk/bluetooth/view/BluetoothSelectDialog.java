/*
 * A modal dialog for choosing which Bluetooth device to connect to, with one static instance,
 * mDialog. On creation it reads BluetoothConnect and BleDevice to size itself and to decide
 * whether to show a connect hint or the device list. A row tap connects through BleDevice or
 * BluetoothConnect, and the buttons start auto-connect, rescan, or move from the hint to the list.
 * Scan results do not arrive by themselves: outside code must call updateFoundDevices on the
 * instance returned by getInstance. The static misVeDu flag, set by showSelectDialog, changes what
 * the hint's confirm button does.
 */
package com.jallalor.mds.sdk.bluetooth.view;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.BleDevice;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.pojo.BandVci;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.bluetooth.utils.ScreenUtils;
import com.jallalor.mds.sdk.bluetooth.utils.ToastUtils;

/**
 * <p>
 * Title: 蓝牙选择框
 * </p>
 * <p>
 * Description:显示蓝牙连接列表
 * </p>
 */
public class BluetoothSelectDialog extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Taken from the BluetoothConnect singleton in onCreate; initView reads it, so onCreate must
     * set it first.
     */
    private BluetoothConnect mBluetoothConnect;
    private BluetoothDeviceListAdapter mBluetoothDeviceListAdapter;
    private Context context;

    private View mConnectHintView;
    private View mBandVciListView;

    /**
     * Set from the tapped row in band-record mode, and then matched to a scanned device by
     * address.
     */
    private BandVci mSelectVciDevice;
    private BluetoothDevice mSelectBluetoothDevice;

    private int theme;
    /**
     * Static, so the value from the latest showSelectDialog(Activity, boolean) call applies to
     * every later dialog until changed.
     */
    static private boolean misVeDu = false;
    private int layoutResId;

    public BluetoothSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public BluetoothSelectDialog(Context context, int theme, int layoutResId) {
        super(context, theme);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    public BluetoothSelectDialog(Context context) {
        super(context);
    }

    /**
     * The single dialog opened by showSelectDialog; closeDialog clears it and getInstance returns
     * it.
     */
    private static BluetoothSelectDialog mDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBluetoothConnect = BluetoothConnect.getInstance();
        // The height fraction is 0.42 in BLE mode, 0.33 when a usable default VCI exists, and 0.68
        // for the full list.
        if(BleDevice.getInstance().isSupportBle()) {
            ScreenUtils.setActivityDialogHeightAndWidth(this, context, 0.68, 0.42);
        } else {
            // A default VCI means the connect address is neither empty nor that literal and the
            // user is not flagged isNoUser; initView repeats this same test.
            if (!"".equals(mBluetoothConnect.getConnectAddr()) && !"00000000".equals(mBluetoothConnect.getConnectAddr())  && !mBluetoothConnect.isNoUser()  ) {
                // 有默认VCI
                ScreenUtils.setActivityDialogHeightAndWidth(this, context, 0.68, 0.33);
            } else {
                ScreenUtils.setActivityDialogHeightAndWidth(this, context, 0.68, 0.68);
            }
        }

        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.2f;//也可以在style文件中设置

        initView();
    }

    private void initView() {
        View mainView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(mainView);

        mainView.findViewById(R.id.jump).setOnClickListener(this);
        mainView.findViewById(R.id.search).setOnClickListener(this);
        mainView.findViewById(R.id.btnHintConfirm).setOnClickListener(this);

        mConnectHintView = findViewById(R.id.connectHintView);
        mBandVciListView = findViewById(R.id.bandVciListView);

        // With a default VCI the short hint is shown first, and btnHintConfirm can later switch to
        // the list.
        if (!"".equals(mBluetoothConnect.getConnectAddr()) && !"00000000".equals(mBluetoothConnect.getConnectAddr())  && !mBluetoothConnect.isNoUser()  ) {
            // 有默认VCI，显示连接提示
            mBandVciListView.setVisibility(View.GONE);
            mConnectHintView.setVisibility(View.VISIBLE);
        } else {
            mBandVciListView.setVisibility(View.VISIBLE);
            mConnectHintView.setVisibility(View.GONE);
        }

        ListView listView = (ListView) findViewById(R.id.bond_list);
        // BLE mode lists devices from BleDevice; otherwise BluetoothConnect's found devices are
        // used; both modes use BluetoothConnect's bound records.
        if(BleDevice.getInstance().isSupportBle()) {
            mBluetoothDeviceListAdapter = new BluetoothDeviceListAdapter(context,  mBluetoothConnect.getBandDevices(), BleDevice.getInstance().getBluetoothDevices());
        } else {
            mBluetoothDeviceListAdapter = new BluetoothDeviceListAdapter(context,  mBluetoothConnect.getBandDevices(), mBluetoothConnect.getFoundDevices());
        }

        // With no user there are no bound records, so the adapter lists scanned devices instead.
        if( mBluetoothConnect.isNoUser() ){
            mBluetoothDeviceListAdapter.setNoBandVci(true);
        }

        // Setting the adapter and listener only when the layout has the list.
        if (listView != null) {
            listView.setAdapter(mBluetoothDeviceListAdapter);
            listView.setOnItemClickListener(this);
        }
        Log.i("BLE", "onCreate");
    }

    /**
     * 连接对应设备
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In BLE mode the row is cast to BluetoothDevice, and the dialog stays open after the
        // connect call.
        if(BleDevice.getInstance().isSupportBle()) {
            BluetoothDevice device = (BluetoothDevice) mBluetoothDeviceListAdapter
                    .getItem(position);
            // The application context is passed, so the connection does not hold the dialog's
            // activity context.
            BleDevice.getInstance().connect(this.context.getApplicationContext(), device);
        } else {
            if(mBluetoothDeviceListAdapter.isNoBandVci()){

                BluetoothDevice device = (BluetoothDevice) mBluetoothDeviceListAdapter
                        .getItem(position);
                // Raw scanned devices are connected with the fixed PIN "0000" and their own name,
                // with auto-connect off.
                mBluetoothConnect.setAutoConnect(false).connectDevice(device, "0000", device.getName());
                closeDialog();
            }else{
                mSelectVciDevice = (BandVci) mBluetoothDeviceListAdapter.getItem(position);
                // Matches the record's stored address against BluetoothConnect's found devices,
                // not the adapter's list.
                mSelectBluetoothDevice = BluetoothUtils.matchVciDevice(
                        mBluetoothConnect.getFoundDevices(), mSelectVciDevice.getBluetoothadd());

                if (mSelectBluetoothDevice != null) {
                    mBluetoothConnect.setAutoConnect(false).connectDevice(
                            mSelectBluetoothDevice,
                            mSelectVciDevice.getPairingpwd(),
                            mSelectVciDevice.getVcisn()
                    );
                    closeDialog();
                } else {
                    // When no scanned device has the record's address, only a toast is shown and
                    // the dialog stays open.
                    ToastUtils.show(context, context.getString(R.string.bluetooth_is_off), Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * <p>
     * Title: onClick
     * </p>
     * <p>
     * Description:点击事件处理
     * </p>
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Skip: turns auto-connect on, schedules it through autoConnectDelayed, and closes this
        // dialog.
        if (v.getId() == R.id.jump) {
            mBluetoothConnect
                    .setAutoConnect(true)
                    .autoConnectDelayed();
            closeDialog();
        } else if (v.getId() == R.id.search) {
            // 搜索设备
            if(BleDevice.getInstance().isSupportBle() ){
                // BLE rescans without clearing the list; new devices appear only after
                // updateFoundDevices.
                BleDevice.getInstance().startScanBle();
            }else{
                // Empties both lists and refreshes the list at once, so the user sees a blank list
                // while discovery runs.
                mBluetoothDeviceListAdapter.setFoundDevice(null);
                mBluetoothDeviceListAdapter.setBandDevice(null);
                mBluetoothDeviceListAdapter.notifyDataSetChanged();
                // Clearing the connect address makes later default-VCI checks fail here and in
                // BluetoothProgressDialog, which then shows the all-devices search message.
                mBluetoothConnect
                        .setAutoConnect(false)
                        .setConnectAddr("")
                        .startDiscovery();
            }
        } else if (v.getId() == R.id.btnHintConfirm) {
            // 显示VCI设备列表 或 关闭对话框
            if(misVeDu){
                // Dismissing closes the dialog without clearing mDialog.
                dismiss();
            }else{
                // Swaps the hint for the device list inside the same dialog.
                mBandVciListView.setVisibility(View.VISIBLE);
                mConnectHintView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * <p>
     * Title: updateFoundDevices
     * </p>
     * <p>
     * Description:更新设备列表
     * </p>
     */
    public void updateFoundDevices() {
        // Reloads both lists from the same sources initView used, then redraws the list.
        if(BleDevice.getInstance().isSupportBle()) {
            mBluetoothDeviceListAdapter.setFoundDevice(BleDevice.getInstance().getBluetoothDevices());
        } else {
            mBluetoothDeviceListAdapter.setFoundDevice(mBluetoothConnect.getFoundDevices());
        }
        mBluetoothDeviceListAdapter.setBandDevice(mBluetoothConnect.getBandDevices());
        mBluetoothDeviceListAdapter.notifyDataSetChanged();
    }

    /**
     * <p>
     * Title: showSelectDialog
     * </p>
     * <p>
     * Description: 显示选择提示框
     * </p>
     *
     * @param context
     */
    public static void showSelectDialog(Activity context,boolean isVeDu) {
        // Stored before the dialog is created, so onClick of this dialog sees the new value.
        misVeDu = isVeDu;
        showSelectDialog(context, R.style.dialog_style,
                R.layout.activity_bluetooth_select_dialog);
    }

    /**
     * <p>
     * Title: showSelectDialog
     * </p>
     * <p>
     * Description:显示选择提示框
     * </p>
     *
     * @param context
     * @param theme
     * @param layoutResId
     */
    public static void showSelectDialog(Activity context, int theme,
                                        int layoutResId) {
        // A null activity makes this a no-op, and mDialog keeps its current value.
        if(context == null){
            return;
        }
        // Dismisses any dialog opened earlier before replacing mDialog.
        closeDialog();
        mDialog = new BluetoothSelectDialog(context, theme, layoutResId);
        mDialog.show();
    }

    /**
     * <p>
     * Title: closeDialog
     * </p>
     * <p>
     * Description:关闭选择提示框
     * </p>
     */
    public static void closeDialog() {
        // Only a showing dialog is dismissed and cleared; a tracked dialog that is no longer
        // showing keeps its reference.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    }

    /**
     * <p>
     * Title: getInstance
     * </p>
     * <p>
     * Description:获取单例
     * </p>
     */
    public static BluetoothSelectDialog getInstance() {
        // Returns the tracked dialog, or null when none has been shown or it was closed, so
        // callers must check for null.
        return mDialog;
    }
}
