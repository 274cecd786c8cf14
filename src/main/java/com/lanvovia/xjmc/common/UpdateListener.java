package com.lanvovia.xjmc.common;

/**
 * Callback that receives a state-change event code; ListenerRegistry stores implementations.
 */
public interface UpdateListener {
    void onStateChanged(String eventCode);
}
