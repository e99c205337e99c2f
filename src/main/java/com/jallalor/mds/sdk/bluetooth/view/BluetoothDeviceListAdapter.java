/*
 * Adapter that fills a ListView from one of two lists chosen by the isNoBandVci flag: raw scanned
 * BluetoothDevice objects, or BandVci records bound to the user. In the record mode each row looks
 * up a scanned device with the same normalized address to choose its icon and its paired or
 * not-found status. The setters copy the given lists into the adapter's own lists, so callers must
 * call them again, then notifyDataSetChanged, to show new data. getCount, getItem and getView all
 * read the same flag, so changing it also needs a refresh.
 */
package com.jallalor.mds.sdk.bluetooth.view;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.BleDevice;
import com.jallalor.mds.sdk.bluetooth.pojo.BandVci;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: BluetoothDeviceListAdapter.java
 * </p>
 * <p>
 * Description: 蓝牙数据适配器
 * </p>
 */
public class BluetoothDeviceListAdapter extends BaseAdapter {
    /**
     * Used only in getView for resources; it is assigned after the setters run in the constructor.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Adapter-owned copies; clearing or changing the caller's lists does not affect these until a
     * setter is called.
     */
    private List<BluetoothDevice> mFoundDevice = new ArrayList<>();
    private List<BandVci> mBandDevice = new ArrayList<>();
    /**
     * true means rows are scanned devices and getItem returns BluetoothDevice; false means rows
     * are BandVci and getItem returns BandVci.
     */
    private boolean isNoBandVci = false;

    /**
     * Either list may be null and then gives an empty list.
     */
    public BluetoothDeviceListAdapter(Context context, List<BandVci> bvciList, List<BluetoothDevice> foundDevice) {
        inflater = LayoutInflater.from(context);
        setFoundDevice(foundDevice);
        setBandDevice(bvciList);
        mContext = context;
    }


    /**
     * Replaces the contents rather than appending; null empties the list.
     */
    public void setFoundDevice(List<BluetoothDevice> foundDevices) {
        mFoundDevice.clear();
        if (foundDevices != null) {
            mFoundDevice.addAll(foundDevices);
        }
    }

    public void setBandDevice(List<BandVci> foundDevices) {
        mBandDevice.clear();
        if (foundDevices != null) {
            mBandDevice.addAll(foundDevices);
        }
    }

    public boolean isNoBandVci() {
        return isNoBandVci;
    }

    public void setNoBandVci(boolean noBandVci) {
        isNoBandVci = noBandVci;
    }

    /**
     * The row count follows the same list that getItem and getView read, so it never disagrees
     * with them.
     */
    @Override
    public int getCount() { // 获得量
        if (isNoBandVci) {
            return mFoundDevice.size();
        } else {
            return mBandDevice.size();
        }
    }

    @Override
    public Object getItem(int position) { // 获得数据
        if (isNoBandVci) {
            return mFoundDevice.get(position);
        } else {
            return mBandDevice.get(position);
        }
    }

    /**
     * Row positions double as ids, so ids are not stable across data changes.
     */
    @Override
    public long getItemId(int position) { // 获得ID
        return position;
    }

    /**
     * Recycled rows arrive with the previous row's visibility and text, so every branch below sets
     * the icon, the default marker and the status explicitly.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) { // 绘制Item的函数
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bluetooth_list, null);
        }

        TextView deviceTextview = (TextView) convertView.findViewById(R.id.tvBluetoothDeviceInfo);
        TextView bandTextView = (TextView) convertView.findViewById(R.id.tvIsBluetoothDeviceDefault);
        TextView addrInfoTextview = (TextView) convertView.findViewById(R.id.tvBluetoothAddressInfo);
        ImageView image = (ImageView) convertView.findViewById(R.id.image_bluetooth);
        TextView status = (TextView) convertView.findViewById(R.id.con_status);
        // Reset to visible first because the BLE branch may have hidden it on a recycled row.
        status.setVisibility(View.VISIBLE);

        if (isNoBandVci) {
            BluetoothDevice device = mFoundDevice.get(position);
            deviceTextview.setText(device.getName());
            addrInfoTextview.setText(device.getAddress());
            image.setImageDrawable(
                    mContext.getResources().getDrawable(R.drawable.bluetooth_usable)
            );
            bandTextView.setVisibility(View.GONE);

            // In BLE mode the pairing status is not shown for scanned devices.
            if(BleDevice.getInstance().isSupportBle()) {
                status.setVisibility(View.GONE);
            } else {
                //配对状态
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    status.setText(mContext.getResources().getString(R.string.bluetooth_matched));
                    status.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else {
                    status.setText(mContext.getResources().getString(R.string.bluetooth_unmatched));
                    status.setTextColor(mContext.getResources().getColor(R.color.gray));
                }
            }
        } else {
            BandVci vci = mBandDevice.get(position);
            deviceTextview.setText(vci.getVcisn());
            addrInfoTextview.setText(vci.getBluetoothadd());
            // null means no scanned device has this record's address, which selects the unusable
            // icon and the not-found status below.
            BluetoothDevice device = checkBluetoothDeviceWhetherBandVciDevice(vci);
            if (device != null) {
                // 是已经搜索到的设备
                image.setImageDrawable(
                        mContext.getResources().getDrawable(R.drawable.bluetooth_usable)
                );
            } else {
                // 是未搜索到的设备
                image.setImageDrawable(
                        mContext.getResources().getDrawable(R.drawable.bluetooth_unusable)
                );
            }

            // Only the value 1 shows the default marker; any other value hides it.
            if (vci.getIsdefault() == 1) {
                // 是默认设备
                bandTextView.setVisibility(View.VISIBLE);
            } else {
                // 不是默认设备
                bandTextView.setVisibility(View.GONE);
            }

            // Status has three outcomes: bonded, found but not bonded, or not found at all.
            if(device != null){
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    status.setText(mContext.getResources().getString(R.string.bluetooth_matched));
                    status.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else {
                    status.setText(mContext.getResources().getString(R.string.bluetooth_unmatched));
                    status.setTextColor(mContext.getResources().getColor(R.color.gray));
                }
            }else{
                status.setText(mContext.getResources().getString(R.string.buletooth_not_found));
                status.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
        }
        return convertView;
    }

    /**
     * <p>
     * Title: checkBluetoothDeviceWhetherBandVciDevice
     * </p>
     * <p>
     * Description:判断是否已匹配
     * </p>
     */
    private BluetoothDevice checkBluetoothDeviceWhetherBandVciDevice(BandVci vci) {
        // Linear scan of the scanned list; returns the first device whose address equals the
        // record's normalized address, and null when the list is empty or none match.
        BluetoothDevice device = null;
        for (int i = 0; i < mFoundDevice.size(); i++) {
            device = mFoundDevice.get(i);
            // Recomputed on each iteration; an empty or malformed stored address normalizes to ""
            // and so matches nothing.
            String addr = BluetoothUtils.strToBluetoothAddr(vci.getBluetoothadd());
            if (device.getAddress().equals(addr)) {
                return device;
            } else {
                device = null;
            }
        }
        return device;
    }
}
