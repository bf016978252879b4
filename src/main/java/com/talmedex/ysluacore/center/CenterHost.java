/*
 * Defines what a car-facing center must provide, a connection flag and an FA read, and builds
 * every listener method on top of those two calls.
 */
package com.talmedex.ysluacore.center;

/**
 * Connection state of a center that talks to the car itself (BMW): whether it is connected and
 * the vehicle order (FA) read that establishes it. Listeners get (isConnected, faReadSucceeded)
 * once the FA read has answered.
 */
public interface CenterHost {

    interface StateListener {
        void onState(boolean isConnected, boolean success);
    }

    boolean isConnected();

    void readFAInfo(ResultCallback callback);

    default void request(StateListener listener) {
        // isConnected is read only once the FA answer arrives, and the answer's extra args are
        // dropped. Each call starts its own read.
        readFAInfo((success, args) -> listener.onState(isConnected(), success));
    }

    default void setListener(StateListener listener) {
        // No reference to the listener is kept here; each call just runs one request.
        request(listener);
    }

    default void addStateListener(StateListener listener) {
        request(listener);
    }
}
