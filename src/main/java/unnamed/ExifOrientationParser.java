/*
 * Implements Glide's ImageHeaderParser only for orientation: both getOrientation overloads read
 * the EXIF Orientation tag through ExifReader, while type detection always answers UNKNOWN and the
 * MPF checks always answer false.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser
{
    public ExifOrientationParser() {
    }

    @Override
    public ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser$ImageType getType(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ImageOptions imageOptions) throws IOException {
        // Wraps the buffer as a stream so both overloads share one parsing path.
        return getOrientation(new ByteBufferStream(byteBuffer), imageOptions);
    }

    @Override
    public int getOrientation(InputStream inputStream, ImageOptions imageOptions) throws IOException {
        ExifReader exifReader = new ExifReader(inputStream);
        // 1 stays the result when the tag is missing or its value does not parse as a number.
        int orientation = 1;
        ExifTag tag = exifReader.getTag("Orientation");
        if (tag != null) {
            try {
                // The value is read with the byte order ExifReader found in the data.
                orientation = tag.getIntValue(exifReader.byteOrder);
            } catch (NumberFormatException ignored) {}
        }
        // An orientation of 0 is reported as -1
        if (orientation == 0) {
            orientation = -1;
        }
        return orientation;
    }

    @Override
    public boolean hasJpegMpf(ByteBuffer byteBuffer, ImageOptions imageOptions) {
        return false;
    }

    @Override
    public boolean hasJpegMpf(InputStream inputStream, ImageOptions imageOptions) {
        return false;
    }
}
