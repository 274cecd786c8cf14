/*
 * Rebuilds CustomRemoteViews from a Parcel by delegating to its Parcel constructor, and supplies
 * typed arrays whose slots start null.
 */
package com.service.pushservice;

import android.os.Parcel;
import android.os.Parcelable;

//CustomRemoteViews 的 Parcelable 创建器
class RemoteViewsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }


    public CustomRemoteViews fromParcel(Parcel parcel) {
        return new CustomRemoteViews(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newRemoteViewsArray(size);
    }

    public CustomRemoteViews[] newRemoteViewsArray(int size) {
        return new CustomRemoteViews[size];
    }

}
