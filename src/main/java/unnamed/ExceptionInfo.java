/*
 * Immutable value for one failure: its type, an optional reason, its frames, an optional nested
 * cause and an overflow count. It has value-based equality, hashing and text form, and reaches
 * down through the cause chain.
 */
package unnamed;

import java.util.List;

public final class ExceptionInfo extends Failure {
    public final String type;
    public final String reason;
    public final List frames;
    /**
     * May be null; equals and hashCode recurse into it, so two instances are equal only when their
     * whole cause chains match.
     */
    public final Failure causedBy;
    public final int overflowCount;

    /**
     * type and frames must be non-null, since equals and hashCode call methods on them; reason and
     * causedBy may be null. The list reference is stored as passed in.
     */
    public ExceptionInfo(String type, String reason, List frames, Failure causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Failure) {
            ExceptionInfo other = (ExceptionInfo) obj;
            String otherType = other.type;
            String ownType = this.type;
            if (!ownType.equals(otherType)) {
                return false;
            }
            String otherReason = other.reason;
            String ownReason = this.reason;
            // reason is compared null-safely: two null reasons match, while a null against a
            // non-null reason does not.
            if ((ownReason == null ? otherReason != null : !ownReason.equals(otherReason)) || !this.frames.equals(other.frames)) {
                return false;
            }
            Failure otherCause = other.causedBy;
            Failure ownCause = this.causedBy;
            return (ownCause == null ? otherCause == null : ownCause.equals(otherCause)) && this.overflowCount == other.overflowCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 1000003 XOR the type hash, then multiplies by 1000003 and XORs in the next
        // field, in the same field order that equals uses. A null reason or cause adds 0, and
        // overflowCount is XORed in last with no multiply. Equal objects therefore hash alike.
        int hashCode = (((((this.type.hashCode() ^ 1000003) * 1000003) ^ (this.reason == null ? 0 : this.reason.hashCode())) * 1000003) ^ this.frames.hashCode()) * 1000003;
        Failure failure = this.causedBy;
        return ((hashCode ^ (failure != null ? failure.hashCode() : 0)) * 1000003) ^ this.overflowCount;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Exception{type=");
        builder.append(this.type);
        builder.append(", reason=");
        builder.append(this.reason);
        builder.append(", frames=");
        builder.append(this.frames);
        builder.append(", causedBy=");
        builder.append(this.causedBy);
        builder.append(", overflowCount=");
        return StringBuilderUtil.i(this.overflowCount, "}", builder);
    }
}
