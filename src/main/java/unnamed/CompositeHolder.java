package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import ir.zenvovia.dl.ActiveDeviceActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.LoginSMSActivity;
import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.home_content.Video;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.HomeContentApi;
import ir.zenvovia.dl.network.apis.LoginApi;
import ir.zenvovia.dl.network.model.ResponseStatus;
import ir.zenvovia.dl.network.model.User;
import ir.zenvovia.dl.utils.MyAppClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Multi-purpose holder of two values whose behaviour is selected by {@code kind}.
 */
public final class CompositeHolder implements CallListener, CallStream, Callback, ResultObserver, StackTraceTrimmer,
        TimestampSearcher, ChunkReader {
    /**
     * What first and second hold depends on kind. Each method casts them to the types its kind
     * stores, so calling a method meant for another kind throws ClassCastException.
     */
    public Object first;
    public Object second;
    public final int kind;

    /**
     * Kinds 17 and 18 get paired atomic counters, kind 27 leaves both fields null, and any other
     * kind gets an AtomicReference with a KeyedArrayMap.
     */
    public CompositeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
            case 18:
                this.first = new AtomicLong();
                this.second = new AtomicLong();
                return;
            case 27:
                return;
            default:
                this.first = new AtomicReference();
                this.second = new KeyedArrayMap();
                return;
        }
    }

    /**
     * Coefficients run from the highest degree at index 0 down to the constant at the end, so
     * degree i is read from the back. Example: {3, 0, 5} is 3x^2 + 5, coefficientAt(0) = 5 and
     * coefficientAt(2) = 3. An i above the degree throws ArrayIndexOutOfBoundsException.
     */
    public final int coefficientAt(int degree) {
        int[] coefficients = (int[]) this.second;
        return coefficients[coefficients.length - 1 - degree];
    }

    public final synchronized ArrayList findByClass(Class entryClass) {
        return ((SharedRegistry) this.first).entriesFor(entryClass);
    }

    @Override
    public final void halt() {
        ((CallStream) this.first).halt();
    }

    @Override
    public final void resume() {
        ((CallStream) this.first).resume();
    }

    /**
     * Resolves the installation file once. The outer check avoids taking the lock after the first
     * call. The no-backup directory is preferred, and a file found only in the files directory is
     * moved there.
     */
    public final File getInstallationFile() {
        if (((File) this.first) == null) {
            synchronized (this) {
                if (((File) this.first) == null) {
                    // The persistence key is part of the name, so each AppInstance keeps its own
                    // file.
                    String fileName = "PersistedInstallation." + ((AppInstance) this.second).getPersistenceKey() + ".json";
                    AppInstance app = (AppInstance) this.second;
                    app.ensureActive();
                    File noBackupFilesDir = app.context.getNoBackupFilesDir();
                    File noBackupFile = new File(noBackupFilesDir, fileName);
                    // first is set before the existence checks, so later calls return the
                    // no-backup path even when the move below fails. Only the failing call gets
                    // the old file.
                    this.first = noBackupFile;
                    if (noBackupFile.exists()) {
                        return (File) this.first;
                    }
                    AppInstance backupApp = (AppInstance) this.second;
                    backupApp.ensureActive();
                    File backupFile = new File(backupApp.context.getFilesDir(), fileName);
                    if (backupFile.exists() && !backupFile.renameTo((File) this.first)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return backupFile;
                    }
                }
            }
        }
        return (File) this.first;
    }

    @Override
    public final void bind(CallStatus status) {
        ((CallStream) this.first).bind(status);
    }

    /**
     * Example: {3, 0, 5} has degree 2. The zero polynomial {0} has degree 0.
     */
    public final int getDegree() {
        return ((int[]) this.second).length - 1;
    }

    /**
     * A missing key reads as 0.
     */
    public final int getIntPref(String key) {
        return ((SharedPreferences) this.first).getInt(key, 0);
    }

    /**
     * Returns "" rather than null for a missing key, so callers cannot tell it apart from a stored
     * empty string.
     */
    public final String getStringPref(String key) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.first;
        return sharedPreferences.contains(key) ? sharedPreferences.getString(key, null) : "";
    }

    /**
     * Adding a header replaces every existing entry with the same name, compared
     * case-insensitively. On the first invalid input it reports through Errors.illegalArgument and
     * returns without changing the list.
     */
    public final void addHeader(String name, String value) {
        ArrayList namesAndValues = ((HeadersBuilder) this.second).namesAndValues;
        if (name.isEmpty()) {
            Errors.illegalArgument("name is empty");
            return;
        }
        int nameLength = name.length();
        for (int i = 0; i < nameLength; i++) {
            char nameChar = name.charAt(i);
            // Allows only 0x20 to 0x7E, so control characters including tab, DEL and all non-ASCII
            // characters are rejected.
            if (nameChar <= 31 || nameChar >= 127) {
                Errors.illegalArgument(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(nameChar), Integer.valueOf(i), name));
                return;
            }
        }
        if (value == null) {
            Errors.illegalArgument("value == null");
            return;
        }
        int valueLength = value.length();
        for (int j = 0; j < valueLength; j++) {
            char valueChar = value.charAt(j);
            if (valueChar <= 31 || valueChar >= 127) {
                Errors.illegalArgument(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(valueChar), Integer.valueOf(j), value));
                return;
            }
        }
        // namesAndValues is a flat list of alternating name and value. A match removes both
        // entries, and index steps back by 2 so the pair shifted into that slot is also checked.
        // Example: [A, 1, a, 2, B, 3] plus "a" leaves [B, 3] before the new pair is appended.
        int index = 0;
        while (index < namesAndValues.size()) {
            if (name.equalsIgnoreCase((String) namesAndValues.get(index))) {
                namesAndValues.remove(index);
                namesAndValues.remove(index);
                index -= 2;
            }
            index += 2;
        }
        namesAndValues.add(name);
        // The value is trimmed only after validation, so surrounding spaces pass the check and are
        // then dropped.
        namesAndValues.add(value.trim());
    }

    /**
     * The JSON is written to a temp file and renamed over the target, so the target is only
     * replaced after the whole payload is written. IO and JSON errors are swallowed, and the
     * previous file stays in place.
     */
    public final void saveInstallation(InstallationEntry entry) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.fid);
            // Status is stored as the numeric code from statusCode. readInstallation maps it back
            // through statusValues(5), so the two must stay in step.
            json.put("Status", Outlines.statusCode(entry.registrationStatus));
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) this.second;
            app.ensureActive();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                fileOutputStream.write(json.toString().getBytes("UTF-8"));
            } finally {
                fileOutputStream.close();
            }
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (IOException | JSONException unused) {
        }
    }

    /**
     * Checking only index 0 is enough because the constructor strips leading zeros, so {0} is the
     * only array whose first coefficient is 0.
     */
    public final boolean isZero() {
        return ((int[]) this.second)[0] == 0;
    }

    /**
     * Scaling by 0 returns the shared field.zero and scaling by 1 returns this unchanged.
     * Otherwise a new holder is built, so no holder is ever changed in place.
     */
    public final CompositeHolder scale(int factor) {
        int[] coefficients = (int[]) this.second;
        ModulusField field = (ModulusField) this.first;
        if (factor == 0) {
            return field.zero;
        }
        if (factor == 1) {
            return this;
        }
        int length = coefficients.length;
        int[] scaled = new int[length];
        for (int i = 0; i < length; i++) {
            scaled[i] = field.multiply(coefficients[i], factor);
        }
        return new CompositeHolder(field, scaled);
    }

    /**
     * The arrays are aligned at the constant term, the end of each array, and the longer one's
     * high-order coefficients are copied unchanged. Example: {1, 2, 3} + {4, 5} gives {1, add(2,
     * 4), add(3, 5)}. The field check runs first. On a mismatch this returns null after
     * Errors.illegalArgument.
     */
    public final CompositeHolder add(CompositeHolder other) {
        ModulusField field = (ModulusField) this.first;
        if (!field.equals((ModulusField) other.first)) {
            Errors.illegalArgument("ModulusPolys do not have same ModulusGF field");
            return null;
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] longer = (int[]) this.second;
        int[] shorter = (int[]) other.second;
        // After this swap longer is at least as long as shorter, which the offset arithmetic below
        // needs.
        if (longer.length <= shorter.length) {
            int[] swap = shorter;
            shorter = longer;
            longer = swap;
        }
        int[] sum = new int[longer.length];
        int offset = longer.length - shorter.length;
        System.arraycopy(longer, 0, sum, 0, offset);
        for (int i = offset; i < longer.length; i++) {
            sum[i] = field.add(shorter[i - offset], longer[i]);
        }
        // Going through the constructor strips any leading zeros left when top coefficients
        // cancel.
        return new CompositeHolder(field, sum);
    }

    @Override
    public final void advance(int n) {
        ((CallStream) this.first).advance(n);
    }

    @Override
    public final void attach(StreamAttachment attachment) {
        ((CallStream) this.first).attach(attachment);
    }

    /**
     * The kind-1 wrapper keeps this holder in its second field, so its onClosed can reach this
     * holder's TracerHolder and count the outcome.
     */
    @Override
    public final void open(CallListener holder) {
        ((Counter) ((TracerHolder) this.second).tracer.startedCounter).increment();
        System.currentTimeMillis();
        CompositeHolder countingListener = new CompositeHolder(this, 1, holder);
        ((CallStream) this.first).open(countingListener);
    }

    @Override
    public final void configure(StreamConfig config) {
        ((CallListener) this.first).configure(config);
    }

    @Override
    public final void flush() {
        ((CallStream) this.first).flush();
    }

    @Override
    public final void prepare() {
        ((CallListener) this.first).prepare();
    }

    @Override
    public final boolean isReady() {
        return ((CallStream) this.first).isReady();
    }

    @Override
    public final void register(CallMetadata holder) {
        ((CallListener) this.first).register(holder);
    }

    @Override
    public final void onClosed(CallStatus status, CloseProgress progress, CallMetadata metadata) {
        // Reaches the tracer through the outer holder that open() stored in second.
        SharedRegistry tracer = ((TracerHolder) ((CompositeHolder) this.second).second).tracer;
        // The counter is updated before delegating, so the outcome is counted even if the delegate
        // throws.
        if (status.isOk()) {
            ((Counter) tracer.succeededCounter).increment();
        } else {
            ((Counter) tracer.failedCounter).increment();
        }
        ((CallListener) this.first).onClosed(status, progress, metadata);
    }

    @Override
    public final void request() {
        ((CallStream) this.first).request();
    }

    @Override
    public final void setLimit(int n) {
        ((CallStream) this.first).setLimit(n);
    }

    @Override
    public final void setOptions(StreamOptions options) {
        ((CallStream) this.first).setOptions(options);
    }

    /**
     * This is a plain convolution with result length len1 + len2 - 1. Because both arrays are
     * highest-first, index i + j is the right slot for the product term. Example: {1, 1} * {1, 1}
     * gives {1, add(1, 1), 1}. Multiplying by zero returns the shared field.zero rather than a new
     * holder.
     */
    public final CompositeHolder multiply(CompositeHolder other) {
        ModulusField field = (ModulusField) this.first;
        if (!field.equals((ModulusField) other.first)) {
            Errors.illegalArgument("ModulusPolys do not have same ModulusGF field");
            return null;
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] coefficients = (int[]) this.second;
        int length = coefficients.length;
        int[] otherCoefficients = (int[]) other.second;
        int otherLength = otherCoefficients.length;
        int[] product = new int[(length + otherLength) - 1];
        for (int i = 0; i < length; i++) {
            int coefficient = coefficients[i];
            for (int j = 0; j < otherLength; j++) {
                int slot = i + j;
                product[slot] = field.add(product[slot], field.multiply(coefficient, otherCoefficients[j]));
            }
        }
        return new CompositeHolder(field, product);
    }

    /**
     * Locks on the map itself, so any other code guarding this map must use the same monitor.
     */
    public final void putCache(Class modelClass, Class resourceClass, Class transcodeClass, List list) {
        synchronized (((KeyedArrayMap) this.second)) {
            ((KeyedArrayMap) this.second).put(new ClassTripleKey(modelClass, resourceClass, transcodeClass), list);
        }
    }

    /**
     * A missing file or any IO or JSON error gives an empty object, so every field falls back to
     * its default: null, 0 or 0L. The file is read in chunks of 16384 bytes.
     */
    public final InstallationEntry readInstallation() {
        JSONObject json;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try {
            try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 16384);
                    if (read < 0) {
                        // ByteArrayOutputStream.toString() uses the platform default charset,
                        // which is UTF-8 on Android and matches what saveInstallation writes.
                        json = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException unused) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int statusCode = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int initialState = InstallationEntry.INITIAL_STATE;
        byte flags = (byte) ((byte) (0 | 2) | 1);
        int registrationStatus = Outlines.statusValues(5)[statusCode];
        if (registrationStatus == 0) {
            Errors.nullPointer("Null registrationStatus");
            return null;
        }
        byte setFlags = (byte) ((byte) (flags | 2) | 1);
        if (setFlags != 3 || registrationStatus == 0) {
            StringBuilder missing = new StringBuilder();
            if (registrationStatus == 0) {
                missing.append(" registrationStatus");
            }
            if ((setFlags & 1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            Errors.illegalState(Outlines.prefixWith(missing, "Missing required properties:"));
            return null;
        }
        // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse of the
        // order the values were read above.
        return new InstallationEntry(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
    }

    /**
     * second is a one-element cursor into the byte array in first. The cursor advances only after
     * a successful read, and the source is closed either way.
     */
    @Override
    public final void readInto(ReadableSource source, int length) throws IOException {
        int[] cursor = (int[]) this.second;
        try {
            source.read((byte[]) this.first, cursor[0], length);
            cursor[0] = cursor[0] + length;
        } finally {
            source.close();
        }
    }

    /**
     * Commits only when the key exists, which avoids a synchronous write for absent keys.
     */
    public final void removePref(String key) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
        if (((SharedPreferences) this.first).contains(key)) {
            editor.remove(key);
            editor.commit();
        }
    }

    @Override
    public final void resetBuffer() {
        ScratchBuffer scratchBuffer = (ScratchBuffer) this.second;
        byte[] empty = ByteArrays.EMPTY;
        scratchBuffer.setData(empty.length, empty);
    }

    public final void putIntPref(int value, String key) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
        editor.putInt(key, value);
        editor.commit();
    }

    public final void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Negates each coefficient of the argument and then adds. There is no shortcut when this is
     * zero; that case goes through add, which returns the negated argument.
     */
    public final CompositeHolder subtract(CompositeHolder other) {
        if (!((ModulusField) this.first).equals((ModulusField) other.first)) {
            Errors.illegalArgument("ModulusPolys do not have same ModulusGF field");
            return null;
        }
        if (other.isZero()) {
            return this;
        }
        int[] otherCoefficients = (int[]) other.second;
        int length = otherCoefficients.length;
        int[] negated = new int[length];
        int i = 0;
        while (true) {
            ModulusField field = (ModulusField) other.first;
            if (i >= length) {
                return add(new CompositeHolder(field, negated));
            }
            // The "% 929" keeps 0 at 0 instead of producing 929. Example: (929 - 0) % 929 = 0, and
            // 5 becomes 924.
            int coefficient = otherCoefficients[i];
            // Negation in the field of integers modulo 929.
            negated[i] = (929 - coefficient) % 929;
            i++;
        }
    }

    @Override
    public final void finish() {
        switch (this.kind) {
            case 7:
                ((ResultObserver) this.first).finish();
                return;
            default:
                ((ResultObserver) this.first).finish();
                return;
        }
    }

    @Override
    public final void dispatch(DisposableHandle params) {
        switch (this.kind) {
            case 7:
                DisposableRefs.setOnce((DisposableRef) this.second, params);
                return;
            default:
                DisposableRefs.setOnce((DisposableRef) this.second, params);
                return;
        }
    }

    @Override
    public final void consume(Object item) {
        switch (this.kind) {
            case 7:
                ((ResultObserver) this.first).consume(item);
                return;
            default:
                ((ResultObserver) this.first).consume(item);
                return;
        }
    }

    /**
     * Scans up to 20000 bytes ahead for pack headers (0x1BA) and compares their clock
     * references with the target timestamp.
     */
    @Override
    public final SeekResult seek(SeekInput seekInput, long targetTimestamp) {
        // Offsets found below are relative to the peeked window, so position is added back to
        // every returned offset.
        long position = seekInput.getPosition();
        // The window never exceeds 20000 bytes, so the cast to int cannot overflow.
        int windowLength = (int) Math.min(20000L, seekInput.getLength() - position);
        ScratchBuffer scratchBuffer = (ScratchBuffer) this.second;
        scratchBuffer.reset(windowLength);
        seekInput.peekFully(scratchBuffer.data, 0, windowLength);
        int lastPackEnd = -1;
        int lastTimestampPosition = -1;
        // Long.MIN_VALUE + 1 serves as "no timestamp" both for readScrValue results and for
        // lastTimestamp.
        long lastTimestamp = -9223372036854775807L;
        while (scratchBuffer.bytesLeft() >= 4) {
            byte[] packBytes = scratchBuffer.data;
            // Without a pack header at this byte the scan moves on one byte at a time until it
            // syncs.
            if (ByteUtil.peekIntAt(scratchBuffer.position, packBytes) != 442) {
                scratchBuffer.skipBytes(1);
                continue;
            }
            scratchBuffer.skipBytes(4);
            long scr = ScrReader.readScrValue(scratchBuffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampConverter) this.first).adjust(scr);
                // If the very first timestamp is already past the target, the window start and
                // that timestamp are returned. Otherwise the offset of the last pack at or before
                // the target is returned.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new SeekResult(-1, timestamp, position);
                    }
                    return new SeekResult(0, -9223372036854775807L, position + lastTimestampPosition);
                }
                lastTimestamp = timestamp;
                lastTimestampPosition = scratchBuffer.position;
                // Stops early when the last timestamp is within 100000 of the target. Example:
                // with target 500000, a timestamp of 420000 gives 520000 > 500000, so the scan
                // returns.
                if (100000L + lastTimestamp > targetTimestamp) {
                    return new SeekResult(0, -9223372036854775807L, position + lastTimestampPosition);
                }
            }
            // Skips the rest of this pack. After 9 bytes, the low 3 bits of the next byte give a
            // stuffing length. An optional 443 block follows, with a 16-bit length. Then each
            // packet whose top 24 bits equal 0x000001 is skipped by its 16-bit length, stopping at
            // the next 442 or 441. Any truncation jumps to the limit, which ends the outer loop.
            int limit = scratchBuffer.limit;
            skipPack:
            {
                if (scratchBuffer.bytesLeft() < 10) {
                    scratchBuffer.setPosition(limit);
                } else {
                    scratchBuffer.skipBytes(9);
                    int stuffingLength = scratchBuffer.readUnsignedByte() & 7;
                    if (scratchBuffer.bytesLeft() < stuffingLength) {
                        scratchBuffer.setPosition(limit);
                    } else {
                        scratchBuffer.skipBytes(stuffingLength);
                        if (scratchBuffer.bytesLeft() >= 4) {
                            byte[] headerBytes = scratchBuffer.data;
                            if (ByteUtil.peekIntAt(scratchBuffer.position, headerBytes) == 443) {
                                scratchBuffer.skipBytes(4);
                                int headerLength = scratchBuffer.readUnsignedShort();
                                if (scratchBuffer.bytesLeft() < headerLength) {
                                    scratchBuffer.setPosition(limit);
                                    break skipPack;
                                }
                                scratchBuffer.skipBytes(headerLength);
                            }
                            while (scratchBuffer.bytesLeft() >= 4) {
                                byte[] packetBytes = scratchBuffer.data;
                                int startCode = ByteUtil.peekIntAt(scratchBuffer.position, packetBytes);
                                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                    break;
                                }
                                scratchBuffer.skipBytes(4);
                                if (scratchBuffer.bytesLeft() < 2) {
                                    scratchBuffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = scratchBuffer.readUnsignedShort();
                                // Clamping to limit means an overlong length ends the scan instead
                                // of reading past the window.
                                scratchBuffer.setPosition(Math.min(scratchBuffer.limit, scratchBuffer.position + packetLength));
                            }
                        } else {
                            scratchBuffer.setPosition(limit);
                        }
                    }
                }
            }
            lastPackEnd = scratchBuffer.position;
        }
        if (lastTimestamp != -9223372036854775807L) {
            // Every timestamp found was at or before the target without coming within 100000 of
            // it. The last one is reported with the offset after the last skipped pack, so the
            // caller continues past this window.
            return new SeekResult(-2, lastTimestamp, position + lastPackEnd);
        }
        return SeekResult.NO_RESULT;
    }

    /**
     * Arrays of 1024 entries or fewer pass through untouched. Only trimmers[0] is consulted, so
     * the array given to the constructor must not be empty. Anything still over 1024 goes to the
     * FallbackHandler in second.
     */
    @Override
    public final StackTraceElement[] trim(StackTraceElement[] trace) {
        if (trace.length <= 1024) {
            return trace;
        }
        StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.first;
        StackTraceElement[] trimmed = trace;
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer trimmer = trimmers[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trim(trace);
        }
        if (trimmed.length > 1024) {
            return ((FallbackHandler) this.second).trim(trimmed);
        }
        return trimmed;
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 7:
                ((ResultObserver) this.first).onError(error);
                return;
            default:
                ((ResultObserver) this.first).onError(error);
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (this.kind) {
            case 4:
                ItemMovieActivity itemMovieActivity = (ItemMovieActivity) this.second;
                itemMovieActivity.isLoading = false;
                itemMovieActivity.progressBar.setVisibility(View.GONE);
                itemMovieActivity.swipeRefresh.setRefreshing(false);
                // Only a failure on the first page shows the empty view. Earlier pages stay on
                // screen.
                if (itemMovieActivity.page == 1) {
                    itemMovieActivity.noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 5:
                LoginSMSActivity loginSMSActivity = (LoginSMSActivity) this.second;
                loginSMSActivity.progressDialog.cancel();
                LayoutInflater layoutInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String message = loginSMSActivity.getString(R.string.messageError);
                Toast toast = new Toast(loginSMSActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                ((TextView) toastView.findViewById(R.id.message)).setText(message);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                toast.setView(toastView);
                toast.show();
                // Submit is re-enabled so the user can retry.
                loginSMSActivity.submitButton.setClickable(true);
                return;
            default:
                error.printStackTrace();
                ProfileActivity profileActivity = (ProfileActivity) this.second;
                LayoutInflater profileInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast profileToast = new Toast(profileActivity);
                profileToast.setDuration(Toast.LENGTH_LONG);
                View profileToastView = profileInflater.inflate(R.layout.custom_toast, null);
                ((TextView) profileToastView.findViewById(R.id.message)).setText("مشکلی پیش آمد");
                ((ImageView) profileToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) profileToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                profileToast.setView(profileToastView);
                profileToast.show();
                ((AlertDialog) this.first).dismiss();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 4:
                int code = response.code();
                ItemMovieActivity itemMovieActivity = (ItemMovieActivity) this.second;
                if (code == 200) {
                    itemMovieActivity.isLoading = false;
                    itemMovieActivity.progressBar.setVisibility(View.GONE);
                    itemMovieActivity.swipeRefresh.setRefreshing(false);
                    // An empty page marks the last page, so paging stops.
                    if (((List) response.body()).size() == 0) {
                        itemMovieActivity.hasLoaded = true;
                    }
                    // The empty view is shown only when the first page is empty. Later empty pages
                    // leave the items already loaded visible.
                    if (((List) response.body()).size() == 0 && itemMovieActivity.page == 1) {
                        itemMovieActivity.noInternetLayout.setVisibility(View.VISIBLE);
                    } else {
                        itemMovieActivity.noInternetLayout.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        Video video = (Video) ((List) response.body()).get(i);
                        CommonModels commonModel = new CommonModels();
                        commonModel.setImageUrl(video.getThumbnailUrl());
                        commonModel.setTitle(video.getTitle());
                        commonModel.setimdb(video.getimdbrating());
                        commonModel.setQuality(video.getimdbrating());
                        commonModel.setReleaseDate(video.getRelease());
                        commonModel.setisPersian(video.getisPersian());
                        // When first is "series" every item becomes "tvseries", whatever its own
                        // flag says.
                        if (((String) this.first).equalsIgnoreCase("series")) {
                            commonModel.setVideoType("tvseries");
                        } else if (video.getIsTvseries().equals("1")) {
                            commonModel.setVideoType("tvseries");
                        } else {
                            commonModel.setVideoType("movie");
                        }
                        commonModel.setId(video.getVideosId());
                        itemMovieActivity.items.add(commonModel);
                    }
                    itemMovieActivity.adapter.notifyDataSetChanged();
                    if (itemMovieActivity.page == 1) {
                        itemMovieActivity.recyclerView.setVisibility(View.VISIBLE);
                        itemMovieActivity.recyclerView.startLayoutAnimation();
                    }
                } else {
                    itemMovieActivity.isLoading = false;
                    itemMovieActivity.progressBar.setVisibility(View.GONE);
                    itemMovieActivity.swipeRefresh.setRefreshing(false);
                    if (itemMovieActivity.page == 1) {
                        itemMovieActivity.noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }
                itemMovieActivity.swipeRefresh.setVisibility(View.VISIBLE);
                if (itemMovieActivity.emptyLayout.getVisibility() == 0) {
                    itemMovieActivity.emptyLayout.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorCallback(12, this));
                    return;
                }
                return;
            case 5:
                LoginSMSActivity loginSMSActivity = (LoginSMSActivity) this.second;
                if (response.code() == 200) {
                    if (!((User) response.body()).getStatus().equalsIgnoreCase("success")) {
                        if (((User) response.body()).getData().equals("code_is_expired")) {
                            LayoutInflater layoutInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            Toast toast = new Toast(loginSMSActivity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                            ((TextView) toastView.findViewById(R.id.message)).setText("کد منقضی شده است.");
                            ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                            ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                            toast.setView(toastView);
                            toast.show();
                        } else if (((User) response.body()).getData().equals("code_is_invalid")) {
                            LayoutInflater layoutInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            Toast toast = new Toast(loginSMSActivity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                            ((TextView) toastView.findViewById(R.id.message)).setText("کد اشتباه است.");
                            ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                            ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                            toast.setView(toastView);
                            toast.show();
                        } else {
                            LayoutInflater layoutInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            String data = ((User) response.body()).getData();
                            Toast toast = new Toast(loginSMSActivity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                            ((TextView) toastView.findViewById(R.id.message)).setText(data);
                            ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                            ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                            toast.setView(toastView);
                            toast.show();
                        }
                        loginSMSActivity.progressDialog.dismiss();
                        loginSMSActivity.submitButton.setClickable(true);
                        return;
                    }
                    // Any success value other than these two sends the user to
                    // ActiveDeviceActivity after the login details are saved.
                    if (!((User) response.body()).getData().equals("user_device_is_ok") && !((User) response.body()).getData().equals("user_is_new")) {
                        SharedPreferences.Editor editor = MyAppClass.instance.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
                        editor.putString("EMAIL_LOGIN", (String) this.first);
                        editor.commit();
                        editor.putString("PASS_LOGIN", ((User) response.body()).getName());
                        editor.commit();
                        editor.putString("LOGIN_METOD", "sms");
                        editor.commit();
                        Intent intent = new Intent(loginSMSActivity, ActiveDeviceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("from", "login");
                        intent.putExtra("user_id", ((User) response.body()).getUserId());
                        loginSMSActivity.startActivity(intent);
                        loginSMSActivity.finish();
                        return;
                    }
                    String phone = (String) this.first;
                    String name = ((User) response.body()).getName();
                    String savedValue = LoginSMSActivity.lastSmsStatus;
                    String androidId = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                    View currentFocus = loginSMSActivity.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) loginSMSActivity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    // Submit stays disabled until the NotificationParams callback handles the
                    // login-status reply.
                    loginSMSActivity.submitButton.setClickable(false);
                    RetrofitClient.getRetrofitInstance().create(LoginApi.class).postLoginStatus_phone("YOUR_API_KEY", phone, name, androidId, "plus", "android", loginSMSActivity.deviceName()).enqueue(new NotificationParams(15, loginSMSActivity));
                    return;
                }
                loginSMSActivity.progressDialog.cancel();
                LayoutInflater smsErrorInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String smsErrorMessage = loginSMSActivity.getString(R.string.messageError);
                Toast smsErrorToast = new Toast(loginSMSActivity);
                smsErrorToast.setDuration(Toast.LENGTH_LONG);
                View smsErrorToastView = smsErrorInflater.inflate(R.layout.custom_toast, null);
                ((TextView) smsErrorToastView.findViewById(R.id.message)).setText(smsErrorMessage);
                ((ImageView) smsErrorToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) smsErrorToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                smsErrorToast.setView(smsErrorToastView);
                smsErrorToast.show();
                loginSMSActivity.submitButton.setClickable(true);
                return;
            default:
                Dialog dialog = (AlertDialog) this.first;
                ProfileActivity profileActivity = (ProfileActivity) this.second;
                if (response.code() == 200) {
                    ResponseStatus responseStatus = (ResponseStatus) response.body();
                    if (responseStatus.getStatus().equalsIgnoreCase("success")) {
                        // The user id is read before the keys are removed because it is sent with
                        // setlog_ot_user below.
                        CompositeHolder prefs = new CompositeHolder(profileActivity.getApplicationContext(), 21);
                        String userId = prefs.getStringPref("USER_COLUMN_USER_ID");
                        prefs.removePref("USER_COLUMN_NAME");
                        prefs.removePref("USER_COLUMN_EMAIL");
                        prefs.removePref("USER_COLUMN_STATUS");
                        prefs.removePref("USER_COLUMN_PROFILE_IMAGE_URL");
                        prefs.removePref("USER_COLUMN_USER_ID");
                        prefs.removePref("SUBS_COLUMN_EXPIRE_TIME_ST");
                        SharedPreferences.Editor prefsEditor = (SharedPreferences.Editor) prefs.second;
                        prefsEditor.putBoolean("LOGGED", false);
                        prefsEditor.commit();
                        SharedPreferences.Editor loginStatusEditor = profileActivity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
                        loginStatusEditor.putBoolean("login_status", false);
                        loginStatusEditor.apply();
                        loginStatusEditor.commit();
                        String androidId = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                        RetrofitClient.getRetrofitInstance().create(HomeContentApi.class).setlog_ot_user("YOUR_API_KEY", userId, androidId).enqueue(new FallbackHandler(7));
                        LayoutInflater logoutInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String logoutMessage = responseStatus.getData();
                        Toast logoutToast = new Toast(profileActivity);
                        logoutToast.setDuration(Toast.LENGTH_LONG);
                        View logoutToastView = logoutInflater.inflate(R.layout.custom_toast, null);
                        ((TextView) logoutToastView.findViewById(R.id.message)).setText(logoutMessage);
                        ((ImageView) logoutToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast);
                        ((CardView) logoutToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccentLogin));
                        logoutToast.setView(logoutToastView);
                        logoutToast.show();
                        SharedPreferences sharedPreferences = profileActivity.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                        sharedPreferences.edit();
                        // Goes to LoginActivity when login is mandatory and to MainActivity
                        // otherwise. finishAffinity then closes the remaining activities of this
                        // task.
                        if (sharedPreferences.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false)) {
                            Intent loginIntent = new Intent(profileActivity, LoginActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            profileActivity.startActivity(loginIntent);
                        } else {
                            Intent mainIntent = new Intent(profileActivity, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            profileActivity.startActivity(mainIntent);
                        }
                        dialog.dismiss();
                        profileActivity.finishAffinity();
                        profileActivity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                        return;
                    }
                    LayoutInflater refusedInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String refusedMessage = responseStatus.getData();
                    Toast refusedToast = new Toast(profileActivity);
                    refusedToast.setDuration(Toast.LENGTH_LONG);
                    View refusedToastView = refusedInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) refusedToastView.findViewById(R.id.message)).setText(refusedMessage);
                    ((ImageView) refusedToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) refusedToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                    refusedToast.setView(refusedToastView);
                    refusedToast.show();
                    dialog.dismiss();
                    return;
                }
                LayoutInflater errorInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast errorToast = new Toast(profileActivity);
                errorToast.setDuration(Toast.LENGTH_LONG);
                View errorToastView = errorInflater.inflate(R.layout.custom_toast, null);
                ((TextView) errorToastView.findViewById(R.id.message)).setText("مشکلی پیش آمد");
                ((ImageView) errorToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) errorToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                errorToast.setView(errorToastView);
                errorToast.show();
                dialog.dismiss();
                return;
        }
    }

    /**
     * String.valueOf turns null into "null". The builder is sized to the exact length of
     * "name=value".
     */
    public final void addPair(String name, Object value) {
        int nameLength = name.length();
        String valueText = String.valueOf(value);
        int valueLength = valueText.length();
        String pair = Outlines.appendAll(new StringBuilder(nameLength + 1 + valueLength), name, "=", valueText);
        ((ArrayList) this.first).add(pair);
    }

    @Override
    public final void bindListener(ListenerBinding binding) {
        ((CallStream) this.first).bindListener(binding);
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        switch (kind) {
            case 1: {
                DebugStringBuilder helper = DebugStrings.of(this);
                helper.add("delegate", (CallListener) this.first);
                return helper.toString();
            }
            case 2: {
                DebugStringBuilder helper = DebugStrings.of(this);
                helper.add("delegate", (CallStream) this.first);
                return helper.toString();
            }
            case 13: {
                // Renders the polynomial highest degree first, leaving out zero terms and any
                // coefficient of 1 except on the constant. Example: {1, 0, 2, 1} becomes "x^3 + 2x
                // + 1".
                int degree = getDegree();
                StringBuilder sb = new StringBuilder(degree * 8);
                for (int power = degree; power >= 0; power--) {
                    int coefficient = coefficientAt(power);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            sb.append(" - ");
                            coefficient = -coefficient;
                        } else if (sb.length() > 0) {
                            sb.append(" + ");
                        }
                        if (power == 0 || coefficient != 1) {
                            sb.append(coefficient);
                        }
                        if (power != 0) {
                            if (power == 1) {
                                sb.append('x');
                            } else {
                                sb.append("x^");
                                sb.append(power);
                            }
                        }
                    }
                }
                return sb.toString();
            }
            case 16: {
                // Example: "Foo{a=1, b=2}", built from the pairs added by addPair.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                ArrayList pairs = (ArrayList) this.first;
                int size = pairs.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) pairs.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            }
            case 22: {
                WeightedVariable variable = (WeightedVariable) this.first;
                String weightsText = "[ ";
                if (variable != null) {
                    // Assumes weights holds at least 9 entries.
                    for (int i = 0; i < 9; i++) {
                        weightsText = new StringBuilder(weightsText).append(((WeightedVariable) this.first).weights[i]).append(" ").toString();
                    }
                }
                return Outlines.startWith(weightsText, "] ").append((WeightedVariable) this.first).toString();
            }
            case 28:
                return "Request{url=" + ((RequestUrl) this.first) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void attachSink(StreamSink sink) {
        ((CallStream) this.first).attachSink(sink);
    }

    public final void encodeTo(Object value, ByteArrayOutputStream content) throws IOException {
        HashMap encoders;
        EncoderContext encoderContext = new EncoderContext(content, encoders = (HashMap) this.first, (HashMap) this.second);
        if (value == null) {
            return;
        }
        // The lookup uses the exact runtime class, so an encoder registered for a superclass is
        // not found. A null object writes nothing.
        ValueEncoder valueEncoder = (TypedValueEncoder) encoders.get(value.getClass());
        if (valueEncoder == null) {
            throw new EncodeException("No encoder for " + String.valueOf(value.getClass()));
        }
        valueEncoder.encode(value, encoderContext);
    }

    @Override
    public final void updateState(StreamState state) {
        ((CallStream) this.first).updateState(state);
    }

    /**
     * At x = 0 only the constant term matters. At x = 1 every power is 1, so the value is the
     * field sum of all coefficients. Otherwise Horner's rule runs from the highest coefficient.
     * Example: {1, 2, 3} at x = 2 gives (1*2 + 2)*2 + 3 = 11, with each step reduced by the field.
     */
    public final int evaluateAt(int x) {
        ModulusField field = (ModulusField) this.first;
        int[] coefficients = (int[]) this.second;
        int i = 0;
        if (x == 0) {
            return coefficientAt(0);
        }
        int j = 1;
        if (x == 1) {
            int length = coefficients.length;
            int sum = 0;
            while (i < length) {
                sum = field.add(sum, coefficients[i]);
                i++;
            }
            return sum;
        }
        int result = coefficients[0];
        int count = coefficients.length;
        while (j < count) {
            result = field.add(field.multiply(x, result), coefficients[j]);
            j++;
        }
        return result;
    }

    /**
     * The metadata map is built on the first call and cached in second. That includes the empty
     * map used when metadata is unavailable, so a failed lookup is not retried. Every successful
     * call makes a new instance by reflection.
     */
    public final CctBackendFactory createBackend(String name) {
        Map backends = (Map) this.second;
        if (backends == null) {
            Context context = (Context) this.first;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Keys look like "backend:<class>" with a comma-separated list of backend
                    // names as the value. substring(8) removes the 8-character prefix. Example:
                    // "backend:a.B" = "cct, x" maps both "cct" and "x" to "a.B". A name listed
                    // under two keys keeps whichever key is read last.
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        for (String backendName : ((String) value).split(",", -1)) {
                            String trimmedName = backendName.trim();
                            if (!trimmedName.isEmpty()) {
                                hashMap.put(trimmedName, key.substring(8));
                            }
                        }
                    }
                }
                backends = hashMap;
            }
            this.second = backends;
        }
        String className = (String) backends.get(name);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    /**
     * A missing key reads as false.
     */
    public final boolean getBoolPref(String key) {
        return ((SharedPreferences) this.first).getBoolean(key, false);
    }

    /**
     * Argument order is reversed: the first argument goes to second and the third to first. open()
     * depends on this so the wrapped listener ends up in first and the outer holder in second.
     */
    public CompositeHolder(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public CompositeHolder(Object first, Serializable second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The class name of the object in second prefixes the toString output for kind 16.
     */
    public CompositeHolder(Object subject) {
        this.kind = 16;
        this.second = subject;
        this.first = new ArrayList();
    }

    public CompositeHolder(int kind, Object second) {
        this.kind = kind;
        this.second = second;
    }

    public CompositeHolder(ObjectPool pool) {
        this.kind = 11;
        SharedRegistry registry = new SharedRegistry(pool);
        this.second = new LoaderCache();
        this.first = registry;
    }

    /**
     * Kind 13 is a polynomial over a ModulusField, stored highest degree first, and every other
     * polynomial method relies on this constructor's rules. An empty array is rejected, and if
     * Failures.emptyInput returns, "throw null" raises a NullPointerException, so no holder is
     * ever built. Leading zeros are stripped, so only the zero polynomial starts with 0. Examples:
     * {0, 0, 3, 1} becomes {3, 1} and {0, 0} becomes {0}. When nothing is stripped the caller's
     * array is kept as is, without a copy, so the caller must not change it afterwards.
     */
    public CompositeHolder(ModulusField field, int[] coefficients) {
        this.kind = 13;
        if (coefficients.length == 0) {
            Failures.emptyInput();
            throw null;
        }
        this.first = field;
        int length = coefficients.length;
        int firstNonZero = 1;
        // A single {0} skips this branch and is kept as the zero polynomial.
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients.
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.second = new int[]{0};
            } else {
                int[] stripped = new int[length - firstNonZero];
                this.second = stripped;
                System.arraycopy(coefficients, firstNonZero, stripped, 0, stripped.length);
            }
        } else {
            this.second = coefficients;
        }
    }

    public CompositeHolder(StackTraceTrimmer[] trimmers) {
        this.kind = 10;
        this.first = trimmers;
        this.second = new FallbackHandler(5);
    }

    /**
     * Copies the url and builds a HeaderList from the source holder's HeadersBuilder.
     */
    public CompositeHolder(CompositeHolder request) {
        this.kind = 28;
        this.first = (RequestUrl) request.first;
        HeadersBuilder headers = (HeadersBuilder) request.second;
        this.second = new HeaderList(headers);
    }

    public CompositeHolder(ExecutorService executorService) {
        this.kind = 29;
        this.second = new KeyedArrayMap();
        this.first = executorService;
    }

    /**
     * Membership in this set is by reference identity, not equals.
     */
    public CompositeHolder(ReferenceOwner owner) {
        this.kind = 3;
        this.first = Collections.newSetFromMap(new IdentityHashMap());
        this.second = owner;
    }

    public CompositeHolder(CallStatus status, Object obj) {
        this.kind = 0;
        Checks.notNull("status", status);
        this.first = status;
        this.second = obj;
    }

    public CompositeHolder(CachedSource source) {
        this.kind = 20;
        this.second = Collections.synchronizedMap(new HashMap());
        this.first = source;
    }

    public CompositeHolder(TimestampConverter converter) {
        this.kind = 25;
        this.first = converter;
        this.second = new ScratchBuffer(3, false);
    }

    /**
     * Kind 21 wraps the "status_app" preferences and reuses one editor for every put and remove.
     * Other kinds keep the Context with a null second, which createBackend reads as "map not built
     * yet".
     */
    public CompositeHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                SharedPreferences sharedPreferences = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                this.first = sharedPreferences;
                this.second = sharedPreferences.edit();
                return;
            default:
                this.second = null;
                this.first = context;
                return;
        }
    }
}
