/*
 * Stand-in for the Bluetooth serial-port library that the app imports and no registry serves: a
 * small working replacement over android.bluetooth, with only the members that the app calls. It
 * links over RFCOMM with the serial-port UUID, by listening (startService) or by connecting out
 * (connect), writes requests (send) and hands each chunk it reads to the listener on the main
 * thread.
 */
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

public class BluetoothSPP {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data);

        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnDataReceivedListener dataListener;
    private volatile BluetoothConnectionListener connectionListener;
    private LinkService service;

    public BluetoothSPP(Context context) {
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isServiceAvailable() {
        return service != null;
    }

    public void setupService() {
        service = new LinkService();
    }

    /** Listens for one incoming connection: true for a secure listener, false for an insecure one. */
    public void startService(boolean secure) {
        // Here the flag chooses a secure or an insecure listener on the one serial-port UUID,
        // whereas the library's startService reads it as the peer type (an Android device or
        // another device) and picks the UUID by it.
        service.listen(secure);
    }

    public void connect(String address) {
        service.connect(adapter.getRemoteDevice(address));
    }

    /** Writes data to the linked socket, with CR LF after it when crLF is true. */
    public void send(byte[] data, boolean crLF) {
        BluetoothSocket socket = service == null ? null : service.socket;
        if (socket == null) {
            return;
        }
        byte[] out = crLF ? Arrays.copyOf(data, data.length + 2) : data;
        if (crLF) {
            out[data.length] = '\r';
            out[data.length + 1] = '\n';
        }
        try {
            socket.getOutputStream().write(out);
        } catch (IOException e) {
            Log.e("BluetoothSPP", "send failed", e);
        }
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        dataListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    /** Holds the one RFCOMM link and reads from it on a thread of its own. */
    private class LinkService {
        volatile BluetoothSocket socket;
        volatile BluetoothServerSocket server;

        void listen(final boolean secure) {
            start(new Runnable() {
                public void run() {
                    try {
                        server = secure
                                ? adapter.listenUsingRfcommWithServiceRecord("SPP", SPP_UUID)
                                : adapter.listenUsingInsecureRfcommWithServiceRecord("SPP", SPP_UUID);
                        BluetoothSocket accepted = server.accept();
                        read(accepted, accepted.getRemoteDevice());
                    } catch (IOException e) {
                        Log.i("BluetoothSPP", "listening ended");
                    }
                }
            });
        }

        void connect(final BluetoothDevice device) {
            start(new Runnable() {
                public void run() {
                    BluetoothSocket linked;
                    try {
                        linked = device.createRfcommSocketToServiceRecord(SPP_UUID);
                        linked.connect();
                    } catch (IOException e) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                if (connectionListener != null) {
                                    connectionListener.onDeviceConnectionFailed();
                                }
                            }
                        });
                        return;
                    }
                    read(linked, device);
                }
            });
        }

        private void start(Runnable work) {
            Thread thread = new Thread(work, "BluetoothSPP");
            thread.setDaemon(true);
            thread.start();
        }

        /** Makes the socket the link, then posts each chunk read from it until it closes. */
        private void read(BluetoothSocket linked, final BluetoothDevice device) {
            socket = linked;
            closeServer();
            mainHandler.post(new Runnable() {
                public void run() {
                    if (connectionListener != null) {
                        connectionListener.onDeviceConnected(device.getName(), device.getAddress());
                    }
                }
            });
            byte[] buffer = new byte[1024];
            try {
                InputStream in = linked.getInputStream();
                int n;
                while ((n = in.read(buffer)) > 0) {
                    final byte[] data = Arrays.copyOf(buffer, n);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (dataListener != null) {
                                dataListener.onDataReceived(data, new String(data));
                            }
                        }
                    });
                }
            } catch (IOException e) {
                Log.i("BluetoothSPP", "link closed");
            }
            socket = null;
            mainHandler.post(new Runnable() {
                public void run() {
                    if (connectionListener != null) {
                        connectionListener.onDeviceDisconnected();
                    }
                }
            });
        }

        private void closeServer() {
            try {
                if (server != null) {
                    server.close();
                }
            } catch (IOException e) {
                Log.i("BluetoothSPP", "listener closed");
            }
        }
    }
}
