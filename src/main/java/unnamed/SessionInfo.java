/*
 * Parcelable pair of a location and a start time in epoch milliseconds; the controller uses
 * location "" with time 0 for the idle value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The VPN session: its location and when it started (empty while idle). */
public class SessionInfo implements Parcelable {

    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel in) {
            // Reads the string and then the long, the order in which writeToParcel writes them;
            // changing one side without the other breaks unparceling.
            return new SessionInfo(in.readString(), in.readLong());
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };

    public final String location;
    public final long startTime;

    public SessionInfo(String location, long startTime) {
        this.location = location;
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeLong(startTime);
    }
}
