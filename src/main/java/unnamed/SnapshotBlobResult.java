/*
 * Immutable pair of a SnapshotBlob and a SnapshotResult, with value-style equals, hashCode and
 * toString.
 */
package unnamed;

public final class SnapshotBlobResult {
    public final SnapshotBlob blob;
    public final SnapshotResult result;

    public SnapshotBlobResult(SnapshotBlob snapshotBlob, SnapshotResult snapshotResult) {
        super();
        this.blob = snapshotBlob;
        this.result = snapshotResult;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if((other instanceof SnapshotBlobResult)) {
            SnapshotBlobResult that = (SnapshotBlobResult) other;
            SnapshotBlob otherBlob = that.blob;
            SnapshotBlob ownBlob = this.blob;
            // Both fields are compared by reference, and a null blob equals only another null
            // blob.
            if(ownBlob == null ? otherBlob == null : ownBlob == otherBlob) {
                return this.result == that.result;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        SnapshotBlob ownBlob = this.blob;
        // The blob's hash (0 for null) is xored with 1000003 and multiplied by 1000003, then the
        // result's hash is xored in.
        int hash = ((ownBlob == null ? 0 : ownBlob.hashCode()) ^ 1000003) * 1000003;
        return this.result.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        // The blob goes through string concatenation, which prints "null" for a null blob, while
        // result.toString() is called directly.
        return "SnapshotBlobAndResult{snapshotBlob=" + this.blob + ", snapshotResult=" + this.result.toString() + "}";
    }
}
