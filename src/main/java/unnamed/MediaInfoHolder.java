/*
 * Bundles a media id with source, track, device and DRM details, compares and hashes them as a
 * value, and copies them into a MediaInfoBuilder. toMediaMetadata, equals and hashCode dereference
 * sourceInfo and deviceInfo directly, so both must be non-null. trackInfo may be null.
 */
package unnamed;

public final class MediaInfoHolder {
    public final TrackInfo trackInfo;
    public final DeviceInfo deviceInfo;
    public final DrmInfo drmInfo;
    public final SourceInfo sourceInfo;
    public final String mediaId;

    public MediaInfoHolder(String mediaId, SourceInfo sourceInfo, TrackInfo trackInfo, DeviceInfo deviceInfo, DrmInfo drmInfo) {
        this.mediaId = mediaId;
        this.trackInfo = trackInfo;
        this.deviceInfo = deviceInfo;
        this.drmInfo = drmInfo;
        this.sourceInfo = sourceInfo;
    }

    public final MediaInfoBuilder toMediaMetadata() {
        MediaInfoBuilder metadata = new MediaInfoBuilder();
        metadata.sourceSettings = this.sourceInfo.settings;
        metadata.mediaId = this.mediaId;
        metadata.drmInfo = this.drmInfo;
        DeviceInfo device = this.deviceInfo;
        metadata.targetValue = device.targetValue;
        metadata.minValue = device.minValue;
        metadata.maxValue = device.maxValue;
        metadata.minRate = device.minRate;
        metadata.maxRate = device.maxRate;
        TrackInfo track = this.trackInfo;
        // With no track, the builder's track fields keep their defaults.
        if (track != null) {
            metadata.mimeType = track.mimeType;
            metadata.uri = track.uri;
            metadata.keys = track.keys;
            metadata.cacheKey = track.cacheKey;
            metadata.tracks = track.tracks;
        }
        return metadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaInfoHolder)) {
            return false;
        }
        MediaInfoHolder other = (MediaInfoHolder) obj;
        return Objects2.equal(this.mediaId, other.mediaId) && this.sourceInfo.equals(other.sourceInfo) && Objects2.equal(this.trackInfo, other.trackInfo) && this.deviceInfo.equals(other.deviceInfo) && Objects2.equal(this.drmInfo, other.drmInfo);
    }

    @Override
    public final int hashCode() {
        // mediaId must be non-null here. Example: with hashes of 1 for mediaId, 2 for device and 3
        // for source and no track, the running value goes 31, then 961, then 29853, then 925536.
        int hashCode = this.mediaId.hashCode() * 31;
        TrackInfo track = this.trackInfo;
        int withTrack = (hashCode + (track == null ? 0 : track.hashCode())) * 31;
        int withDevice = (this.deviceInfo.hashCode() + withTrack) * 31;
        int withSource = (this.sourceInfo.hashCode() + withDevice) * 31;
        // drmInfo must not be null, but it does not add to the hash
        this.drmInfo.getClass();
        return withSource;
    }
}
