/*
 * Holds one keyed metadata entry: a string key, a byte value and two int indicators. It can be
 * written to a Parcel and read back, and it is compared and hashed by all four fields. It wraps no
 * other metadata, so both wrapped-metadata getters return null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MetadataEntry implements MetadataItem {

    public static final Parcelable.Creator<MetadataEntry> CREATOR = new ParcelCreator(2);
    public final String key;
    public final byte[] value;
    public final int typeIndicator;
    public final int localeIndicator;

    /**
     * Reads the fields in the order writeToParcel writes them: key, value, type, locale. Changing
     * either order alone breaks the round trip.
     */
    public MetadataEntry(Parcel parcel) {
        String key = parcel.readString();
        int sdkInt = Objects2.sdkInt;
        this.key = key;
        this.value = parcel.createByteArray();
        this.typeIndicator = parcel.readInt();
        this.localeIndicator = parcel.readInt();
    }

    public MetadataEntry(int typeIndicator, int localeIndicator, String key, byte[] value) {
        this.key = key;
        this.value = value;
        this.typeIndicator = typeIndicator;
        this.localeIndicator = localeIndicator;
    }

    @Override
    public final TrackFormat getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && MetadataEntry.class == obj.getClass()) {
            MetadataEntry other = (MetadataEntry) obj;
            // The key is dereferenced, so a null key fails here. The byte arrays are compared by
            // content, not identity.
            return this.key.equals(other.key) && Arrays.equals(this.value, other.value) && this.typeIndicator == other.typeIndicator && this.localeIndicator == other.localeIndicator;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, with the array hashed by content, so
        // equal entries get equal hashes.
        return (((Arrays.hashCode(this.value) + HashUtil.combine(this.key, 527, 31)) * 31) + this.typeIndicator) * 31 + this.localeIndicator;
    }

    @Override
    public final String toString() {
        return "mdta: key=" + this.key;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeByteArray(this.value);
        parcel.writeInt(this.typeIndicator);
        parcel.writeInt(this.localeIndicator);
    }
}
