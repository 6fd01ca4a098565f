/*
 * Builds ActivityResult objects for Parcelable unpacking: createFromParcel hands the parcel
 * straight to ActivityResult's own constructor and newArray returns an array of nulls of the asked
 * size, both the same for every kind.
 */
package activityresult;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator chosen by kind. Kind 6, the one ActivityResult uses, makes an ActivityResult.
 */
public final class ActivityResultCreator implements Parcelable.Creator<ActivityResult> {

    public final int kind;

    public ActivityResultCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final ActivityResult createFromParcel(Parcel parcel) {
        return new ActivityResult(parcel);
    }

    @Override
    public final ActivityResult[] newArray(int size) {
        return new ActivityResult[size];
    }
}
