/*
 * Server half of the binder protocol for IPushService. The constructor registers the object under
 * the interface descriptor. onTransact reads each transaction's arguments from the parcel in a
 * fixed order and calls the matching abstract method that PushServiceImpl implements. asInterface
 * hands same-process callers the stub itself and wraps a remote binder in PushServiceProxy. Both
 * sides must agree on the transaction codes and the argument order.
 */
package com.service.pushservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PushServiceStub extends Binder implements IPushService {

	/**
	 * The codes start at 1, which equals IBinder.FIRST_CALL_TRANSACTION. Changing any number
	 * breaks callers that still send the old one.
	 */
	static final int TRANSACTION_saveData = 1;
	static final int TRANSACTION_getStatus = 2;
	static final int TRANSACTION_release = 3;
	static final int TRANSACTION_updateData = 4;
	static final int TRANSACTION_saveRemoteViews = 5;
	static final int TRANSACTION_saveAppIconId = 6;
	static final int TRANSACTION_deleteData = 7;
	
	public PushServiceStub() {
		// This makes queryLocalInterface return this object for the descriptor, which is how
		// asInterface recognises a caller in the same process.
		attachInterface(this, "com.service.pushservice.IHnmccPushService");
	}

	/**
	 * Returns null for a null binder. Otherwise it returns the local object when available, or a
	 * proxy that marshals each call.
	 */
	public static IPushService asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface localIInterface = binder
				.queryLocalInterface("com.service.pushservice.IHnmccPushService");
		if ((localIInterface != null)
				&& ((localIInterface instanceof IPushService)))
			return (IPushService) localIInterface;
		return new PushServiceProxy(binder);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {

		switch (code) {
		case TRANSACTION_saveData: {
			// enforceInterface throws SecurityException when the parcel was written for a
			// different descriptor.
			data.enforceInterface("com.service.pushservice.IHnmccPushService");

			// The eight strings are read in saveData's parameter order, and a null the caller
			// wrote comes back as null.
			String serviceAddress = data.readString();
			String screenSize = data.readString();
			String appKey = data.readString();
			String channel = data.readString();
			String packageName = data.readString();
			String citycode = data.readString();
			String language = data.readString();
			String msgTypes = data.readString();
			
			saveData(serviceAddress, screenSize, appKey, channel, packageName, citycode,language,msgTypes);
			// Marking success lets the caller's exception check pass. Calls that return a value
			// write it afterwards, as getStatus does.
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_getStatus: {
			data.enforceInterface("com.service.pushservice.IHnmccPushService");
			String str = getStatus();
			reply.writeNoException();
			reply.writeString(str);
			return true;
		}
		case TRANSACTION_release: {
			data.enforceInterface("com.service.pushservice.IHnmccPushService");
			release();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_updateData: {
			data.enforceInterface("com.service.pushservice.IHnmccPushService");
			String serviceAddress = data.readString();
			String screenSize = data.readString();
			String appKey = data.readString();
			String channel = data.readString();
			String packageName = data.readString();
			String citycode = data.readString();
			String language = data.readString();
			String msgTypes = data.readString();
			
			updateData(serviceAddress, screenSize, appKey, channel, packageName, citycode,language,msgTypes);
			reply.writeNoException();
			return true;
		}
		
		case TRANSACTION_saveRemoteViews: {
			data.enforceInterface("com.service.pushservice.IHnmccPushService");
			String str = data.readString();
			
			CustomRemoteViews bean = null;
			// A flag of 0 means the caller sent null. Any other value means a CustomRemoteViews
			// follows in the parcel and is rebuilt through its CREATOR.
			int hasView = data.readInt();
			if (hasView != 0) {
				bean = (CustomRemoteViews) CustomRemoteViews.CREATOR.createFromParcel(data);
			}
			saveRemoteViews(str, bean);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_saveAppIconId: {
			data.enforceInterface("com.service.pushservice.IHnmccPushService");
			String packageName = data.readString();
			int appIconId = data.readInt();
			saveAppIconId(packageName, appIconId);
			reply.writeNoException();
			return true;
		} 
		case TRANSACTION_deleteData: {
			data.enforceInterface("com.service.pushservice.IHnmccPushService");
			String packageName = data.readString();
			deleteData(packageName);
			reply.writeNoException();
			return true;
		}
		// Answers a descriptor query with the descriptor string and no exception header.
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.service.pushservice.IHnmccPushService");
			return true;
		}
		
		}
		// Unknown codes fall through to Binder's default handling, which returns false for codes
		// it does not recognise.
		return super.onTransact(code, data, reply, flags);
	}
}
