/*
 * Parcelable record of the last successful start: location, reason, and a tunnel address that is
 * null when no tunnel args were set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** What the VPN was last started with. */
public class VpnConfig implements Parcelable {

    public static final Creator<VpnConfig> CREATOR = new Creator<VpnConfig>() {
        @Override
        public VpnConfig createFromParcel(Parcel in) {
            // Reads the three strings in write order: location, reason, tunnelAddress. They share
            // one type, so reordering one side mixes up the values without failing.
            return new VpnConfig(in.readString(), in.readString(), in.readString());
        }

        @Override
        public VpnConfig[] newArray(int size) {
            return new VpnConfig[size];
        }
    };

    public final String location;
    public final String reason;
    public final String tunnelAddress;

    public VpnConfig(String location, String reason, String tunnelAddress) {
        this.location = location;
        this.reason = reason;
        this.tunnelAddress = tunnelAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeString(reason);
        dest.writeString(tunnelAddress);
    }
}
