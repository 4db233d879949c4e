/*
 * Value object wrapping a list of rollout assignments; it is compared, hashed and printed by that
 * list alone.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
  public final List rolloutAssignments;

  public RolloutsState(List rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RolloutsStateBase) {
      RolloutsState that = (RolloutsState) o;
      return this.rolloutAssignments.equals(that.rolloutAssignments);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is 1000003 XOR the list's hash, so lists with equal elements give equal states and
    // equal hashes. A null list makes equals and hashCode throw.
    int h = 1;
    h *= 1000003;
    h ^= rolloutAssignments.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "RolloutsState{"
        + "rolloutAssignments=" + rolloutAssignments
        + "}";
  }
}
