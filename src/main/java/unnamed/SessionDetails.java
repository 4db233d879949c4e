/*
 * Immutable record of one session: its id, the first session's id, its index and its start time in
 * microseconds. The four-argument constructor is for direct use. The other takes a bitmask of the
 * fields a decoder saw and rejects incomplete input. equals, hashCode and toString all use the
 * four fields.
 */
package unnamed;

public final class SessionDetails {
   public final String sessionId;
   public final String firstSessionId;
   public final int sessionIndex;
   public final long sessionStartTimestampUs;
   public static final SessionDetailsCompanion Companion = new SessionDetailsCompanion();

   public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
      this.sessionId = sessionId;
      this.firstSessionId = firstSessionId;
      this.sessionIndex = sessionIndex;
      this.sessionStartTimestampUs = sessionStartTimestampUs;
   }

   /**
    * Each of the four fields has one bit in seenFields, and 15 sets bits 0 to 3. For example, 7
    * gives 7 & 15 = 7, which differs from 15, so the missing field is reported.
    */
   public SessionDetails(int seenFields, String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
      // all four fields must be present
      if (15 != (seenFields & 15)) {
         SerializationHelper.throwMissingFields(seenFields, 15, SessionDetailsSerializer.INSTANCE.getDescriptor());
         // Reached only if the helper returns; throwing here stops the fields from being set from
         // incomplete data.
         throw null;
      }

      this.sessionId = sessionId;
      this.firstSessionId = firstSessionId;
      this.sessionIndex = sessionIndex;
      this.sessionStartTimestampUs = sessionStartTimestampUs;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionDetails)) {
         return false;
      } else {
         SessionDetails details = (SessionDetails)other;
         if (!Intrinsics.areEqual(this.sessionId, details.sessionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.firstSessionId, details.firstSessionId)) {
            return false;
         } else if (this.sessionIndex != details.sessionIndex) {
            return false;
         } else {
            return this.sessionStartTimestampUs == details.sessionStartTimestampUs;
         }
      }
   }

   @Override
   public int hashCode() {
      // Fields are mixed in order with factor 31. The timestamp is folded to an int by XORing its
      // high and low 32 bits, the same fold Long.hashCode uses.
      int result = this.sessionId.hashCode() * 31;
      int combined = (MiscUtils.addHash(this.firstSessionId, result, 31) + this.sessionIndex) * 31;
      long timestamp = this.sessionStartTimestampUs;
      return combined + (int)(timestamp ^ timestamp >>> 32);
   }

   @Override
   public String toString() {
      return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ')';
   }
}
