/**
 * Stand-in for com.inuker.bluetooth.library.BluetoothClient (BluetoothKit, not on Maven Central), over the
 * platform's BluetoothAdapter (under Robolectric its shadow):
 * - openBluetooth/closeBluetooth/isBluetoothOpened switch and read the adapter;
 * - search runs the adapter's discovery for the request's time and reports each device the platform's
 *   ACTION_FOUND broadcasts name (once per address), then onSearchStopped; stopSearch ends it early with
 *   onSearchCanceled; with Bluetooth off or absent the search is canceled at once;
 * - registerConnectStatusListener reports the platform's ACL connect/disconnect broadcasts for that address;
 * - read connects GATT to the device and reads the characteristic of the service.
 * Answers come on the main thread.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<BleConnectStatusListener>> statusListeners =
            new HashMap<String, List<BleConnectStatusListener>>();
    private BroadcastReceiver connectReceiver;
    private SearchResponse searchResponse;
    private BroadcastReceiver searchReceiver;
    private Runnable searchEnd;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.enable();
    }

    public boolean closeBluetooth() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.disable();
    }

    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        final BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            response.onSearchCanceled();
            return;
        }
        final Set<String> found = new HashSet<String>();
        searchResponse = response;
        searchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (searchResponse == response && device != null && found.add(device.getAddress())) {
                    String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                    if (name == null) {
                        name = device.getName();
                    }
                    response.onDeviceFounded(new SearchResult(device, name, null));
                }
            }
        };
        context.registerReceiver(searchReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        response.onSearchStarted();
        adapter.startDiscovery();
        searchEnd = new Runnable() {
            @Override
            public void run() {
                endSearch().onSearchStopped();
            }
        };
        // Only classic discovery runs, for the request's classic duration. BluetoothKit also runs
        // the request's BLE scan tasks, which this stub ignores.
        main.postDelayed(searchEnd, request.getClassicDuration());
    }

    public void stopSearch() {
        if (searchResponse != null) {
            endSearch().onSearchCanceled();
        }
    }

    private SearchResponse endSearch() {
        SearchResponse response = searchResponse;
        main.removeCallbacks(searchEnd);
        context.unregisterReceiver(searchReceiver);
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        searchResponse = null;
        searchReceiver = null;
        searchEnd = null;
        return response;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<BleConnectStatusListener>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (connectReceiver == null) {
            connectReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    List<BleConnectStatusListener> targets = device != null ? statusListeners.get(device.getAddress()) : null;
                    if (targets == null) {
                        return;
                    }
                    int status = BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())
                            ? Constants.STATUS_CONNECTED : Constants.STATUS_DISCONNECTED;
                    for (BleConnectStatusListener l : new ArrayList<BleConnectStatusListener>(targets)) {
                        l.onConnectStatusChanged(device.getAddress(), status);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.registerReceiver(connectReceiver, filter);
        }
    }

    public void read(String mac, final UUID service, final UUID character, final BleReadResponse response) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            answer(response, Constants.REQUEST_FAILED, null);
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // Each read opens its own GATT connection and closes it afterwards. BluetoothKit's read
        // instead runs on a connection set up beforehand with connect, and fails when the device
        // is not connected.
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            private boolean done;

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        finish(gatt, Constants.REQUEST_FAILED, null);
                    }
                } else {
                    finish(gatt, Constants.REQUEST_FAILED, null);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                BluetoothGattService s = gatt.getService(service);
                BluetoothGattCharacteristic c = s != null ? s.getCharacteristic(character) : null;
                if (status != BluetoothGatt.GATT_SUCCESS || c == null || !gatt.readCharacteristic(c)) {
                    finish(gatt, Constants.REQUEST_FAILED, null);
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    finish(gatt, Constants.REQUEST_SUCCESS, c.getValue());
                } else {
                    finish(gatt, Constants.REQUEST_FAILED, null);
                }
            }

            private void finish(BluetoothGatt gatt, int code, byte[] value) {
                if (!done) {
                    done = true;
                    gatt.close();
                    answer(response, code, value);
                }
            }
        });
        if (gatt == null) {
            answer(response, Constants.REQUEST_FAILED, null);
        }
    }

    private void answer(final BleReadResponse response, final int code, final byte[] data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code, data);
            }
        });
    }
}
