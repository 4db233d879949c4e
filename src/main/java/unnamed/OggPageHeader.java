package unnamed;

import java.io.EOFException;

/** An Ogg page header. */
public final class OggPageHeader {

  public int type;
  public long granulePosition;

  public int pageSegmentCount;
  public int headerSize;
  public int payloadSize;
  public final int[] laceValues;

  public final ScratchBuffer scratch;

  /**
   * Both buffers hold 255 entries because the segment count is a single unsigned byte.
   */
  public OggPageHeader() {
    laceValues = new int[255];
    scratch = new ScratchBuffer(255);
  }

  /**
   * Peeks an Ogg page header from the input and populates the fields.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @param quiet If true, do not raise exceptions when failing to read from the input.
   * @return {@code true} if the read and populate was successful; {@code false} if the end of the
   *     input was encountered while peeking length of the page.
   * @throws EOFException If peeking the header from the input fails and {@code quiet} is false.
   */
  public boolean populate(ExtractorInput input, boolean quiet)
      throws EOFException {
    // Reset in case that we return early.
    type = 0;
    // Cleared first, so every early false return leaves all fields at zero.
    granulePosition = 0;
    pageSegmentCount = 0;
    headerSize = 0;
    payloadSize = 0;

    // 27 bytes of fixed header
    scratch.reset(27);
    boolean success;
    try {
      success = input.peekFully(
          scratch.data, 0, 27, quiet);
    } catch (EOFException e) {
      if (quiet) {
        success = false;
      } else {
        throw e;
      }
    }

    // capture pattern "OggS"
    if (!success || scratch.readUnsignedInt() != 1332176723L) {
      return false;
    }

    // version
    if (scratch.readUnsignedByte() != 0x00) {
      if (!quiet) {
        Log2.error("unsupported bit stream revision");
      }
      return false;
    }

    // type
    type = scratch.readUnsignedByte();

    // granule position, little-endian
    byte[] data = scratch.data;
    int position = scratch.position;
    scratch.position = position + 8;
    // Assembled by hand in little-endian order. The 0xFFL mask keeps negative bytes from
    // sign-extending into the higher bits.
    granulePosition = (data[position] & 0xFFL)
        | (data[position + 1] & 0xFFL) << 8
        | (data[position + 2] & 0xFFL) << 16
        | (data[position + 3] & 0xFFL) << 24
        | (data[position + 4] & 0xFFL) << 32
        | (data[position + 5] & 0xFFL) << 40
        | (data[position + 6] & 0xFFL) << 48
        | (data[position + 7] & 0xFFL) << 56;

    // stream serial number
    scratch.readLittleEndianUnsignedInt();
    // page sequence number
    scratch.readLittleEndianUnsignedInt();
    // checksum
    scratch.readLittleEndianUnsignedInt();

    pageSegmentCount = scratch.readUnsignedByte();

    // The fixed 27 bytes plus one lacing byte per segment, so 3 segments give 30.
    headerSize = 27 + pageSegmentCount;

    scratch.reset(pageSegmentCount);

    if (!input.peekFully(scratch.data, 0, pageSegmentCount, quiet)) {
      return false;
    }

    payloadSize = 0;

    // The payload is the sum of the lacing values. For example, 255, 255 and 10 give 520. The
    // maximum is 255 × 255 = 65025.
    for (int i = 0; i < pageSegmentCount; ++i) {
      laceValues[i] = scratch.readUnsignedByte();
      payloadSize += laceValues[i];
    }

    return true;
  }

  /**
   * Skips to the position of a header, i.e. the "OggS" capture pattern.
   *
   * @return {@code true} if skipping succeeded; {@code false} if end of the input was encountered
   *     before reading {@code limit}.
   */
  public boolean skipToPageHeader(ExtractorInput input, long limit) {
    // The search starts with no outstanding peek, so the read and peek positions must be equal.
    Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
    scratch.reset(4);

    // A limit of -1 means unbounded. Otherwise a match needs all four pattern bytes to fit before
    // the limit.
    while (limit == -1 || (input.getPosition() + 4 < limit)) {
      boolean peeked = false;
      try {
        peeked = input.peekFully(scratch.data, 0, 4, true);
      } catch (EOFException e) {
        // End of input stops the search.
      }
      if (!peeked) {
        break;
      }
      scratch.setPosition(0);
      if (scratch.readUnsignedInt() == 1332176723L) {
        // On success the input sits at the start of the pattern.
        input.resetPeekPosition();
        return true;
      }

      // Advance one byte before looking for the pattern again.
      input.skipFully(1);
    }

    // On failure, bytes are consumed up to the limit or the end of input.
    while ((limit == -1 || input.getPosition() < limit)) {
      if (input.skipByte() == -1) {
        break;
      }
    }

    return false;
  }

}
