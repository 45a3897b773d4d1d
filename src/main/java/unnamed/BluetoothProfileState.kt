package unnamed

/** A Bluetooth profile's connection state (BluetoothProfile.STATE_*). */
enum class BluetoothProfileState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
