/*
 * Mutable record of one playback window: media item, start times in ms, seekable, dynamic and live
 * state, period indices, and positions and duration in µs. A new window, and every call to set,
 * starts from the shared placeholder uid, and from the placeholder media item when none is given.
 * set overwrites all fields in one call and resets the period indices to 0 and isPlaceholder to
 * false. isLive checks that hasLiveConfig still agrees with liveConfiguration. equals and hashCode
 * cover the same fields, leaving out manifest and hasLiveConfig.
 */
package unnamed;

import android.net.Uri;

public final class TimelineWindow {
    /**
     * A bare Object, so it is equal only to itself, and all windows that use it share one uid
     * value.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    public static final MediaInfoHolder PLACEHOLDER_MEDIA_ITEM;
    public Object manifest;
    public Object tag;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeOnUtcMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean hasLiveConfig;
    public TimelineManifest liveConfiguration;
    public boolean isPlaceholder;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;
    public long defaultPositionUs;
    public long durationUs;
    public Object uid;
    public MediaInfoHolder mediaItem;

    static {
        // Built once with a fixed media id and Uri.EMPTY, and shared by every window that has no
        // item of its own.
        MediaItemBuilder builder = new MediaItemBuilder();
        builder.mediaId = "com.google.android.exoplayer2.Timeline";
        builder.uri = Uri.EMPTY;
        PLACEHOLDER_MEDIA_ITEM = builder.build();
    }

    public TimelineWindow() {
        super();
        this.uid = TimelineWindow.PLACEHOLDER_UID;
        this.mediaItem = TimelineWindow.PLACEHOLDER_MEDIA_ITEM;
    }

    public final boolean isLive() {
        // The check fails if the fields were assigned directly and the flag no longer matches
        // whether liveConfiguration is null.
        Checks.checkState(this.hasLiveConfig == (this.liveConfiguration != null));
        return this.liveConfiguration != null;
    }

    public final void set(MediaInfoHolder mediaItem, Object tag, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeOnUtcMs, boolean isSeekable, boolean isDynamic, TimelineManifest liveConfiguration, long positionInFirstPeriodUs, long defaultPositionUs, long durationUs) {
        this.uid = TimelineWindow.PLACEHOLDER_UID;
        // A null item falls back to the placeholder, so hashCode always has a mediaItem object to
        // call hashCode on after set.
        this.mediaItem = mediaItem != null ? mediaItem : TimelineWindow.PLACEHOLDER_MEDIA_ITEM;
        PlaybackInfo info;
        Object manifest;
        // manifest comes from the item's trackInfo tag, and is null when either the item or its
        // trackInfo is missing.
        if(mediaItem != null && (info = mediaItem.trackInfo) != null) {
            manifest = info.tag;
        }
        else {
            manifest = null;
        }

        this.manifest = manifest;
        this.tag = tag;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeOnUtcMs = elapsedRealtimeOnUtcMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.hasLiveConfig = liveConfiguration != null;
        this.liveConfiguration = liveConfiguration;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.defaultPositionUs = defaultPositionUs;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.durationUs = durationUs;
        this.isPlaceholder = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        // The getClass comparison rejects null and objects of any other type.
        if(obj != null && TimelineWindow.class.equals(obj.getClass())) {
            TimelineWindow timelineWindow = (TimelineWindow)obj;
            return Objects2.areEqual(this.uid, timelineWindow.uid) && Objects2.areEqual(this.mediaItem, timelineWindow.mediaItem) && Objects2.areEqual(this.tag, timelineWindow.tag) && Objects2.areEqual(this.liveConfiguration, timelineWindow.liveConfiguration) && this.presentationStartTimeMs == timelineWindow.presentationStartTimeMs && this.windowStartTimeMs == timelineWindow.windowStartTimeMs && this.elapsedRealtimeOnUtcMs == timelineWindow.elapsedRealtimeOnUtcMs && this.isSeekable == timelineWindow.isSeekable && this.isDynamic == timelineWindow.isDynamic && this.isPlaceholder == timelineWindow.isPlaceholder && this.positionInFirstPeriodUs == timelineWindow.positionInFirstPeriodUs && this.defaultPositionUs == timelineWindow.defaultPositionUs && this.firstPeriodIndex == timelineWindow.firstPeriodIndex && this.lastPeriodIndex == timelineWindow.lastPeriodIndex && this.durationUs == timelineWindow.durationUs;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 7 × 31 = 217 and folds in each field with the multiplier 31. uid and
        // mediaItem are hashed without null checks, while tag and liveConfiguration contribute 0
        // when null.
        int result = (this.uid.hashCode() + 217) * 31;
        result = (this.mediaItem.hashCode() + result) * 31;
        result = (result + (this.tag == null ? 0 : this.tag.hashCode())) * 31;
        result = (result + (this.liveConfiguration != null ? this.liveConfiguration.hashCode() : 0)) * 31;
        long presentationStart = this.presentationStartTimeMs;
        long windowStart = this.windowStartTimeMs;
        long elapsed = this.elapsedRealtimeOnUtcMs;
        // Each long is folded to an int by xoring its high 32 bits into its low bits, e.g.
        // 0x100000002 gives 3. Booleans add 1 or 0.
        result = ((((((result + (int)(presentationStart ^ presentationStart >>> 32)) * 31 + (int)(windowStart ^ windowStart >>> 32)) * 31 + (int)(elapsed ^ elapsed >>> 32)) * 31
                + (this.isSeekable ? 1 : 0)) * 31 + (this.isDynamic ? 1 : 0)) * 31 + (this.isPlaceholder ? 1 : 0)) * 31;
        long positionInFirstPeriod = this.positionInFirstPeriodUs;
        long defaultPosition = this.defaultPositionUs;
        result = ((((result + (int)(positionInFirstPeriod ^ positionInFirstPeriod >>> 32)) * 31 + (int)(defaultPosition ^ defaultPosition >>> 32)) * 31 + this.firstPeriodIndex) * 31 + this.lastPeriodIndex) * 31;
        long duration = this.durationUs;
        return result + (int)(duration ^ duration >>> 32);
    }
}
