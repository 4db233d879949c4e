// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Holds block, cue and seek parsing state as public fields, but every method is empty or returns
 * zero, so nothing is scaled, read or written.
 */
public class MkvExtractor {
    public MkvTrack currentTrack;
    public ParsableBuffer varintReader;
    public ParsableBuffer seekEntryIdBytes;
    public ParsableBuffer scratch;
    public ParsableBuffer supplementalData;
    public SparseArray tracks;
    public ArrayList<Long> cueTimesUs;
    public ArrayList<Long> cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;
    public boolean blockHasReferenceBlock;
    public long blockDurationUs;
    public long clusterTimecodeUs;
    public long seekEntryPosition;
    public long segmentContentPosition;
    public long timecodeScale;
    public long blockTimeUs;
    public int blockAdditionalId;
    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockFlags;
    public int blockSampleIndex;
    public int seekEntryId;

    public void assertInTrackEntry(int id) {
    }

    public void assertInCues(int id) {
    }

    public long scaleTimecodeToUs(long timecode) {
        return 0L;
    }

    public void readScratch(MediaInput input, int requiredLength) {
    }

    public int writeSampleData(MediaInput input, MkvTrack track, int size) {
        return 0;
    }

    public void commitSampleToOutput(MkvTrack track, long timeUs, int flags, int size, int offset) {
    }
}
