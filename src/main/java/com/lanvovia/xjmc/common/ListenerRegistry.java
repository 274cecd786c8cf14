/*
 * A lazily created process-wide singleton that keeps UpdateListener registrations. The list is
 * created on the first addListener call.
 */
package com.lanvovia.xjmc.common;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
	private static final String TAG = ListenerRegistry.class.getSimpleName();
	private static ListenerRegistry instance;
	private List listeners;

	private ListenerRegistry() {
	}

	public static synchronized ListenerRegistry getInstance() {
		ListenerRegistry listenerRegistry;
		synchronized (ListenerRegistry.class) {
			if (instance == null) {
				instance = new ListenerRegistry();
			}
			listenerRegistry = instance;
		}
		return listenerRegistry;
	}

	public void addListener(UpdateListener updateListener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList();
		}
		// Duplicates are detected with equals, so registering the same listener twice keeps one
		// entry.
		if (!this.listeners.contains(updateListener)) {
			this.listeners.add(updateListener);
		}
	}
}
