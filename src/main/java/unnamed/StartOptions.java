/*
 * The payload is empty: writeToParcel writes nothing and CREATOR reads nothing, so any added field
 * must be written and read on both sides in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Options of a start; the service reads none of them. */
public class StartOptions implements Parcelable {

    public static final Creator<StartOptions> CREATOR = new Creator<StartOptions>() {
        @Override
        public StartOptions createFromParcel(Parcel in) {
            return new StartOptions();
        }

        @Override
        public StartOptions[] newArray(int size) {
            return new StartOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
