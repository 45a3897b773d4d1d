package com.pelbenix.messenger.mvvm.core.audio

/** An audio output that can be plugged in or paired while a call or a voice message plays. */
enum class AudioDevice {
    WIRED_HEADSET,
    BLUETOOTH
}
