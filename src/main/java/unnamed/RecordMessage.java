/*
 * A message type with name, label, timestamp, ratio and score fields plus a repeated list of
 * nested records; one bit mask records which scalar fields are set. A single default instance is
 * created when the class loads and is registered with Adapter. Fresh instances, builders, the
 * default instance and a lazily made parser are all handed out through dynamicMethod by operation
 * code. Setters set presence bits and clear methods reset them, while the item list starts as a
 * shared empty list that is copied on first write.
 */
package unnamed;

import java.util.ArrayList;

public final class RecordMessage extends Adapter {
    /**
     * volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser parser;
    private static final RecordMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 name, 2 label, 4 timestamp, 8 ratio, 16 score.
     */
    private int bitField;
    private MessageList items = ArrayMessageList.EMPTY;
    private String label = "";
    private String name = "";
    private float ratio;
    private double score;
    private long timestamp;

    static {
        RecordMessage defaultInstance = new RecordMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens in the static initializer, so Adapter knows the default instance as
        // soon as the class loads.
        Adapter.registerDefaultInstance(RecordMessage.class, defaultInstance);
    }

    public static RecordMessageBuilder newBuilder() {
        // Builders start from the shared default instance.
        return (RecordMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the runtime's requests by operation code; unknown codes throw.
    @Override
    public final Object dynamicMethod(int operation) {
        // Codes are 1-based: operation 7 maps to case 6 and returns the parser, 4 gives a fresh
        // instance, 5 a builder and 6 the default instance.
        switch (operation - 1) {
            case 0: {
                return (byte) 1;
            }

            case 1: {
                throw null;
            }

            case 2: {
                Object[] newObjectInfoFields = {"", "", "", "", "", "", "", RecordMessage.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", newObjectInfoFields);
            }

            case 3: {
                return new RecordMessage();
            }

            case 4: {
                return new RecordMessageBuilder(DEFAULT_INSTANCE);
            }

            case 5: {
                return DEFAULT_INSTANCE;
            }

            case 6: {
                MessageParser instance = parser;
                if (instance == null) {
                    synchronized (RecordMessage.class) {
                        // The second read inside the lock stops two threads that both saw null
                        // from each creating a parser.
                        instance = parser;
                        if (instance == null) {
                            instance = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = instance;
                        }
                    }
                }
                return instance;
            }
        }

        throw null;
    }

    public final double getScore() {
        return this.score;
    }

    public final String getName() {
        return this.name;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final MessageList getItems() {
        return this.items;
    }

    public final boolean hasName() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasRatio() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasScore() {
        return (this.bitField & 16) != 0;
    }

    public final void addItems(RecordMessage item) {
        MessageList list = this.items;
        // The shared default list is read-only, so copy it before the first write.
        if (!((AbstractMessageList) list).isMutable) {
            list = ListUtils.mutableCopy(list);
            this.items = list;
        }
        list.add(item);
    }

    public final void addAllItems(ArrayList values) {
        MessageList list = this.items;
        // Same copy-on-first-write as addItems, so the shared empty list is never modified.
        if (!((AbstractMessageList) list).isMutable) {
            list = ListUtils.mutableCopy(list);
            this.items = list;
        }
        BaseAdapter.addAll(values, list);
    }

    public final void clearItems() {
        // Goes back to the shared empty list instead of clearing in place, so the next add makes a
        // copy again.
        this.items = ArrayMessageList.EMPTY;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void setName(String value) {
        // getClass rejects null with a NullPointerException before the presence bit is set, so a
        // null name is never stored.
        value.getClass();
        this.bitField |= 1;
        this.name = value;
    }

    public final void setLabel(String value) {
        // A null label is rejected the same way, with the bit left unchanged.
        value.getClass();
        this.bitField |= 2;
        this.label = value;
    }

    public final void clearLabel() {
        // -3 has every bit set except 2, so only the label bit clears; for example, 7 becomes 5.
        this.bitField &= -3;
        // Restores the default instance's label value.
        this.label = DEFAULT_INSTANCE.label;
    }

    public final void setTimestamp(long value) {
        this.bitField |= 4;
        this.timestamp = value;
    }

    public final void clearTimestamp() {
        // -5 clears only bit 4; for example, 31 becomes 27.
        this.bitField &= -5;
        this.timestamp = 0L;
    }

    public final void setScore(double value) {
        this.bitField |= 16;
        this.score = value;
    }

    public final void clearScore() {
        // -17 clears only bit 16, leaving the score's presence unset.
        this.bitField &= -17;
        this.score = 0.0d;
    }

    public final boolean hasLabel() {
        return (this.bitField & 2) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 4) != 0;
    }
}
