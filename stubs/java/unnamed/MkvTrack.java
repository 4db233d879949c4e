// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

/**
 * Holds one track's codec, video, audio and color settings as plain fields, with no logic and no
 * defaults set.
 */
public class MkvTrack {
    public Object output;
    public String codecId;
    public int type;
    public boolean flagDefault;
    public boolean flagForced;
    public boolean hasColorInfo;
    public int channelCount;
    public int width;
    public int height;
    public int number;
    public int blockAddIdType;
    public int stereoMode;
    public int displayWidth;
    public int displayUnit;
    public int displayHeight;
    public int maxBlockAdditionId;
    public long codecDelayNs;
    public long seekPreRollNs;
    public int audioBitDepth;
    public int projectionType;
    public int defaultSampleDurationNs;
    public int colorRange;
    public int colorTransfer;
    public int colorSpace;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
    public byte[] dolbyVisionConfigBytes;
    public byte[] sampleStrippedBytes;
    public byte[] codecPrivate;
    public byte[] projectionData;
    public EncryptionData cryptoData;
}
