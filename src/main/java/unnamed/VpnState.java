/*
 * Crosses the binder as a single int ordinal, so reordering the constants changes what both sides
 * read, and also VpnControl's mapping.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The VPN service's state; it travels as its ordinal. */
public enum VpnState implements Parcelable {
    UNKNOWN,
    CONNECTED,
    IDLE,
    CONNECTING;

    public static final Creator<VpnState> CREATOR = new Creator<VpnState>() {
        @Override
        public VpnState createFromParcel(Parcel in) {
            // An int outside 0 to 3 makes the array index throw instead of yielding a state.
            return values()[in.readInt()];
        }

        @Override
        public VpnState[] newArray(int size) {
            return new VpnState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
