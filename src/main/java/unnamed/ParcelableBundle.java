/*
 * Wraps one Bundle so it can be written to a Parcel; CREATOR comes from ParcelableCreatorFactory.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableCreatorFactory(26);
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle)
    {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The position returned by z is handed to B once the bundle has been written as field 1.
        int bundlePosition = SafeParcelWriter.z(parcel, 20293);
        SafeParcelWriter.o(parcel, 1, this.bundle);
        SafeParcelWriter.B(parcel, bundlePosition);
    }
}
