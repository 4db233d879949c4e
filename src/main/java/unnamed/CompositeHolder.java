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

    public final synchronized ArrayList findByClass(Class cls) {
        return ((SharedRegistry) this.first).entriesFor(cls);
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
                    String str = "PersistedInstallation." + ((AppInstance) this.second).getPersistenceKey() + ".json";
                    AppInstance app = (AppInstance) this.second;
                    app.ensureActive();
                    File noBackupFilesDir = app.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, str);
                    // first is set before the existence checks, so later calls return the
                    // no-backup path even when the move below fails. Only the failing call gets
                    // the old file.
                    this.first = file;
                    if (file.exists()) {
                        return (File) this.first;
                    }
                    AppInstance app2 = (AppInstance) this.second;
                    app2.ensureActive();
                    File file2 = new File(app2.context.getFilesDir(), str);
                    if (file2.exists() && !file2.renameTo((File) this.first)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return file2;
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
        ArrayList arrayList = ((HeadersBuilder) this.second).namesAndValues;
        if (name.isEmpty()) {
            Errors.illegalArgument("name is empty");
            return;
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            // Allows only 0x20 to 0x7E, so control characters including tab, DEL and all non-ASCII
            // characters are rejected.
            if (c <= 31 || c >= 127) {
                Errors.illegalArgument(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(c), Integer.valueOf(i), name));
                return;
            }
        }
        if (value == null) {
            Errors.illegalArgument("value == null");
            return;
        }
        int length2 = value.length();
        for (int i2 = 0; i2 < length2; i2++) {
            char c2 = value.charAt(i2);
            if (c2 <= 31 || c2 >= 127) {
                Errors.illegalArgument(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(c2), Integer.valueOf(i2), value));
                return;
            }
        }
        // namesAndValues is a flat list of alternating name and value. A match removes both
        // entries, and i3 steps back by 2 so the pair shifted into that slot is also checked.
        // Example: [A, 1, a, 2, B, 3] plus "a" leaves [B, 3] before the new pair is appended.
        int i3 = 0;
        while (i3 < arrayList.size()) {
            if (name.equalsIgnoreCase((String) arrayList.get(i3))) {
                arrayList.remove(i3);
                arrayList.remove(i3);
                i3 -= 2;
            }
            i3 += 2;
        }
        arrayList.add(name);
        // The value is trimmed only after validation, so surrounding spaces pass the check and are
        // then dropped.
        arrayList.add(value.trim());
    }

    /**
     * The JSON is written to a temp file and renamed over the target, so the target is only
     * replaced after the whole payload is written. IO and JSON errors are swallowed, and the
     * previous file stays in place.
     */
    public final void saveInstallation(InstallationEntry entry) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", entry.fid);
            // Status is stored as the numeric code from statusCode. readInstallation maps it back
            // through statusValues(5), so the two must stay in step.
            jSONObject.put("Status", Outlines.statusCode(entry.registrationStatus));
            jSONObject.put("AuthToken", entry.authToken);
            jSONObject.put("RefreshToken", entry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", entry.expiresInSecs);
            jSONObject.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) this.second;
            app.ensureActive();
            File createTempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
            try {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            } finally {
                fileOutputStream.close();
            }
            if (!createTempFile.renameTo(getInstallationFile())) {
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
        for (int i2 = 0; i2 < length; i2++) {
            scaled[i2] = field.multiply(coefficients[i2], factor);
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
        int[] iArr = (int[]) this.second;
        int[] iArr2 = (int[]) other.second;
        // After this swap iArr is never shorter than iArr2, which the offset arithmetic below
        // needs.
        if (iArr.length <= iArr2.length) {
            int[] swap = iArr2;
            iArr2 = iArr;
            iArr = swap;
        }
        int[] sum = new int[iArr.length];
        int length = iArr.length - iArr2.length;
        System.arraycopy(iArr, 0, sum, 0, length);
        for (int i = length; i < iArr.length; i++) {
            sum[i] = field.add(iArr2[i - length], iArr[i]);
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
     * highest-first, index i + i3 is the right slot for the product term. Example: {1, 1} * {1, 1}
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
        int[] iArr = (int[]) this.second;
        int length = iArr.length;
        int[] iArr2 = (int[]) other.second;
        int length2 = iArr2.length;
        int[] product = new int[(length + length2) - 1];
        for (int i = 0; i < length; i++) {
            int i2 = iArr[i];
            for (int i3 = 0; i3 < length2; i3++) {
                int i4 = i + i3;
                product[i4] = field.add(product[i4], field.multiply(i2, iArr2[i3]));
            }
        }
        return new CompositeHolder(field, product);
    }

    /**
     * Locks on the map itself, so any other code guarding this map must use the same monitor.
     */
    public final void putCache(Class cls, Class cls2, Class cls3, List list) {
        synchronized (((KeyedArrayMap) this.second)) {
            ((KeyedArrayMap) this.second).put(new ClassTripleKey(cls, cls2, cls3), list);
        }
    }

    /**
     * A missing file or any IO or JSON error gives an empty object, so every field falls back to
     * its default: null, 0 or 0L. The file is read in chunks of 16384 bytes.
     */
    public final InstallationEntry readInstallation() {
        JSONObject jSONObject;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[16384];
        try {
            try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = fileInputStream.read(bArr, 0, 16384);
                    if (read < 0) {
                        // ByteArrayOutputStream.toString() uses the platform default charset,
                        // which is UTF-8 on Android and matches what saveInstallation writes.
                        jSONObject = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
            }
        } catch (IOException | JSONException unused) {
            jSONObject = new JSONObject();
        }
        String fid = jSONObject.optString("Fid", null);
        int statusCode = jSONObject.optInt("Status", 0);
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L);
        String fisError = jSONObject.optString("FisError", null);
        int i = InstallationEntry.INITIAL_STATE;
        byte b = (byte) ((byte) (0 | 2) | 1);
        int registrationStatus = Outlines.statusValues(5)[statusCode];
        if (registrationStatus == 0) {
            Errors.nullPointer("Null registrationStatus");
            return null;
        }
        byte b2 = (byte) ((byte) (b | 2) | 1);
        if (b2 != 3 || registrationStatus == 0) {
            StringBuilder sb = new StringBuilder();
            if (registrationStatus == 0) {
                sb.append(" registrationStatus");
            }
            if ((b2 & 1) == 0) {
                sb.append(" expiresInSecs");
            }
            if ((b2 & 2) == 0) {
                sb.append(" tokenCreationEpochInSecs");
            }
            Errors.illegalState(Outlines.prefixWith(sb, "Missing required properties:"));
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
    public final void readInto(ReadableSource source, int i) throws IOException {
        int[] iArr = (int[]) this.second;
        try {
            source.read((byte[]) this.first, iArr[0], i);
            iArr[0] = iArr[0] + i;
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
        int[] iArr = (int[]) other.second;
        int length = iArr.length;
        int[] negated = new int[length];
        int i = 0;
        while (true) {
            ModulusField field = (ModulusField) other.first;
            if (i >= length) {
                return add(new CompositeHolder(field, negated));
            }
            // The "% 929" keeps 0 at 0 instead of producing 929. Example: (929 - 0) % 929 = 0, and
            // 5 becomes 924.
            int i2 = iArr[i];
            // Negation in the field of integers modulo 929.
            negated[i] = (929 - i2) % 929;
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
    public final void consume(Object obj) {
        switch (this.kind) {
            case 7:
                ((ResultObserver) this.first).consume(obj);
                return;
            default:
                ((ResultObserver) this.first).consume(obj);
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
        int min = (int) Math.min(20000L, seekInput.getLength() - position);
        ScratchBuffer scratchBuffer = (ScratchBuffer) this.second;
        scratchBuffer.reset(min);
        seekInput.peekFully(scratchBuffer.data, 0, min);
        int lastPackEnd = -1;
        int lastTimestampPosition = -1;
        // Long.MIN_VALUE + 1 serves as "no timestamp" both for readScrValue results and for
        // lastTimestamp.
        long lastTimestamp = -9223372036854775807L;
        while (scratchBuffer.bytesLeft() >= 4) {
            byte[] bArr = scratchBuffer.data;
            // Without a pack header at this byte the scan moves on one byte at a time until it
            // syncs.
            if (ByteUtil.peekIntAt(scratchBuffer.position, bArr) != 442) {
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
                            byte[] bArr2 = scratchBuffer.data;
                            if (ByteUtil.peekIntAt(scratchBuffer.position, bArr2) == 443) {
                                scratchBuffer.skipBytes(4);
                                int headerLength = scratchBuffer.readUnsignedShort();
                                if (scratchBuffer.bytesLeft() < headerLength) {
                                    scratchBuffer.setPosition(limit);
                                    break skipPack;
                                }
                                scratchBuffer.skipBytes(headerLength);
                            }
                            while (scratchBuffer.bytesLeft() >= 4) {
                                byte[] bArr3 = scratchBuffer.data;
                                int startCode = ByteUtil.peekIntAt(scratchBuffer.position, bArr3);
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
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 7:
                ((ResultObserver) this.first).onError(th);
                return;
            default:
                ((ResultObserver) this.first).onError(th);
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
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
                String string = loginSMSActivity.getString(R.string.messageError);
                Toast toast = new Toast(loginSMSActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View inflate = layoutInflater.inflate(R.layout.custom_toast, null);
                ((TextView) inflate.findViewById(R.id.message)).setText(string);
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) inflate.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                toast.setView(inflate);
                toast.show();
                // Submit is re-enabled so the user can retry.
                loginSMSActivity.submitButton.setClickable(true);
                return;
            default:
                th.printStackTrace();
                ProfileActivity profileActivity = (ProfileActivity) this.second;
                LayoutInflater layoutInflater2 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast2 = new Toast(profileActivity);
                toast2.setDuration(Toast.LENGTH_LONG);
                View inflate2 = layoutInflater2.inflate(R.layout.custom_toast, null);
                ((TextView) inflate2.findViewById(R.id.message)).setText("مشکلی پیش آمد");
                ((ImageView) inflate2.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) inflate2.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                toast2.setView(inflate2);
                toast2.show();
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
                        SharedPreferences.Editor edit = MyAppClass.instance.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
                        edit.putString("EMAIL_LOGIN", (String) this.first);
                        edit.commit();
                        edit.putString("PASS_LOGIN", ((User) response.body()).getName());
                        edit.commit();
                        edit.putString("LOGIN_METOD", "sms");
                        edit.commit();
                        Intent intent = new Intent(loginSMSActivity, ActiveDeviceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("from", "login");
                        intent.putExtra("user_id", ((User) response.body()).getUserId());
                        loginSMSActivity.startActivity(intent);
                        loginSMSActivity.finish();
                        return;
                    }
                    String str = (String) this.first;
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
                    RetrofitClient.getRetrofitInstance().create(LoginApi.class).postLoginStatus_phone("YOUR_API_KEY", str, name, androidId, "plus", "android", loginSMSActivity.deviceName()).enqueue(new NotificationParams(15, loginSMSActivity));
                    return;
                }
                loginSMSActivity.progressDialog.cancel();
                LayoutInflater layoutInflater3 = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String string2 = loginSMSActivity.getString(R.string.messageError);
                Toast toast4 = new Toast(loginSMSActivity);
                toast4.setDuration(Toast.LENGTH_LONG);
                View inflate3 = layoutInflater3.inflate(R.layout.custom_toast, null);
                ((TextView) inflate3.findViewById(R.id.message)).setText(string2);
                ((ImageView) inflate3.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) inflate3.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                toast4.setView(inflate3);
                toast4.show();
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
                        SharedPreferences.Editor editor2 = (SharedPreferences.Editor) prefs.second;
                        editor2.putBoolean("LOGGED", false);
                        editor2.commit();
                        SharedPreferences.Editor edit2 = profileActivity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
                        edit2.putBoolean("login_status", false);
                        edit2.apply();
                        edit2.commit();
                        String androidId = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                        RetrofitClient.getRetrofitInstance().create(HomeContentApi.class).setlog_ot_user("YOUR_API_KEY", userId, androidId).enqueue(new FallbackHandler(7));
                        LayoutInflater layoutInflater4 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String data2 = responseStatus.getData();
                        Toast toast5 = new Toast(profileActivity);
                        toast5.setDuration(Toast.LENGTH_LONG);
                        View v2 = layoutInflater4.inflate(R.layout.custom_toast, null);
                        ((TextView) v2.findViewById(R.id.message)).setText(data2);
                        ((ImageView) v2.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast);
                        ((CardView) v2.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccentLogin));
                        toast5.setView(v2);
                        toast5.show();
                        SharedPreferences sharedPreferences = profileActivity.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                        sharedPreferences.edit();
                        // Goes to LoginActivity when login is mandatory and to MainActivity
                        // otherwise. finishAffinity then closes the remaining activities of this
                        // task.
                        if (sharedPreferences.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false)) {
                            Intent intent2 = new Intent(profileActivity, LoginActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            profileActivity.startActivity(intent2);
                        } else {
                            Intent intent3 = new Intent(profileActivity, MainActivity.class);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            profileActivity.startActivity(intent3);
                        }
                        dialog.dismiss();
                        profileActivity.finishAffinity();
                        profileActivity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                        return;
                    }
                    LayoutInflater layoutInflater5 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String data3 = responseStatus.getData();
                    Toast toast6 = new Toast(profileActivity);
                    toast6.setDuration(Toast.LENGTH_LONG);
                    View v3 = layoutInflater5.inflate(R.layout.custom_toast, null);
                    ((TextView) v3.findViewById(R.id.message)).setText(data3);
                    ((ImageView) v3.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) v3.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                    toast6.setView(v3);
                    toast6.show();
                    dialog.dismiss();
                    return;
                }
                LayoutInflater layoutInflater6 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast7 = new Toast(profileActivity);
                toast7.setDuration(Toast.LENGTH_LONG);
                View v4 = layoutInflater6.inflate(R.layout.custom_toast, null);
                ((TextView) v4.findViewById(R.id.message)).setText("مشکلی پیش آمد");
                ((ImageView) v4.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) v4.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                toast7.setView(v4);
                toast7.show();
                dialog.dismiss();
                return;
        }
    }

    /**
     * String.valueOf turns null into "null". The builder is sized to the exact length of
     * "name=value".
     */
    public final void addPair(String name, Object value) {
        int length = name.length();
        String valueText = String.valueOf(value);
        int length2 = valueText.length();
        String pair = Outlines.appendAll(new StringBuilder(length + 1 + length2), name, "=", valueText);
        ((ArrayList) this.first).add(pair);
    }

    @Override
    public final void bindListener(ListenerBinding binding) {
        ((CallStream) this.first).bindListener(binding);
    }

    @Override
    public final String toString() {
        int i2 = this.kind;
        switch (i2) {
            case 1: {
                DebugStringBuilder helper = DebugStrings.of(this);
                helper.add("delegate", (CallListener) this.first);
                return helper.toString();
            }
            case 2: {
                DebugStringBuilder helper2 = DebugStrings.of(this);
                helper2.add("delegate", (CallStream) this.first);
                return helper2.toString();
            }
            case 13: {
                // Renders the polynomial highest degree first, leaving out zero terms and any
                // coefficient of 1 except on the constant. Example: {1, 0, 2, 1} becomes "x^3 + 2x
                // + 1".
                int degree = getDegree();
                StringBuilder sb = new StringBuilder(degree * 8);
                for (int i3 = degree; i3 >= 0; i3--) {
                    int coefficientAt = coefficientAt(i3);
                    if (coefficientAt != 0) {
                        if (coefficientAt < 0) {
                            sb.append(" - ");
                            coefficientAt = -coefficientAt;
                        } else if (sb.length() > 0) {
                            sb.append(" + ");
                        }
                        if (i3 == 0 || coefficientAt != 1) {
                            sb.append(coefficientAt);
                        }
                        if (i3 != 0) {
                            if (i3 == 1) {
                                sb.append('x');
                            } else {
                                sb.append("x^");
                                sb.append(i3);
                            }
                        }
                    }
                }
                return sb.toString();
            }
            case 16: {
                // Example: "Foo{a=1, b=2}", built from the pairs added by addPair.
                StringBuilder sb2 = new StringBuilder(100);
                sb2.append(this.second.getClass().getSimpleName());
                sb2.append('{');
                ArrayList arrayList = (ArrayList) this.first;
                int size = arrayList.size();
                for (int i4 = 0; i4 < size; i4++) {
                    sb2.append((String) arrayList.get(i4));
                    if (i4 < size - 1) {
                        sb2.append(", ");
                    }
                }
                return sb2.append('}').toString();
            }
            case 22: {
                WeightedVariable variable = (WeightedVariable) this.first;
                String str = "[ ";
                if (variable != null) {
                    // Assumes weights holds at least 9 entries.
                    for (int i = 0; i < 9; i++) {
                        str = new StringBuilder(str).append(((WeightedVariable) this.first).weights[i]).append(" ").toString();
                    }
                }
                return Outlines.startWith(str, "] ").append((WeightedVariable) this.first).toString();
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

    public final void encodeTo(Object obj, ByteArrayOutputStream content) throws IOException {
        HashMap encoders;
        EncoderContext encoderContext = new EncoderContext(content, encoders = (HashMap) this.first, (HashMap) this.second);
        if (obj == null) {
            return;
        }
        // The lookup uses the exact runtime class, so an encoder registered for a superclass is
        // not found. A null object writes nothing.
        ValueEncoder valueEncoder = (TypedValueEncoder) encoders.get(obj.getClass());
        if (valueEncoder == null) {
            throw new EncodeException("No encoder for " + String.valueOf(obj.getClass()));
        }
        valueEncoder.encode(obj, encoderContext);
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
        int[] iArr = (int[]) this.second;
        int i3 = 0;
        if (x == 0) {
            return coefficientAt(0);
        }
        int i4 = 1;
        if (x == 1) {
            int length = iArr.length;
            int i5 = 0;
            while (i3 < length) {
                i5 = field.add(i5, iArr[i3]);
                i3++;
            }
            return i5;
        }
        int i6 = iArr[0];
        int length2 = iArr.length;
        while (i4 < length2) {
            i6 = field.add(field.multiply(x, i6), iArr[i4]);
            i4++;
        }
        return i6;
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
                    Object obj = bundle.get(key);
                    // Keys look like "backend:<class>" with a comma-separated list of backend
                    // names as the value. substring(8) removes the 8-character prefix. Example:
                    // "backend:a.B" = "cct, x" maps both "cct" and "x" to "a.B". A name listed
                    // under two keys keeps whichever key is read last.
                    if ((obj instanceof String) && key.startsWith("backend:")) {
                        for (String backendName : ((String) obj).split(",", -1)) {
                            String trim = backendName.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, key.substring(8));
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

    public CompositeHolder(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = serializable;
    }

    /**
     * The class name of the object in second prefixes the toString output for kind 16.
     */
    public CompositeHolder(Object obj) {
        this.kind = 16;
        this.second = obj;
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
    public CompositeHolder(ModulusField field, int[] iArr) {
        this.kind = 13;
        if (iArr.length == 0) {
            Failures.emptyInput();
            throw null;
        }
        this.first = field;
        int length = iArr.length;
        int i2 = 1;
        // A single {0} skips this branch and is kept as the zero polynomial.
        if (length > 1 && iArr[0] == 0) {
            // Strip leading zero coefficients.
            while (i2 < length && iArr[i2] == 0) {
                i2++;
            }
            if (i2 == length) {
                this.second = new int[]{0};
            } else {
                int[] iArr2 = new int[length - i2];
                this.second = iArr2;
                System.arraycopy(iArr, i2, iArr2, 0, iArr2.length);
            }
        } else {
            this.second = iArr;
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
