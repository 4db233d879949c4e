/*
 * Holds an immutable label, name and list of entries for an HLS track. It can be compared, hashed
 * and printed, and it round-trips through a Parcel. It wraps no other metadata, so both
 * wrapped-metadata getters return null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadata implements MetadataEntry {
  public static final Parcelable.Creator<HlsTrackMetadata> CREATOR =
      new IndexedCreator(26);
  public final List entries;

  public final String label;

  public final String name;

  @Override
  public final byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public final MediaFormatInfo getWrappedMetadataFormat() {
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
    // Only an object of exactly this class can be equal. TextUtils.equals treats two null labels
    // or two null names as equal.
    if (obj != null && HlsTrackMetadata.class == obj.getClass()) {
      HlsTrackMetadata hlsTrackMetadata = (HlsTrackMetadata) obj;
      return TextUtils.equals(this.label, hlsTrackMetadata.label)
          && TextUtils.equals(this.name, hlsTrackMetadata.name)
          && this.entries.equals(hlsTrackMetadata.entries);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    String label = this.label;
    // A null label or name counts as 0. For example, a null label, a null name and an empty list
    // give (0*31 + 0)*31 + 1 = 1.
    int hashCode = (label != null ? label.hashCode() : 0) * 31;
    String name = this.name;
    return this.entries.hashCode() + ((hashCode + (name != null ? name.hashCode() : 0)) * 31);
  }

  @Override
  public final String toString() {
    String label = this.label;
    // A null label prints only "HlsTrackMetadataEntry". Otherwise the label and name follow in
    // brackets, as " [label, name]".
    return "HlsTrackMetadataEntry".concat(label != null ? StringBuilderUtils.appendAndBuild(StringBuilderUtils.builderOf(" [", label, ", "), this.name, "]") : "");
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The write order (label, name, count, entries) must match the order in which the Parcel
    // constructor reads them back.
    parcel.writeString(this.label);
    parcel.writeString(this.name);
    List entries = this.entries;
    int size = entries.size();
    parcel.writeInt(size);
    for (int index = 0; index < size; index++) {
      // Each entry must be Parcelable, or this cast throws ClassCastException.
      parcel.writeParcelable((Parcelable) entries.get(index), 0);
    }
  }

  public HlsTrackMetadata(String label, String name, List entries) {
    this.label = label;
    this.name = name;
    // The list is copied and then wrapped, so later changes to the caller's list do not show up
    // here.
    this.entries = Collections.unmodifiableList(new ArrayList(entries));
  }

  public HlsTrackMetadata(Parcel parcel) {
    this.label = parcel.readString();
    this.name = parcel.readString();
    int count = parcel.readInt();
    ArrayList readEntries = new ArrayList(count);
    for (int i = 0; i < count; i++) {
      // Entries are read back as TrackEntry with that class's loader, so only TrackEntry objects
      // survive the round trip.
      readEntries.add((TrackEntry) parcel.readParcelable(TrackEntry.class.getClassLoader()));
    }
    this.entries = Collections.unmodifiableList(readEntries);
  }
}
