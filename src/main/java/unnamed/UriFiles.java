/*
 * Copies a content Uri's data to a named file in the app cache, so code that needs a real File,
 * such as a multipart upload, can send it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A picked content Uri as a file that a multipart body can send.
 */
public final class UriFiles {

    /**
     * Copies the content to the cache directory under its display name (or the Uri's last
     * segment) and returns the copy.
     */
    public static File fileFromUri(Context context, Uri uri) throws IOException {
        String name = null;
        // The name query is optional. A RuntimeException from the provider is logged and the Uri's
        // last segment is used instead.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (name == null || name.isEmpty()) name = uri.getLastPathSegment();
        // Final fallback when neither the provider nor the Uri gives a name.
        if (name == null || name.isEmpty()) name = "photo.jpg";
        // getName keeps only the last path part, so a name with slashes still lands directly in
        // the cache directory. A file with the same name there is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null. That is turned into an IOException so callers
            // handle it like any other failed read.
            if (in == null) throw new IOException("No content for " + uri);
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte blocks until read returns -1. Both streams are closed by the try
            // block, even when a read or write fails.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
