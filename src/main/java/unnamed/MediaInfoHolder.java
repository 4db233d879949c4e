package unnamed;

public final class MediaInfoHolder {
    public final TrackInfo trackInfo;
    public final DeviceInfo deviceInfo;
    public final DrmInfo drmInfo;
    public final SourceInfo sourceInfo;
    public final String mediaId;

    /**
     * trackInfo may be null. mediaId, sourceInfo and deviceInfo are dereferenced in equals or
     * hashCode, so they must not be null.
     */
    public MediaInfoHolder(String str, SourceInfo info, TrackInfo info2, DeviceInfo info3, DrmInfo info4) {
        this.mediaId = str;
        this.trackInfo = info2;
        this.deviceInfo = info3;
        this.drmInfo = info4;
        this.sourceInfo = info;
    }

    /**
     * Fields are copied by reference. When trackInfo is null, the track fields keep the builder's
     * defaults.
     */
    public final MediaInfoBuilder toMediaMetadata() {
        MediaInfoBuilder metadata = new MediaInfoBuilder();
        metadata.sourceSettings = this.sourceInfo.settings;
        metadata.mediaId = this.mediaId;
        metadata.drmInfo = this.drmInfo;
        DeviceInfo deviceInfo2 = this.deviceInfo;
        metadata.targetValue = deviceInfo2.targetValue;
        metadata.minValue = deviceInfo2.minValue;
        metadata.maxValue = deviceInfo2.maxValue;
        metadata.minRate = deviceInfo2.minRate;
        metadata.maxRate = deviceInfo2.maxRate;
        TrackInfo trackInfo2 = this.trackInfo;
        if (trackInfo2 != null) {
            metadata.mimeType = trackInfo2.mimeType;
            metadata.uri = trackInfo2.uri;
            metadata.keys = trackInfo2.keys;
            metadata.cacheKey = trackInfo2.cacheKey;
            metadata.tracks = trackInfo2.tracks;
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
        MediaInfoHolder mediaInfoHolder = (MediaInfoHolder) obj;
        // Objects2.equal covers the fields that may be null; sourceInfo and deviceInfo are
        // compared directly.
        return Objects2.equal(this.mediaId, mediaInfoHolder.mediaId) && this.sourceInfo.equals(mediaInfoHolder.sourceInfo) && Objects2.equal(this.trackInfo, mediaInfoHolder.trackInfo) && this.deviceInfo.equals(mediaInfoHolder.deviceInfo) && Objects2.equal(this.drmInfo, mediaInfoHolder.drmInfo);
    }

    @Override
    public final int hashCode() {
        // Hash chain: ((((mediaId * 31 + track) * 31 + device) * 31 + source) * 31); a null
        // trackInfo adds 0.
        int hashCode = this.mediaId.hashCode() * 31;
        TrackInfo trackInfo2 = this.trackInfo;
        int withTrack = (hashCode + (trackInfo2 == null ? 0 : trackInfo2.hashCode())) * 31;
        int withDevice = (this.deviceInfo.hashCode() + withTrack) * 31;
        int withSource = (this.sourceInfo.hashCode() + withDevice) * 31;
        // drmInfo must not be null, but it does not add to the hash
        this.drmInfo.getClass();
        return withSource;
    }
}
