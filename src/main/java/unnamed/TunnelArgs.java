/*
 * Parcelable holding one tunnel address; the controller copies it into VpnConfig.tunnelAddress at
 * the next start.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** What the next start sets up the tunnel device with. */
public class TunnelArgs implements Parcelable {

    public static final Creator<TunnelArgs> CREATOR = new Creator<TunnelArgs>() {
        @Override
        public TunnelArgs createFromParcel(Parcel in) {
            // A single string is written and read, and Parcel string calls carry null, so a null
            // address survives the round trip.
            return new TunnelArgs(in.readString());
        }

        @Override
        public TunnelArgs[] newArray(int size) {
            return new TunnelArgs[size];
        }
    };

    public final String address;

    public TunnelArgs(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
    }
}
