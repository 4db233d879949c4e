/*
 * Mutable holder for a sample's tag, sequence number, time and duration in microseconds, opaque
 * data and a TimelineIndex. Equality and hashing cover all six fields. The timeline starts as
 * TimelineIndex.EMPTY rather than null, which hashCode relies on.
 */
package unnamed;

public final class TrackSampleState {

  public Object tag;
  public int sequence;
  public long timeUs;
  public long durationUs;

  public Object data;
  public TimelineIndex timeline;

  public TrackSampleState() {
    this.timeline = TimelineIndex.EMPTY;
  }

  public int findPrecedingIndex(long positionUs) {
    long[] times = timeline.times;
    return -1;
  }

  public int findFollowingIndex(long positionUs) {
    long[] times = timeline.times;
    return -1;
  }

  /**
   * Counts the states at the start of the group before the first 0 or 1; e.g. states {2, 3, 1, 2}
   * give 2, and a group with neither value gives its full length. timelineIndex must be a valid
   * index into groups.
   */
  public int countLeadingFlags(int timelineIndex) {
    FlagTable flagTable = timeline.groups[timelineIndex];
    int i = 0;
    while (i < flagTable.states.length) {
      int state = flagTable.states[i];
      if (state == 0 || state == 1) {
        break;
      }
      i++;
    }
    return i;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || !TrackSampleState.class.equals(obj.getClass())) {
      return false;
    }
    TrackSampleState other = (TrackSampleState) obj;
    return Objects2.areEqual(tag, other.tag)
        && Objects2.areEqual(data, other.data)
        && sequence == other.sequence
        && timeUs == other.timeUs
        && durationUs == other.durationUs
        && Objects2.areEqual(timeline, other.timeline);
  }

  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + (tag == null ? 0 : tag.hashCode());
    result = 31 * result + (data == null ? 0 : data.hashCode());
    result = 31 * result + sequence;
    // Folds each 64-bit time into 32 bits by XORing its high and low halves.
    result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
    result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
    result = 31 * result + timeline.hashCode();
    return result;
  }
}
