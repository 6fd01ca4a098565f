/*
 * Holds an activity's result code and an optional Intent and carries them through a Parcel.
 * writeToParcel writes the code, then a 1 or 0 flag for whether data is present, then the Intent
 * only when present. The Parcel constructor reads these back in the same order, so any change to
 * one side must be made on the other as well.
 */
package activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ActivityResultCreator(6);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(Parcel parcel) {
        int code = parcel.readInt();
        this.resultCode = code;
        boolean hasData;
        // A nonzero flag means an Intent was written right after it. Zero leaves data null without
        // reading further.
        if (parcel.readInt() != 0) {
            hasData = true;
        } else {
            hasData = false;
        }

        Intent intent = null;
        if (hasData) {
            intent = Intent.CREATOR.createFromParcel(parcel);
        }

        this.data = intent;
    }

    public ActivityResult( int resultCode,  Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String codeName;
        // Only -1 and 0 get names. Any other code prints as its number, so a resultCode of 5 shows
        // "resultCode=5".
        switch (this.resultCode) {
            case -1:
                codeName = "RESULT_OK";
                break;
            case 0:
                codeName = "RESULT_CANCELED";
                break;
            default:
                codeName = String.valueOf(this.resultCode);
        }

        return "ActivityResult{resultCode=" + codeName + ", data=" + this.data + '}';
    }

    @Override
    public final void writeToParcel( Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        // This flag lets the reader tell a null Intent from a present one, since a null is never
        // written itself.
        int hasData = this.data != null ? 1 : 0;
        dest.writeInt(hasData);
        if (this.data != null) {
            this.data.writeToParcel(dest, flags);
        }

    }
}
