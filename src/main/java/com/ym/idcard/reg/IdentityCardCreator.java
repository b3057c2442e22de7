/*
 * Parcelable creator that rebuilds IdentityCard objects through its Parcel constructor and
 * allocates typed arrays.
 */
package com.ym.idcard.reg;

import android.os.Parcel;
import android.os.Parcelable;

final class IdentityCardCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new IdentityCard(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new IdentityCard[size];
	}

}
