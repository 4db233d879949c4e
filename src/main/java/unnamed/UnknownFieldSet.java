/*
 * Parses a count-prefixed sequence of typed flags from a reader into an immutable list, and
 * compares sets by that list. Each flag header packs its value type in the low three bits. Above
 * them sits either an id delta from the previous numbered flag, or zero to mark a named flag.
 * Malformed input goes to throwProtocolError, and the method returns null if that call returns.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldSet {
    /**
     * An empty set shared as the default.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(ArrayReadOnlyList.EMPTY);
    public final ReadOnlyList fields;

    public UnknownFieldSet(ReadOnlyList fields) {
        this.fields = fields;
    }

    public static UnknownFieldSet parseFrom(FlagReader reader) throws IOException {
        String name;
        long id;
        int count = reader.readInt();
        if (count < 0) {
            TransportSupplier.throwProtocolError("Negative number of flags");
            return null;
        }
        ReadOnlyListBuilder builder = new ReadOnlyListBuilder(4);
        // Starts at 0, so the first numbered flag's delta is its absolute id.
        long lastId = 0;
        for (int i = 0; i < count; i++) {
            long header = reader.readLong();
            // Example: after id 10, header 26 gives type 26 & 7 = 2 and delta 26 >>> 3 = 3. That
            // makes the id 13, and a long value is read next.
            int tag = (int) header;
            int type = tag & 7;
            // Upper bits hold the id as a delta to the previous flag; zero means a named flag follows
            long delta = header >>> 3;
            if (delta == 0) {
                name = reader.readString();
                id = 0;
            } else {
                long absoluteId = lastId + delta;
                // The bound is 2^61 − 1, the largest value header >>> 3 can yield from a 64-bit
                // header.
                if (absoluteId > 2305843009213693951L) {
                    TransportSupplier.throwProtocolError("Flag name larger than max size");
                    return null;
                }
                id = absoluteId;
                name = null;
            }
            Flag flag;
            // Types 0 and 1 carry no payload. Type 3 keeps the double as its raw bits in the long
            // slot, and types 4 and 5 put a string or byte array in the object slot.
            if (type == 0 || type == 1) {
                flag = new Flag(type, id, 0L, null, name);
            } else if (type == 2) {
                flag = new Flag(type, id, reader.readLong(), null, name);
            } else if (type == 3) {
                flag = new Flag(type, id, Double.doubleToRawLongBits(reader.readDouble()), null, name);
            } else if (type == 4) {
                flag = new Flag(type, id, 0L, reader.readString(), name);
            } else if (type == 5) {
                flag = new Flag(type, id, 0L, reader.readBytes(), name);
            } else {
                TransportSupplier.throwProtocolError(MessageBuilder.appendNumber(type, "Unrecognized flag type ", new StringBuilder(String.valueOf(type).length() + 23)));
                return null;
            }
            // Named flags have id 0 and leave lastId unchanged, so a delta after one counts from
            // the last numbered flag.
            long flagId = flag.id;
            if (flagId != 0) {
                lastId = flagId;
            }
            builder.add(flag);
        }
        return new UnknownFieldSet(builder.build());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnknownFieldSet) {
            return this.fields.equals(((UnknownFieldSet) obj).fields);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the same list that equals compares, keeping the two consistent.
        return ListHashing.hashCodeOf(this.fields);
    }
}
