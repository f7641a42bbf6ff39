/*
 * Parcelable snapshot of two byte counters, sent and then received, which the controller copies
 * from the transport while holding its lock.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The bytes that the transport has sent and received. */
public class TrafficStats implements Parcelable {

    public static final Creator<TrafficStats> CREATOR = new Creator<TrafficStats>() {
        @Override
        public TrafficStats createFromParcel(Parcel in) {
            // The first long read is bytesTx and the second is bytesRx, matching the write order;
            // swapping either side would swap the two counts.
            return new TrafficStats(in.readLong(), in.readLong());
        }

        @Override
        public TrafficStats[] newArray(int size) {
            return new TrafficStats[size];
        }
    };

    public final long bytesTx;
    public final long bytesRx;

    public TrafficStats(long bytesTx, long bytesRx) {
        this.bytesTx = bytesTx;
        this.bytesRx = bytesRx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bytesTx);
        dest.writeLong(bytesRx);
    }
}
