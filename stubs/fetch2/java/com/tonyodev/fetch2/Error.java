// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

/** Why a download failed; NONE while it has not. */
public enum Error {
    NONE(0),
    /** The connection failed or broke off. */
    CONNECTION_FAILED(1),
    /** The server answered with a status other than 2xx. */
    REQUEST_NOT_SUCCESSFUL(2),
    /** The file could not be written for lack of space. */
    NO_STORAGE_SPACE(3),
    /** The file could not be written for another reason. */
    FILE_NOT_WRITABLE(4);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    /** The number that stands for this error in the database and in messages. */
    public final int getValue() {
        return value;
    }

    static Error valueOf(int value) {
        for (Error error : values()) {
            if (error.value == value) {
                return error;
            }
        }
        return NONE;
    }
}
