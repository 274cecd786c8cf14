/*
 * Turns binding events into PushServiceClient state. On connect it stores the interface in the
 * client and immediately runs either the registration sequence or a deletion. On disconnect it
 * clears the interface so the client's wrapper methods become no-ops.
 */
package com.service.pushservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class PushServiceConnection implements ServiceConnection {

	final PushServiceClient client;

	PushServiceConnection(PushServiceClient paramHnmccFsgwClient) {
		this.client = paramHnmccFsgwClient;
	}

	public void onServiceConnected(ComponentName className, IBinder service) {
		// asInterface returns the stub itself when the service runs in this process and a proxy
		// otherwise.
		this.client.service = PushServiceStub.asInterface(service);
		try {
			if (this.client.autoRegister) {
				this.client.service.saveData(this.client.phoneNumber,
						this.client.screenSize, this.client.appKey,
						this.client.channel, this.client.packageName,
						this.client.cityCode, this.client.language,
						this.client.msgTypes);
				// Remote views are sent only when the client has them, while the icon id is always
				// sent, even when it is 0.
				if (this.client.remoteViews != null)
					this.client.service.saveRemoteViews(this.client.packageName,
							this.client.remoteViews);
				this.client.service.saveAppIconId(this.client.packageName,
						this.client.appIconId);
			} else {
				// With autoRegister false, the stored registration for this package is removed.
				this.client.service.deleteData(this.client.packageName);
			}
		} catch (RemoteException e) {
			// A RemoteException ends the sequence, so any later calls in it are skipped.
			e.printStackTrace();
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		this.client.service = null;
	}
}
