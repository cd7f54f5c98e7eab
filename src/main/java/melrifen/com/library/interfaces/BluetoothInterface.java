/*
 * Callback set receiving a BluetoothDevice, a finish signal and an open flag.
 */
package melrifen.com.library.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BluetoothInterface {
    void fundOver();

    void isOpen(boolean open);

    void fundBluetooth(BluetoothDevice device);
}
