/*
 * Checks that ActivityResult survives a Parcel write and read, with and without an Intent, and how
 * toString names result codes. roundTrip writes the result, rewinds the parcel, reads it back
 * through ActivityResult.CREATOR and then recycles the parcel.
 */
package activityresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {

    private static ActivityResult roundTrip(ActivityResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding, the read would
        // start past everything written.
        parcel.setDataPosition(0);
        ActivityResult read = ActivityResult.CREATOR.createFromParcel(parcel);
        // Recycled only after the read, because the read needs the parcel's bytes.
        parcel.recycle();
        return read;
    }

    @Test
    public void roundTripsThroughAParcelWithAndWithoutData() {
        ActivityResult read = roundTrip(new ActivityResult(Activity.RESULT_OK, new Intent("pick").putExtra("n", 7)));
        assertEquals(Activity.RESULT_OK, read.resultCode);
        assertEquals("pick", read.data.getAction());
        assertEquals(7, read.data.getIntExtra("n", 0));

        read = roundTrip(new ActivityResult(3, null));
        assertEquals(3, read.resultCode);
        assertNull(read.data);
    }

    @Test
    public void toStringNamesThePlatformCodes() {
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED and print by name; any other code,
        // such as 3, prints as its number.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(-1, null).toString());
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", new ActivityResult(0, null).toString());
        assertEquals("ActivityResult{resultCode=3, data=null}", new ActivityResult(3, null).toString());
    }
}
