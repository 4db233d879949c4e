/*
 * One final class serves many unrelated roles. The constructor stores a role number in kind and a
 * role-specific object in payload, and most methods cast payload straight to the type they need,
 * so an instance works only through the methods that match its payload; any other call fails with
 * ClassCastException. Bundle-backed instances read notification parameters, and all their typed
 * readers go through getString, which falls back between the "gcm.n." and "gcm.notification." key
 * forms. Extractor-backed instances take EBML element values and block bodies for an MKV
 * extractor, keeping parse progress in the extractor's fields between calls. Other roles shift
 * recycler item holders for adapter updates, query or close a content provider client, and act as
 * Retrofit callbacks whose onResponse and onFailure switch on kind to update one screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.util.Assertions;

import com.orhanobut.hawk.Hawk;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import ir.zenvovia.dl.LiveTvActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.LoginSMSActivity;
import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.ReportsActivity;
import ir.zenvovia.dl.SplashScreenActivity;
import ir.zenvovia.dl.fragments.JadvalpakhshFragment;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.GenreModel;
import ir.zenvovia.dl.models.Movie;
import ir.zenvovia.dl.models.home_content.AllCountry;
import ir.zenvovia.dl.models.home_content.AllGenre;
import ir.zenvovia.dl.models.home_content.FeaturedTvChannel;
import ir.zenvovia.dl.models.home_content.FeaturesGenreAndMovie;
import ir.zenvovia.dl.models.home_content.HomeContent;
import ir.zenvovia.dl.models.home_content.Slide;
import ir.zenvovia.dl.models.home_content.Slider;
import ir.zenvovia.dl.models.home_content.Video;
import ir.zenvovia.dl.nav_fragments.FavoriteFragment;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.SubscriptionApi;
import ir.zenvovia.dl.network.model.ActiveStatusNew;
import ir.zenvovia.dl.network.model.Channel;
import ir.zenvovia.dl.network.model.JadvalpakhshModel;
import ir.zenvovia.dl.network.model.ResponseStatus;
import ir.zenvovia.dl.network.model.User;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements eleven interfaces at once. Which of them an instance can serve depends on the class
 * of payload, and for onResponse and onFailure also on kind; kind and payload are the only fields,
 * so the roles share no other state.
 */
public final class NotificationParams implements Callback, ViewBoundsCallback, ContentQueryWrapper, ResultCallback, CueSubtitle, ListFunction, TimerFinishListener, AdapterHelperCallback, EbmlElementProcessor, SwipeRefreshLayout.OnRefreshListener, LoaderFactory {
    // Selects which of the merged roles this instance serves.
    public final int kind;
    // Role-specific target object.
    public Object payload;

    /**
     * Kind 26 leaves payload null. Every other kind passed to this constructor starts with a
     * fresh, empty, mutable ArrayList as payload.
     */
    public NotificationParams(int kind){
        super();
        this.kind = kind;
        switch(kind){
            case 26:{
                return;}
            default:{
                payload = new ArrayList<>();
                return;}}}

    /**
     * The int and byte array arguments are not stored. Only the UUID is kept as payload, under
     * kind 23.
     */
    public NotificationParams(UUID uuid, int x1, byte[] obj) {
        kind = 23;
        payload = uuid;
    }

    /**
     * Copies the given bundle, so keys the caller later adds to or removes from its own bundle do
     * not change what getString and the other readers see. A null bundle goes to
     * Log2.throwParameterIsNull, and the throw null after it raises a NullPointerException if that
     * call returns.
     */
    public NotificationParams(Bundle bundle) {

        kind = 20;
        if (bundle != null) {
            payload = new Bundle(bundle);
        } else {
            Log2.throwParameterIsNull("data");
            throw null;
        }
    }

    public NotificationParams(Context context, String name, DatabaseCallback callback) {
        // Kind 4 wraps a DatabaseOpenHelper. The one-element DatabaseWrapper array is passed in
        // freshly created, with its single slot still null.
        kind = 4;
        payload = new DatabaseOpenHelper(context, name, new DatabaseWrapper[1], callback);
    }

    /**
     * General form: the caller chooses kind and payload together, and they must agree, because
     * onResponse and onFailure cast payload by kind. For example, kind 0 expects a
     * FavoriteFragment and kind 27 a ReportsActivity.
     */
    public NotificationParams(int i, Object obj){
        kind = i;

        payload = obj;
    }

    public NotificationParams(Context context, Uri uri) {
        kind = 2;

        // acquireUnstableContentProviderClient returns null when no provider answers for the URI.
        // That is why queryContentProvider and close both check payload for null.
        payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public NotificationParams(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        kind = 10;

        // From API level 25 the content URI, clip description and link URI go into
        // ContentInfoApi25. Older devices get ContentInfoLegacy, which takes an extra fixed
        // argument of 15.
        if (Build.VERSION.SDK_INT >= 25) {
            payload = new ContentInfoApi25(contentUri, clipDescription, linkUri);
        } else {
            payload = new ContentInfoLegacy(contentUri, clipDescription, linkUri, 15);
        }
    }

    public NotificationParams(ArrayList items) {
        kind = 19;



        // The list is wrapped, not copied. Later changes to items show through, while callers
        // of getList cannot modify it.
        payload = Collections.unmodifiableList(items);
    }

    /**
     * Static, so it reads the given bundle rather than payload. It is true when either "gcm.n.e"
     * or its "gcm.notification.e" form holds exactly the string "1", and false for any other
     * value, including a missing key.
     */
    public static boolean hasEventFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String stripNotificationPrefix(String key) {

        // "gcm.n." is six characters long, so "gcm.n.title" becomes "title". Keys without that
        // prefix, including "gcm.notification." forms, come back unchanged. Within this class the
        // result is used only in log messages.
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    public long[] getVibrateTimings() {
        // The raw text comes from getString, so both key forms are tried. A missing, empty or
        // malformed value makes getJsonArray return null, and null is returned here as well.
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            // At least two entries are required. A one-entry array such as [500] is logged and
            // gives null, while [0, 200, 100] becomes {0, 200, 100}.
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArray.length();
            long[] vibrateTimings = new long[length];
            for (int i = 0; i < length; i++) {
                // optLong does not throw. An entry that cannot be read as a number becomes 0, so
                // [0, "x", 100] gives {0, 0, 100} rather than null.
                vibrateTimings[i] = jsonArray.optLong(i);
            }
            return vibrateTimings;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");


            return null;
        }
    }

    @Override
    public DataModelLoader build(HelperRegistry registry) {
        // Builds a ResourceUriLoader over the Resources held in payload, paired with the loader
        // that the registry supplies for Uri to InputStream.
        return new ResourceUriLoader((Resources) this.payload, registry.build(Uri.class, InputStream.class));
    }

    /**
     * Receives each unsigned-integer element value for the MkvExtractor in payload. The value is
     * either stored on the extractor or on the track being built, or checked against the single
     * value this parser accepts. Values of ids matched by neither switch are dropped.
     */
    public void setElementLong(int elementId, long value) throws ElementParseException {
        MkvExtractor extractor = (MkvExtractor) this.payload;
        // These two ids are only checked: 20529 must be 0 and 20530 must be 1. Any other value
        // goes to UnsupportedFeatures.unsupportedValue with the element name, and nothing is
        // stored in either case.
        if (elementId == 20529) {
            if (value != 0) {
                UnsupportedFeatures.unsupportedValue("ContentEncodingOrder ", value);
                return;
            }
            return;
        } else if (elementId == 20530) {
            if (value != 1) {
                UnsupportedFeatures.unsupportedValue("ContentEncodingScope ", value);
                return;
            }
            return;
        } else {
            switch (elementId) {
                case 131:
                    // Track-level ids call assertInTrackEntry before touching currentTrack. What
                    // happens when no track entry is open is decided inside the extractor.
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.type = (int) value;
                    return;
                case 136:
                    extractor.assertInTrackEntry(elementId);
                    // Boolean flags become true only for the exact value 1; 0, 2 and any other
                    // value store false.
                    extractor.currentTrack.flagDefault = value == 1;
                    return;
                case 155:
                    // Stored after conversion by scaleTimecodeToUs. parseBlock resets
                    // blockDurationUs to a sentinel at the start of each block, so this value
                    // applies only when it arrives after that reset.
                    extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                    return;
                case 159:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.channelCount = (int) value;
                    return;
                case 176:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.width = (int) value;
                    return;
                case 179:
                    extractor.assertInCues(elementId);
                    // Cue times go to cueTimesUs, and cluster positions from id 241 go to the
                    // separate cueClusterPositions list.
                    extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                    return;
                case 186:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.height = (int) value;
                    return;
                case 215:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.number = (int) value;
                    return;
                case 231:
                    extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                    return;
                case 238:
                    extractor.blockAdditionalId = (int) value;
                    return;
                case 241:
                    // Only the first cluster position seen while
                    // seenClusterPositionForCurrentCuePoint is false is kept. Later positions are
                    // ignored for as long as the flag stays set.
                    if (!extractor.seenClusterPositionForCurrentCuePoint) {
                        extractor.assertInCues(elementId);
                        extractor.cueClusterPositions.add(value);
                        extractor.seenClusterPositionForCurrentCuePoint = true;
                        return;
                    }
                    return;
                case 251:
                    // Only the presence of this element matters. The value is never read, and any
                    // occurrence sets blockHasReferenceBlock.
                    extractor.blockHasReferenceBlock = true;
                    return;
                case 16871:
                    extractor.assertInTrackEntry(elementId);
                    // Kept for parseBlock. There, id 16877 stores its body bytes only when this
                    // type equals one of two specific values, and skips them otherwise.
                    extractor.currentTrack.blockAddIdType = (int) value;
                    return;
                case 16980:
                    if (value != 3) {
                        UnsupportedFeatures.unsupportedValue("ContentCompAlgo ", value);
                        return;
                    }
                    return;
                case 17029:
                    // DocTypeReadVersion is accepted when it is 1 or 2. A value of 0, or 3 and
                    // above, is reported.
                    if (value >= 1 && value <= 2) {
                        return;
                    }
                    UnsupportedFeatures.unsupportedValue("DocTypeReadVersion ", value);
                    return;
                case 17143:
                    if (value != 1) {
                        UnsupportedFeatures.unsupportedValue("EBMLReadVersion ", value);
                        return;
                    }
                    return;
                case 18401:
                    if (value != 5) {
                        UnsupportedFeatures.unsupportedValue("ContentEncAlgo ", value);
                        return;
                    }
                    return;
                case 18408:
                    if (value != 1) {
                        UnsupportedFeatures.unsupportedValue("AESSettingsCipherMode ", value);
                        return;
                    }
                    return;
                case 21420:
                    // Seek positions in the stream are relative to the segment content, so the
                    // stored value is absolute: 1000 with segmentContentPosition 52 gives 1052. It
                    // pairs with the seekEntryId that parseBlock reads for id 21419.
                    extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                    return;
                case 21432:
                    // Raw stereo values are remapped, not copied. 0 stays 0, 1 becomes 2, 3
                    // becomes 1 and 15 becomes 3; any other value leaves the track's earlier
                    // stereoMode in place.
                    int stereoMode = (int) value;
                    extractor.assertInTrackEntry(elementId);
                    if (stereoMode == 0) {
                        extractor.currentTrack.stereoMode = 0;
                        return;
                    } else if (stereoMode == 1) {
                        extractor.currentTrack.stereoMode = 2;
                        return;
                    } else if (stereoMode == 3) {
                        extractor.currentTrack.stereoMode = 1;
                        return;
                    } else if (stereoMode == 15) {
                        extractor.currentTrack.stereoMode = 3;
                        return;
                    } else {
                        return;
                    }
                case 21680:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.displayWidth = (int) value;
                    return;
                case 21682:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.displayUnit = (int) value;
                    return;
                case 21690:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.displayHeight = (int) value;
                    return;
                case 21930:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.flagForced = value == 1;
                    return;
                case 21998:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.maxBlockAdditionId = (int) value;
                    return;
                case 22186:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.codecDelayNs = value;
                    return;
                case 22203:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.seekPreRollNs = value;
                    return;
                case 25188:
                    extractor.assertInTrackEntry(elementId);
                    extractor.currentTrack.audioBitDepth = (int) value;
                    return;
                case 30321:
                    extractor.assertInTrackEntry(elementId);
                    // Projection types 0 to 3 are copied unchanged. Any other value, such as 4,
                    // leaves the earlier projectionType in place.
                    int projectionType = (int) value;
                    if (projectionType == 0) {
                        extractor.currentTrack.projectionType = 0;
                        return;
                    } else if (projectionType == 1) {
                        extractor.currentTrack.projectionType = 1;
                        return;
                    } else if (projectionType == 2) {
                        extractor.currentTrack.projectionType = 2;
                        return;
                    } else if (projectionType == 3) {
                        extractor.currentTrack.projectionType = 3;
                        return;
                    } else {
                        return;
                    }
                case 2352003:
                    extractor.assertInTrackEntry(elementId);
                    // Cast to int before storing. In parseBlock this duration is divided by 1000
                    // to space laced samples in microseconds.
                    extractor.currentTrack.defaultSampleDurationNs = (int) value;
                    return;
                case 2807729:
                    // Stored as read, without the microsecond conversion applied to the timecode
                    // values above.
                    extractor.timecodeScale = value;
                    return;
                default:
                    // Ids 21945 to 21949 are handled in this second switch. An id that matches
                    // neither switch returns without any effect.
                    switch (elementId) {
                        case 21945:
                            extractor.assertInTrackEntry(elementId);
                            // Color range values swap: 1 stores 2 and 2 stores 1. Any other value
                            // leaves colorRange unchanged.
                            int colorRange = (int) value;
                            if (colorRange == 1) {
                                extractor.currentTrack.colorRange = 2;
                                return;
                            } else if (colorRange != 2) {
                                return;
                            } else {
                                extractor.currentTrack.colorRange = 1;
                                return;
                            }
                        case 21946:
                            extractor.assertInTrackEntry(elementId);
                            // Transfer mapping: 1, 6 and 7 all store 3, 16 stores 6 and 18 stores
                            // 7. Other values keep the earlier colorTransfer.
                            int colorTransfer = (int) value;
                            if (colorTransfer == 1) {
                                extractor.currentTrack.colorTransfer = 3;
                                return;
                            } else if (colorTransfer != 16) {
                                if (colorTransfer != 18) {
                                    if (colorTransfer != 6) {
                                        if (colorTransfer != 7) {
                                            return;
                                        }
                                        extractor.currentTrack.colorTransfer = 3;
                                        return;
                                    }
                                    extractor.currentTrack.colorTransfer = 3;
                                    return;
                                }
                                extractor.currentTrack.colorTransfer = 7;
                                return;
                            } else {
                                extractor.currentTrack.colorTransfer = 6;
                                return;
                            }
                        case 21947:
                            extractor.assertInTrackEntry(elementId);


                            // hasColorInfo is set before the mapping. A color space value that
                            // maps to nothing, such as 2, still marks the track as having color
                            // info.
                            extractor.currentTrack.hasColorInfo = true;
                            int colorSpace = (int) value;
                            // Color space mapping: 1 stores 1, 4 through 7 all store 2, and 9
                            // stores 6. Other values leave colorSpace as it was.
                            if (colorSpace == 1) {
                                extractor.currentTrack.colorSpace = 1;
                                return;
                            } else if (colorSpace != 9) {
                                if (colorSpace != 4) {
                                    if (colorSpace != 5) {
                                        if (colorSpace != 6) {
                                            if (colorSpace != 7) {
                                                return;
                                            }
                                            extractor.currentTrack.colorSpace = 2;
                                            return;
                                        }
                                        extractor.currentTrack.colorSpace = 2;
                                        return;
                                    }
                                    extractor.currentTrack.colorSpace = 2;
                                    return;
                                }
                                extractor.currentTrack.colorSpace = 2;
                                return;
                            } else {
                                extractor.currentTrack.colorSpace = 6;
                                return;
                            }
                        case 21948:
                            extractor.assertInTrackEntry(elementId);
                            // Luminance values are stored as given, after an int cast.
                            extractor.currentTrack.maxContentLuminance = (int) value;
                            return;
                        case 21949:
                            extractor.assertInTrackEntry(elementId);
                            extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                            return;
                        default:
                            return;
                    }
            }
        }
    }

    /**
     * Flags the holders whose positions lie in the changed range, first among attached children
     * and then in the recycler's cache. Attached children stay in place with their layout params
     * marked insetsDirty, while matching cached views are handed to recycleCachedViewAt.
     */
    public void onItemsUpdated(int positionStart, int itemCount) {
        RecyclerInternals recyclerView = (RecyclerInternals) payload;
        int childCount = recyclerView.r.getUnfilteredChildCount();
        // The range is half-open. positionStart 3 with itemCount 2 gives positionEnd 5, so
        // positions 3 and 4 match and 5 does not.
        int positionEnd = itemCount + positionStart;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.r.getUnfilteredChildAt(index);
            ItemHolder holder = RecyclerInternals.G(child);
            // Null holders and holders whose shouldIgnore returns true are skipped, as are
            // positions outside the range.
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((ChildLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.o;
        ArrayList<ItemHolder> cachedViews = recycler.cachedViews;
        // Counts down from the last cached view. If recycleCachedViewAt removes the entry at
        // index, the entries still to be visited keep their indices.
        for (int index = cachedViews.size() - 1; index >= 0; index--) {
            ItemHolder viewHolder = (ItemHolder) cachedViews.get(index);
            if (viewHolder != null) {
                int position = viewHolder.position;
                if (position >= positionStart && position < positionEnd) {
                    viewHolder.addFlags(2);
                    recycler.recycleCachedViewAt(index);
                }
            }
        }
        recyclerView.s0 = true;
    }

    /**
     * Shifts the position of every attached child and cached view at or after positionStart up by
     * itemCount, then requests a layout.
     */
    public void onItemsInserted(int positionStart, int itemCount) {
        RecyclerInternals recyclerView = (RecyclerInternals) payload;
        int childCount = recyclerView.r.getUnfilteredChildCount();
        for (int index = 0; index < childCount; index++) {
            ItemHolder holder = RecyclerInternals.G(recyclerView.r.getUnfilteredChildAt(index));
            // Example: inserting 2 items at position 5 moves a holder at 7 to 9 and one at 5 to 7,
            // while one at 4 keeps its position. Each attached child that moves also sets
            // structureChanged on recyclerView.o0.
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
                recyclerView.o0.structureChanged = true;
            }
        }
        ArrayList<ItemHolder> cachedViews = recyclerView.o.cachedViews;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            ItemHolder viewHolder = cachedViews.get(index);
            if (viewHolder != null && viewHolder.position >= positionStart) {
                // Cached views are shifted with true as the second argument, attached children
                // with false; what that argument changes is decided inside offsetPosition.
                viewHolder.offsetPosition(itemCount, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.r0 = true;
    }

    /**
     * Moves one item from position from to position to, and shifts every holder in between by one
     * step the other way. Attached children are handled first, then cached views.
     */
    public void onItemsMoved(int from, int to) {
        int end;
        int start;
        int offset;
        RecyclerInternals recyclerView = (RecyclerInternals) payload;
        int childCount = recyclerView.r.getUnfilteredChildCount();
        int cacheOffset = -1;
        // Moving down (from < to) shifts the holders in between by -1, and moving up shifts them
        // by +1. Example: from 2 to 5 sends the holder at 2 to 5, and the holders at 3, 4 and 5 to
        // 2, 3 and 4.
        if (from < to) {
            start = from;
            end = to;
            offset = -1;
        } else {
            end = from;
            start = to;
            offset = 1;
        }
        for (int index = 0; index < childCount; index++) {
            ItemHolder holder = RecyclerInternals.G(recyclerView.r.getUnfilteredChildAt(index));
            if (holder != null) {
                int position = holder.position;
                if (position >= start && position <= end) {
                    // The moved holder itself is offset by to - from, which is negative when
                    // moving up: from 5 to 2 gives -3.
                    if (position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(offset, false);
                    }
                    recyclerView.o0.structureChanged = true;
                }
            }
        }
        ArrayList<ItemHolder> cachedViews = recyclerView.o.cachedViews;
        int cacheStart;
        int cacheEnd;
        // The cache pass repeats the same inclusive range with its own variables. cacheOffset
        // starts at -1 and becomes 1 when moving up, matching offset in the first pass.
        if (from < to) {
            cacheStart = from;
            cacheEnd = to;
        } else {
            cacheEnd = from;
            cacheStart = to;
            cacheOffset = 1;
        }
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            ItemHolder viewHolder = cachedViews.get(index);
            if (viewHolder != null) {
                int position = viewHolder.position;
                if (position >= cacheStart && position <= cacheEnd) {
                    if (position == from) {
                        viewHolder.offsetPosition(to - from, false);
                    } else {
                        viewHolder.offsetPosition(cacheOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.r0 = true;
    }

    /**
     * The returned copy keeps only keys that start with "google.c.a." and the key "from"; every
     * other key is removed. Example: {"from", "google.c.a.e", "title"} yields {"from",
     * "google.c.a.e"}.
     */
    public Bundle stripGoogleKeys() {
        Bundle bundle = (Bundle) payload;
        Bundle copy = new Bundle(bundle);
        // Walks the original bundle's key set while removing keys from the separate copy, so the
        // set being iterated is not changed during the loop and the payload bundle stays as it
        // was.
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                copy.remove(key);
            }
        }
        return copy;
    }

    /**
     * Builds the request path from the stream's full method name and passes it, with the metadata,
     * to the stream state while holding that state's lock. TraceMarks.startTask opens the traced
     * section, and TraceMarks.impl.getClass runs on both the normal and the failing exit.
     */
    public void writeRequest(RequestMetadata metadata, byte[] requestBytes) {
        TraceMarks.startTask();
        try {
            String path = "/".concat((String) ((GrpcClientStream) payload).method.fullMethodName);
            // When request bytes are given, the stream is switched to GET and the bytes are
            // appended base64-encoded as a query, giving "/" + method name + "?" + encoded bytes.
            // With null bytes the path is just "/" followed by the method name.
            if (requestBytes != null) {
                ((GrpcClientStream) payload).useGet = true;
                path = path + "?" + TextEncoding.base64.encode(requestBytes);
            }
            // streamReady runs inside synchronized on state.lock, so it cannot interleave with any
            // other code that locks the same object.
            synchronized (((GrpcClientStream) payload).state.lock) {
                ((GrpcClientStream) payload).state.streamReady(metadata, path);
            }

        } catch (Throwable e) {
            try {
                TraceMarks.impl.getClass();
            } catch (Throwable suppressed) {
                // If the closing step itself throws during a failure, that throwable is attached
                // to the original one as suppressed, and the original is rethrown.
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        TraceMarks.impl.getClass();
    }

    @Override
    public int findIndex(long timeUs) {
        // Presents a single event at time 0. Any non-negative time maps to index 0 and a negative
        // time to -1. getItemId accepts only that index, and getList returns the payload cues for
        // the same times.
        return timeUs >= 0 ? 0 : -1;
    }

    @Override
    public Object apply(Object input) {
        // Sorts the given list in place with the comparator held in payload and returns that same
        // list. Collections.sort is stable, so equal elements keep their relative order.
        List list = (List) input;
        Collections.sort(list, (ItemComparator) payload);
        return list;
    }

    /**
     * Handles binary element bodies for the extractor in payload. Block bodies (ids 161 and 163)
     * go through a state machine in extractor.blockState: 0 reads the track number, 1 reads the
     * header and lace sizes, and 2 writes samples. Other ids copy raw bytes into the current track
     * or the seek entry, and id 165 keeps supplemental data for the block in progress.
     */
    public void parseBlock(int id, int contentSize, MediaInput input) throws EOFException, MediaParseException {
        MkvExtractor extractor = (MkvExtractor) payload;
        ParsableBuffer varintReader = extractor.varintReader;
        SparseArray tracks = extractor.tracks;
        ParsableBuffer seekEntryIdBytes = extractor.seekEntryIdBytes;
        ParsableBuffer scratch = extractor.scratch;
        if (id == 161 || id == 163) {
            // State 0 reads the track number as a varint, records how many bytes it took, resets
            // the block duration, and resets scratch to zero length before the header is read into
            // it.
            if (extractor.blockState == 0) {
                extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                // A fixed sentinel replaces any duration left over from the previous block. Id 155
                // in setElementLong overwrites it when a duration element follows.
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                scratch.reset(0);
            }
            MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
            // A track number with no entry in tracks causes the rest of the body, counted from
            // after the track-number varint, to be skipped. The state then returns to 0 for the
            // next block.
            if (track == null) {
                input.skipFully(contentSize - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
            } else if (track.output == null) {
                // A known track whose output is null raises a NullPointerException through throw
                // null.
                throw null;
            } else {
                if (extractor.blockState == 1) {
                    // Header bytes 0 and 1 hold the relative timecode and byte 2 holds the flags.
                    // Bits 1 and 2 of the flags byte select the lacing.
                    extractor.readScratch(input, 3);
                    // Masking with 6 and shifting right by 1 gives a value from 0 to 3: a flags
                    // byte of 0x06 gives 3, 0x02 gives 1 and 0x04 gives 2. Value 0 means one
                    // unlaced sample.
                    int lacing = (scratch.data[2] & 6) >> 1;
                    if (lacing == 0) {
                        extractor.blockSampleCount = 1;
                        int[] sampleSizes = extractor.blockSampleSizes;
                        if (sampleSizes == null) {
                            sampleSizes = new int[1];
                        } else if (sampleSizes.length < 1) {
                            sampleSizes = new int[Math.max(sampleSizes.length * 2, 1)];
                        }
                        extractor.blockSampleSizes = sampleSizes;
                        // A single sample fills the body after the track number and the three
                        // header bytes: contentSize 1000 with a one-byte track number gives 996.
                        sampleSizes[0] = (contentSize - extractor.blockTrackNumberLength) - 3;
                    } else {
                        extractor.readScratch(input, 4);
                        // The fourth header byte stores the sample count minus one, so 3 means 4
                        // samples and 255 means 256.
                        int sampleCount = (scratch.data[3] & 255) + 1;
                        extractor.blockSampleCount = sampleCount;
                        int[] sampleSizes = extractor.blockSampleSizes;
                        if (sampleSizes == null) {
                            sampleSizes = new int[sampleCount];
                        } else if (sampleSizes.length < sampleCount) {
                            // The size array is reused across blocks and only grows, to twice its
                            // length or to the needed count, whichever is larger. Length 4 with 10
                            // samples becomes 10; length 4 with 6 samples becomes 8.
                            sampleSizes = new int[Math.max(sampleSizes.length * 2, sampleCount)];
                        }
                        extractor.blockSampleSizes = sampleSizes;
                        if (lacing == 2) {
                            // Fixed-size lacing: all samples share the remaining bytes evenly.
                            int remaining = (contentSize - extractor.blockTrackNumberLength) - 4;
                            int count = extractor.blockSampleCount;
                            // Uses integer division: contentSize 1001 with a one-byte track number
                            // leaves 996 bytes, and 4 samples get 249 each. Any remainder is not
                            // assigned to a sample.
                            Arrays.fill(sampleSizes, 0, count, remaining / count);
                        } else if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                            int headerSize = 4;
                            int sampleIndex = 0;
                            int totalSamplesSize = 0;
                            int lastIndex;
                            int[] laceSizes;
                            while (true) {
                                // Reads sizes for every sample except the last. The lace bytes
                                // follow the 4 header bytes, and headerSize counts how many body
                                // bytes after the track number are now in scratch.
                                lastIndex = extractor.blockSampleCount - 1;
                                laceSizes = extractor.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                laceSizes[sampleIndex] = 0;
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    extractor.readScratch(input, nextHeaderSize);
                                    int byteValue = scratch.data[headerSize] & 255;
                                    // Each byte is added to the current size, and a byte of 255
                                    // means another byte follows: bytes 255, 255, 10 give 520, and
                                    // a lone 10 gives 10.
                                    int laceSize = extractor.blockSampleSizes[sampleIndex] += byteValue;
                                    if (byteValue != 255) {
                                        totalSamplesSize += laceSize;
                                        sampleIndex++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            // The last sample gets whatever remains. With contentSize 1000, a
                            // one-byte track number, headerSize 6 after two lace bytes, and 300
                            // bytes in earlier samples, it gets 693.
                            laceSizes[lastIndex] = ((contentSize - extractor.blockTrackNumberLength) - headerSize) - totalSamplesSize;
                        } else if (lacing == 3) {
                            // EBML lacing: sizes are varints, later ones stored as signed differences.
                            int headerSize = 4;
                            int sampleIndex = 0;
                            int totalSamplesSize = 0;
                            int lastIndex;
                            int[] laceSizes;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                laceSizes = extractor.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                laceSizes[sampleIndex] = 0;
                                // Each lace size is an EBML varint. The leading zero bits of its
                                // first byte give the number of extra bytes, so the first byte is
                                // read before the length is known and the rest afterwards.
                                int position = headerSize + 1;
                                extractor.readScratch(input, position);
                                // A zero first byte has no length marker. The block is reported
                                // through Log2.parseError and the method returns.
                                if (scratch.data[headerSize] != 0) {
                                    int lengthIndex = 0;
                                    int end;
                                    long value;
                                    while (true) {
                                        if (lengthIndex >= 8) {
                                            value = 0L;
                                            end = position;
                                            break;
                                        }
                                        // The highest set bit decides the length. 0x81 has bit 7
                                        // set, giving lengthIndex 0 and no extra bytes; 0x40 gives
                                        // lengthIndex 1 and one extra byte.
                                        int mask = 1 << (7 - lengthIndex);
                                        if ((scratch.data[headerSize] & mask) == 0) {
                                            lengthIndex++;
                                            continue;
                                        }
                                        end = position + lengthIndex;
                                        extractor.readScratch(input, end);
                                        // The marker bit is cleared and the following bytes are
                                        // appended big-endian: 0x40 0x05 gives 5, and 0x8A alone
                                        // gives 10.
                                        value = (~mask) & (scratch.data[headerSize] & 255);
                                        for (; position < end; position++) {
                                            value = (value << 8) | (scratch.data[position] & 255);
                                        }
                                        if (sampleIndex > 0) {
                                            // Sizes after the first are signed differences stored
                                            // with a bias of 2^(7n+6) - 1, where n is the number
                                            // of extra bytes. A one-byte 0xBF reads 63, and
                                            // subtracting 63 gives 0; 0x80 reads 0, giving -63.
                                            value -= (1L << ((lengthIndex * 7) + 6)) - 1L;
                                        }
                                        break;
                                    }
                                    // A value outside the int range is reported and ends the
                                    // method, leaving the remaining sizes unfilled.
                                    if (value >= -2147483648L && value <= 2147483647L) {
                                        int laceSize = (int) value;
                                        int[] currentSizes = extractor.blockSampleSizes;
                                        if (sampleIndex != 0) {
                                            // A difference is added to the previous sample's size:
                                            // a first size of 10 with difference 0 gives 10, and
                                            // difference -3 gives 7.
                                            laceSize += currentSizes[sampleIndex - 1];
                                        }
                                        currentSizes[sampleIndex] = laceSize;
                                        totalSamplesSize += laceSize;
                                        sampleIndex++;
                                        headerSize = end;
                                    } else {
                                        Log2.parseError("EBML lacing sample size out of range.");
                                        return;
                                    }
                                } else {
                                    Log2.parseError("No valid varint length mask found");
                                    return;
                                }
                            }
                            // As with Xiph lacing, the last sample takes the remainder of the body
                            // after the header, the lace bytes and the earlier samples.
                            laceSizes[lastIndex] = ((contentSize - extractor.blockTrackNumberLength) - headerSize) - totalSamplesSize;
                        } else {
                            Log2.parseError(StringConcat.withPrefix(lacing, "Unexpected lacing value: "));
                            return;
                        }
                    }
                    byte[] header = scratch.data;
                    // The relative timecode is a signed 16-bit value. header[0] is sign-extended
                    // by the shift and header[1] is masked to 0..255, so bytes 0xFF 0xF6 give -10
                    // and 0x00 0x64 give 100.
                    int timecode = (header[1] & 255) | (header[0] << 8);
                    long clusterTimecodeUs = extractor.clusterTimecodeUs;
                    // The block time is the scaled relative timecode plus the cluster timecode set
                    // by id 231 in setElementLong.
                    extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                    // Flag 1 applies to every sample when the track type is 2, or for id 163
                    // blocks whose flags byte has its top bit set; otherwise the flags are 0.
                    extractor.blockFlags = (track.type != 2 && !(id == 163 && (scratch.data[2] & 128) == 128)) ? 0 : 1;
                    extractor.blockState = 2;
                    extractor.blockSampleIndex = 0;
                }
                // For id 163 the samples are written and committed here one by one. The state then
                // returns to 0 so the next call starts a new block.
                if (id == 163) {
                    while (true) {
                        int sampleIndex = extractor.blockSampleIndex;
                        if (sampleIndex >= extractor.blockSampleCount) {
                            break;
                        }
                        int sampleSize = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex]);
                        long blockTimeUs = extractor.blockTimeUs;
                        // Laced samples are spaced by the track's default duration converted from
                        // nanoseconds: with 20,000,000 ns, sample 2 is placed 40,000 microseconds
                        // after blockTimeUs.
                        extractor.commitSampleToOutput(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.blockFlags, sampleSize, 0);
                        extractor.blockSampleIndex++;
                    }
                    extractor.blockState = 0;
                    return;
                }
                // For id 161 the sample data is written but not committed here. Each entry of
                // blockSampleSizes is replaced with the size that writeSampleData returns, and
                // blockState stays at 2.
                while (true) {
                    int sampleIndex = extractor.blockSampleIndex;
                    if (sampleIndex >= extractor.blockSampleCount) {
                        return;
                    }
                    int[] sampleSizes = extractor.blockSampleSizes;
                    sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex]);
                    extractor.blockSampleIndex++;
                }


            }
        } else if (id != 165) {
            // Stores the body as config bytes only when the current track's blockAddIdType, set
            // from id 16871 in setElementLong, is one of two specific values. Otherwise the body
            // is skipped.
            if (id == 16877) {
                extractor.assertInTrackEntry(id);
                MkvTrack currentTrack = extractor.currentTrack;
                int blockAddIdType = currentTrack.blockAddIdType;
                if (blockAddIdType == 1685485123 || blockAddIdType == 1685480259) {
                    byte[] configBytes = new byte[contentSize];
                    currentTrack.dolbyVisionConfigBytes = configBytes;
                    input.readFully(configBytes, 0, contentSize);
                    return;
                }
                input.skipFully(contentSize);


            } else if (id == 16981) {
                // The stripped bytes are kept whole for the current track, with contentSize
                // setting the array length.
                extractor.assertInTrackEntry(id);
                byte[] strippedBytes = new byte[contentSize];
                extractor.currentTrack.sampleStrippedBytes = strippedBytes;
                input.readFully(strippedBytes, 0, contentSize);


            } else if (id == 18402) {
                // The key id is read before assertInTrackEntry runs, so the input has already
                // moved past it either way. EncryptionData is built from the fixed values 1, 0 and
                // 0 plus these bytes.
                byte[] keyId = new byte[contentSize];
                input.readFully(keyId, 0, contentSize);
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.cryptoData = new EncryptionData(1, 0, 0, keyId);


            } else if (id == 21419) {
                // The id bytes are right-aligned in a zeroed 4-byte buffer and read as one
                // unsigned int: a body of 0x12 0x34 fills offsets 2 and 3 and yields 0x1234, which
                // is 4660. It pairs with the position set for id 21420.
                Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize);
                seekEntryIdBytes.setPosition(0);
                extractor.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();


            } else if (id == 25506) {
                extractor.assertInTrackEntry(id);
                byte[] codecPrivate = new byte[contentSize];
                extractor.currentTrack.codecPrivate = codecPrivate;
                input.readFully(codecPrivate, 0, contentSize);


            } else if (id != 30322) {
                // Any id not listed here is reported through Log2.parseError, and its body is not
                // skipped by this method.
                Log2.parseError(StringConcat.withPrefix(id, "Unexpected id: "));


            } else {
                extractor.assertInTrackEntry(id);
                byte[] projectionData = new byte[contentSize];
                extractor.currentTrack.projectionData = projectionData;
                input.readFully(projectionData, 0, contentSize);


            }
        } else if (extractor.blockState != 2) {
        } else {
            // Id 165 is read only while a block is in state 2, that is, after its header has been
            // parsed. In any other state the method does nothing and reads no bytes.
            MkvTrack blockTrack = (MkvTrack) tracks.get(extractor.blockTrackNumber);
            int blockAdditionalId = extractor.blockAdditionalId;
            ParsableBuffer supplementalData = extractor.supplementalData;
            // Supplemental data is kept only for addition id 4, set by id 238, on a track whose
            // codecId is "V_VP9". In that case supplementalData is resized to contentSize and
            // filled; any other combination skips the body.
            if (blockAdditionalId == 4 && "V_VP9".equals(blockTrack.codecId)) {
                supplementalData.reset(contentSize);
                input.readFully(supplementalData.data, 0, contentSize);
            } else {
                input.skipFully(contentSize);
            }
        }
    }

    @Override
    public void onTimerFinish() {
        // Runs when the impression timer ends. If the display has both a current message and
        // callbacks, it logs the campaign id and calls impressionDetected; if either is missing,
        // it does nothing.
        InAppDisplay display = ((DisplayTimerHost) payload).display;
        InAppMessage message = display.inAppMessage;
        if (message == null || display.callbacks == null) {
            return;
        }
        PermissionHelper.log("Impression timer onFinish for: ".concat((String) message.campaignMetadata.campaignId));
        ((DisplayCallbacks) display.callbacks).impressionDetected();
    }

    @Override
    public void close() {
        try {
            // Payload is null when no provider was found, and then nothing is closed. An
            // AutoCloseable client is closed; otherwise release is called. Any throwable, checked
            // or not, leaves unchanged through sneakyThrow.
            ContentProviderClient contentProviderClient = (ContentProviderClient) payload;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                } else if (contentProviderClient instanceof ExecutorService) {
                    ExecutorUtils.closeExecutor((ExecutorService) contentProviderClient);
                } else {
                    contentProviderClient.release();
                }
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Cursor queryContentProvider(Uri uri, String[] projection, String[] selectionArgs) {
        // Returns null both when no client was acquired and when the provider fails with
        // RemoteException, which is logged.
        ContentProviderClient contentProviderClient = (ContentProviderClient) payload;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is the fixed string "query = ?", so the first selection argument fills
            // its one placeholder. No sort order and no cancellation signal are passed.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);

            return null;
        }
    }

    @Override
    public void onPermissionResult(Object rawResult) {
        // Delivers an activity result to the fragment that started the request. The record is
        // taken from fragmentManager.C with pollLast, so the most recently added record is matched
        // first.
        ActivityResultData result = (ActivityResultData) rawResult;
        FragmentManagerState fragmentManager = (FragmentManagerState) payload;
        LaunchedFragmentRecord record = (LaunchedFragmentRecord) fragmentManager.C.pollLast();
        // With no pending record, the result is dropped after a warning.
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String who = record.who;
            int requestCode = record.requestCode;
            androidx.fragment.app.Fragment fragment = fragmentManager.c.c(who);
            // The record's who string is used to find the fragment. If none is found the result is
            // dropped with a warning; otherwise onActivityResult receives the stored request code
            // together with the result code and data.
            if (fragment == null) {
                Outlines.logWarning("Activity result delivered for unknown Fragment ", who, "FragmentManager");
            } else {
                fragment.onActivityResult(requestCode, result.resultCode, result.data);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the layout manager's height minus its bottom padding, which is the lower edge of
        // the usable area: height 800 with padding 16 gives 784.
        ListLayoutManager layoutManager = (ListLayoutManager) payload;
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    @Override
    public long getItemId(int index) {
        // Only index 0 exists. Assertions.checkArgument throws IllegalArgumentException for any
        // other index, and the single event's time is 0.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh for the live TV screen. It first clears the list and its views, then
        // reloads categories if a network is connected; if not, it shows the no-connection text
        // and stops both spinners.
        LiveTvActivity liveTvActivity = (LiveTvActivity) payload;
        liveTvActivity.contentLayout.setVisibility(View.GONE);
        liveTvActivity.items.clear();
        liveTvActivity.recyclerView.removeAllViews();
        liveTvActivity.adapter.notifyDataSetChanged();
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as offline here.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) liveTvActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            liveTvActivity.text.setText(liveTvActivity.getString(R.string.no_connection));
            liveTvActivity.progressBar.setVisibility(View.GONE);
            liveTvActivity.swipeRefresh.setRefreshing(false);
            liveTvActivity.contentLayout.setVisibility(View.VISIBLE);
            return;
        }
        liveTvActivity.loadCategories();
    }

    @Override
    public int getDecoratedTop(View view) {
        // The decorated top subtracts the decoration inset and the top margin from the view's top:
        // top 100, inset 8 and margin 4 give 88.
        ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ChildLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayoutManager) payload).getChildAt(index);


    }

    @Override
    public int getChildCount() {
        // Returns the layout manager's top padding, the upper edge that pairs with the lower edge
        // from getItemCount.
        return ((ListLayoutManager) payload).getPaddingTop();


    }

    @Override
    public int getDecoratedBottom(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        // The decorated bottom adds the decoration inset and the bottom margin to the view's
        // bottom: bottom 300, inset 8 and margin 4 give 312.
        return view.getBottom() + ((ChildLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;


    }

    /**
     * Forwards an update op according to its command code: 1 to onItemsAdded, 2 to onItemsRemoved,
     * 4 to onItemsUpdated and 8 to onItemsMoved. Any other code is ignored.
     */
    public void dispatchUpdate(UpdateOp op) {
        RecyclerInternals recyclerView = (RecyclerInternals) payload;
        int cmd = op.cmd;
        if (cmd == 1) {
            recyclerView.y.onItemsAdded(op.positionStart, op.itemCount);
        } else if (cmd == 2) {
            recyclerView.y.onItemsRemoved(op.positionStart, op.itemCount);
        } else if (cmd == 4) {
            recyclerView.y.onItemsUpdated(op.positionStart, op.itemCount);
        } else if (cmd != 8) {
        } else {
            // For a move, op.itemCount carries the target position and is passed as the second
            // argument.
            recyclerView.y.onItemsMoved(op.positionStart, op.itemCount);
        }
    }

    /**
     * Writes value as JSON into a StringWriter, using the object encoders, value encoders,
     * fallback encoder and null-value setting from the config in payload. finishNesting and flush
     * both run before the writer's text is read.
     */
    public String serialize(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) payload;
            JsonEncoderContext encoderContext = new JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoderContext.add(value);
            encoderContext.finishNesting();
            encoderContext.jsonWriter.flush();
        } catch (IOException unused) {
        }
        // An IOException is swallowed, so the result is whatever text reached the writer before
        // the failure, which may be empty.
        return stringWriter.toString();
    }

    /**
     * Scans attached children for a holder that sits at the given position and is not removed, and
     * returns the first one whose view is not in hiddenViews. If no such holder exists, the result
     * is null.
     */
    public ItemHolder findViewHolderForPosition(int position) {
        RecyclerInternals recyclerView = (RecyclerInternals) payload;
        int childCount = recyclerView.r.getUnfilteredChildCount();
        ItemHolder viewHolder = null;
        for (int index = 0; index < childCount; index++) {
            ItemHolder holder = RecyclerInternals.G(recyclerView.r.getUnfilteredChildAt(index));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!((ArrayList) recyclerView.r.hiddenViews).contains(holder.itemView)) {
                    return holder;
                }
                viewHolder = holder;
            }
        }
        if (viewHolder == null || ((ArrayList) recyclerView.r.hiddenViews).contains(viewHolder.itemView)) {
            return null;
        }
        return viewHolder;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // Network-failure handler chosen by kind. Each listed kind clears that screen's loading
        // state and shows an error toast or layout; an unlisted kind only prints the stack trace.
        switch (kind) {
        case 0:
            FavoriteFragment favoriteFragment = (FavoriteFragment) payload;
            favoriteFragment.isLoading = false;
            favoriteFragment.progressBar.setVisibility(View.GONE);
            favoriteFragment.swipeRefreshLayout.setRefreshing(false);
            favoriteFragment.bottomProgressLayout.setVisibility(View.GONE);
            // An empty userId means nobody is logged in, so the toast says that instead of
            // reporting a failed removal.
            if (favoriteFragment.userId.isEmpty()) {
                LayoutInflater layoutInflater = (LayoutInflater) favoriteFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String notLoggedInMessage = favoriteFragment.getString(R.string.havNotLogin);
                // All toasts in this class inflate the same card layout and set its text, icon and
                // card color.
                Toast toast = new Toast(favoriteFragment);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.message)).setText(notLoggedInMessage);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(favoriteFragment.getResources().getColor(R.color.colorAccent));
                toast.setView(toastView);
                toast.show();
            } else {
                LayoutInflater layoutInflater = (LayoutInflater) favoriteFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String removeFailedMessage = favoriteFragment.getString(R.string.favorite_remove_failed);
                Toast toast = new Toast(favoriteFragment);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.message)).setText(removeFailedMessage);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(favoriteFragment.getResources().getColor(R.color.colorAccent));
                toast.setView(toastView);
                toast.show();
            }
            // On the first page the no-internet layout is also shown; on later pages the items
            // already listed stay visible.
            if (favoriteFragment.page == 1) {
                favoriteFragment.noInternetLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        case 6:
            GenreListFragment genreListFragment = (GenreListFragment) payload;
            genreListFragment.swipeRefreshLayout.setRefreshing(false);
            genreListFragment.progressView.setVisibility(View.GONE);
            MainActivity mainActivity = genreListFragment.activity;
            LayoutInflater genreInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Hawk returns a stored fetch_error text, or the app's fetch_error string resource
            // when none is stored.
            String genreErrorMessage = (String) Hawk.get("fetch_error", mainActivity.getString(ir.zenvovia.dl.R.string.fetch_error));
            Toast genreToast = new Toast(mainActivity);
            genreToast.setDuration(Toast.LENGTH_LONG);
            View genreToastView = genreInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
            ((TextView) genreToastView.findViewById(R.id.message)).setText(genreErrorMessage);
            ((ImageView) genreToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
            ((CardView) genreToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(mainActivity.getResources().getColor(R.color.colorAccent));
            genreToast.setView(genreToastView);
            genreToast.show();
            genreListFragment.emptyView.setVisibility(View.VISIBLE);
            return;
        case 8:
            HomeFragment homeFragment = (HomeFragment) payload;
            homeFragment.swipeRefreshLayout.setRefreshing(false);
            // The loading view fades to transparent over 600 ms with an AnimatorCallback of kind
            // 11 as its listener, and the error layout replaces the content.
            homeFragment.loadingView.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorCallback(11, homeFragment));
            homeFragment.contentLayout.setVisibility(View.GONE);
            homeFragment.errorLayout.setVisibility(View.VISIBLE);
            return;
        case 11:
            JadvalpakhshFragment scheduleFragment = (JadvalpakhshFragment) payload;
            scheduleFragment.swipeRefreshLayout.setRefreshing(false);
            // On schedule failure the shimmer placeholder is hidden, and the coordinator layout is
            // shown again under the error toast.
            scheduleFragment.shimmer_lay.setVisibility(View.GONE);
            MainActivity scheduleHost = scheduleFragment.activity;
            LayoutInflater scheduleInflater = (LayoutInflater) scheduleHost.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String scheduleErrorMessage = (String) Hawk.get("fetch_error", scheduleHost.getString(ir.zenvovia.dl.R.string.fetch_error));
            Toast scheduleToast = new Toast(scheduleHost);
            scheduleToast.setDuration(Toast.LENGTH_LONG);
            View scheduleToastView = scheduleInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
            ((TextView) scheduleToastView.findViewById(R.id.message)).setText(scheduleErrorMessage);
            ((ImageView) scheduleToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
            ((CardView) scheduleToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(scheduleHost.getResources().getColor(R.color.colorAccent));
            scheduleToast.setView(scheduleToastView);
            scheduleToast.show();
            scheduleFragment.coordinatorLayout.setVisibility(View.VISIBLE);
            return;
        case 14:
            LoginActivity loginActivity = (LoginActivity) payload;
            loginActivity.progressDialog.cancel();
            LayoutInflater loginInflater = (LayoutInflater) loginActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String loginErrorMessage = loginActivity.getString(R.string.messageError);
            // This kind builds and shows the toast through CardToastHelper.newToast and
            // showCardToast, instead of the inline Toast setup used by the other kinds.
            Toast loginToast = CardToastHelper.newToast(loginActivity, 1);
            View loginToastView = loginInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
            ((TextView) loginToastView.findViewById(R.id.message)).setText(loginErrorMessage);
            ((ImageView) loginToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
            CardToastHelper.showCardToast(loginActivity, R.color.colorAccent, (CardView) loginToastView.findViewById(R.id.cardToast), loginToast, loginToastView);
            // The login button becomes clickable again so another attempt can be made.
            loginActivity.loginButton.setClickable(true);
            return;
        case 15:
            LoginSMSActivity loginSMSActivity = (LoginSMSActivity) payload;
            loginSMSActivity.progressDialog.cancel();
            LayoutInflater smsLoginInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String smsLoginErrorMessage = loginSMSActivity.getString(R.string.messageError);
            Toast smsLoginToast = new Toast(loginSMSActivity);
            smsLoginToast.setDuration(Toast.LENGTH_LONG);
            View smsLoginToastView = smsLoginInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
            ((TextView) smsLoginToastView.findViewById(R.id.message)).setText(smsLoginErrorMessage);
            ((ImageView) smsLoginToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
            ((CardView) smsLoginToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
            smsLoginToast.setView(smsLoginToastView);
            smsLoginToast.show();
            loginSMSActivity.submitButton.setClickable(true);
            return;
        case 22:
            ProfileActivity profileActivity = (ProfileActivity) payload;
            LayoutInflater profileInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String profileErrorMessage = profileActivity.getString(R.string.profile_update_failed);
            Toast profileToast = new Toast(profileActivity);
            profileToast.setDuration(Toast.LENGTH_LONG);
            View profileToastView = profileInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
            ((TextView) profileToastView.findViewById(R.id.message)).setText(profileErrorMessage);
            ((ImageView) profileToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
            ((CardView) profileToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
            profileToast.setView(profileToastView);
            profileToast.show();
            profileActivity.loadingLayout.setVisibility(View.GONE);
            int profileRequestCode = ProfileActivity.DEFAULT_OFFSET;
            // The error is also logged. String.valueOf turns a null message into the text "null".
            Log.e("ProfileActivity", String.valueOf(th.getLocalizedMessage()));
            return;
        case 27:
            ReportsActivity reportsActivity = (ReportsActivity) payload;
            int reportsRequestCode = ReportsActivity.DEFAULT_OFFSET;
            // Report failures stop both loading indicators and hide the content; the toast then
            // shows the throwable's own message text.
            reportsActivity.progressBar.setVisibility(View.GONE);
            reportsActivity.swipeRefresh.setRefreshing(false);
            reportsActivity.contentLayout.setVisibility(View.GONE);
            LayoutInflater reportsInflater = (LayoutInflater) reportsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = th.getMessage();
            Toast reportsToast = new Toast(reportsActivity);
            reportsToast.setDuration(Toast.LENGTH_LONG);
            View reportsToastView = reportsInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
            ((TextView) reportsToastView.findViewById(R.id.message)).setText(message);
            ((ImageView) reportsToastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
            ((CardView) reportsToastView.findViewById(R.id.cardToast)).setCardBackgroundColor(reportsActivity.getResources().getColor(R.color.colorAccent));
            reportsToast.setView(reportsToastView);
            reportsToast.show();
            // The empty layout is shown only when the failure happens on the first page.
            if (reportsActivity.page == 1) {
                reportsActivity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        default:
            th.printStackTrace();
            return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        // Response handler chosen by kind. Any kind not listed falls to the default branch, which
        // treats payload as the splash screen, so a new kind needs its own case before it is used
        // with this callback.
        switch (kind) {
            case 0: {
                FavoriteFragment favoriteFragment = (FavoriteFragment) payload;

                // Non-200 responses are ignored for favorites, and the loading state is left as it
                // was.
                if (response.code() == 200) {
                    favoriteFragment.isLoading = false;
                    favoriteFragment.swipeRefreshLayout.setRefreshing(false);
                    favoriteFragment.progressBar.setVisibility(View.GONE);
                    favoriteFragment.bottomProgressLayout.setVisibility(View.GONE);
                    // An empty first page shows the no-content text. Otherwise the layout is
                    // hidden and the results are appended.
                    if (((List) response.body()).size() == 0 && favoriteFragment.page == 1) {
                        favoriteFragment.noInternetLayout.setVisibility(View.VISIBLE);
                        favoriteFragment.noContentText.setText(" چیزی پیدا نشد");
                        favoriteFragment.page = 1;
                    } else {
                        favoriteFragment.noInternetLayout.setVisibility(View.GONE);
                    }
                    // Each Movie is copied into a CommonModels with its thumbnail, title, quality,
                    // rating, release, id and Persian flag.
                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        CommonModels item = new CommonModels();
                        item.setImageUrl(((Movie) ((List) response.body()).get(i)).getThumbnailUrl());
                        item.setTitle(((Movie) ((List) response.body()).get(i)).getTitle());
                        item.setQuality(((Movie) ((List) response.body()).get(i)).getVideoQuality());
                        item.setimdb(((Movie) ((List) response.body()).get(i)).getimdbrating());
                        item.setReleaseDate(((Movie) ((List) response.body()).get(i)).getRelease());
                        // The string "0" marks a movie; any other string, including "1", marks a
                        // series.
                        if (((Movie) ((List) response.body()).get(i)).getIsTvseries().equals("0")) {
                            item.setVideoType("movie");
                        } else {
                            item.setVideoType("tvseries");
                        }
                        item.setId(((Movie) ((List) response.body()).get(i)).getVideosId());
                        item.setisPersian(((Movie) ((List) response.body()).get(i)).getisPersian());
                        favoriteFragment.items.add(item);
                    }
                    // Items are appended and not cleared here, so each page adds to what earlier
                    // pages loaded.
                    favoriteFragment.adapter.notifyDataSetChanged();
                    return;
                }

                return;
            }
            case 6: {
                GenreListFragment genreListFragment = (GenreListFragment) payload;
                if (response.code() == 200) {
                    genreListFragment.progressView.setVisibility(View.GONE);
                    genreListFragment.swipeRefreshLayout.setRefreshing(false);
                    // Genres are appended, and the empty view is shown only when the response list
                    // is empty.
                    if (((List) response.body()).size() == 0) {
                        genreListFragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        genreListFragment.emptyView.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        AllGenre genre = (AllGenre) ((List) response.body()).get(i);
                        CommonModels item = new CommonModels();
                        item.setId(genre.getGenreId());
                        item.setTitle(genre.getName());
                        item.setImageUrl(genre.getImageUrl());
                        genreListFragment.genres.add(item);
                    }
                    genreListFragment.adapter.notifyDataSetChanged();
                    genreListFragment.recyclerView.setVisibility(View.VISIBLE);
                    genreListFragment.recyclerView.startLayoutAnimation();
                    return;
                }
                // A non-200 genre response is handled like a network failure, with the same toast
                // text and the empty view.
                genreListFragment.swipeRefreshLayout.setRefreshing(false);
                genreListFragment.progressView.setVisibility(View.GONE);
                MainActivity mainActivity = genreListFragment.activity;
                LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String message = (String) Hawk.get("fetch_error", mainActivity.getString(ir.zenvovia.dl.R.string.fetch_error));
                Toast toast = new Toast(mainActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.message)).setText(message);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(mainActivity.getResources().getColor(R.color.colorAccent));
                toast.setView(toastView);
                toast.show();
                genreListFragment.emptyView.setVisibility(View.VISIBLE);

                return;
            }
            case 8: {
                HomeFragment homeFragment = (HomeFragment) payload;
                if (response.code() == 200) {
                    // The parsed body is kept on the fragment. A null body shows the loading view,
                    // and the steps after this branch still run.
                    homeFragment.homeContent = (HomeContent) response.body();
                    if (homeFragment.homeContent == null) {
                        homeFragment.swipeRefreshLayout.setVisibility(View.GONE);
                        homeFragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        homeFragment.homeContent.setHomeContentId(1);
                        homeFragment.swipeRefreshLayout.setRefreshing(false);
                        homeFragment.contentLayout.setVisibility(View.VISIBLE);
                        homeFragment.errorLayout.setVisibility(View.GONE);
                        Slider slider = homeFragment.homeContent.getSlider();
                        // A slider type of "disable", in any letter case, hides the slider layout,
                        // but the adapter and auto-cycle are still set up below.
                        if (slider.getSliderType().equalsIgnoreCase("disable")) {
                            homeFragment.sliderLayout.setVisibility(View.GONE);
                        }
                        ArrayList<Slide> slideArrayList = slider.getSlideArrayList();
                        SlideAdapter slideAdapter = new SlideAdapter();
                        new ArrayList<>();
                        slideAdapter.slides = slideArrayList;
                        homeFragment.sliderView.setSliderAdapter(slideAdapter);
                        homeFragment.sliderView.setScrollTimeInSec(10);
                        // startAutoCycle leaves a single pending autoplay run, even when the
                        // content loads again.
                        homeFragment.sliderView.startAutoCycle();
                        homeFragment.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
                        homeFragment.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                        slideAdapter.notifyDataSetChanged();
                        for (int i = 0; i < homeFragment.homeContent.getAllGenre().size(); i++) {
                            AllGenre genre = (AllGenre) homeFragment.homeContent.getAllGenre().get(i);
                            CommonModels item = new CommonModels();
                            item.setId(genre.getGenreId());
                            item.setTitle(genre.getName());
                            item.setImageUrl(genre.getImageUrl());
                            item.setBrief(genre.getDescription());
                        }
                        // Countries and collections both arrive as AllCountry objects. They differ
                        // only in the description tag, "country" or "collection", and in the list
                        // each one joins.
                        for (int i = 0; i < homeFragment.homeContent.getAllCountry().size(); i++) {
                            AllCountry country = (AllCountry) homeFragment.homeContent.getAllCountry().get(i);
                            CommonModels item = new CommonModels();
                            item.setId(country.getCountryId());
                            item.setTitle(country.getName());
                            item.setImageUrl(country.getImageUrl());
                            item.setdescription("country");
                            homeFragment.countries.add(item);
                        }
                        for (int i = 0; i < homeFragment.homeContent.getallcollections().size(); i++) {
                            AllCountry collection = (AllCountry) homeFragment.homeContent.getallcollections().get(i);
                            CommonModels item = new CommonModels();
                            item.setId(collection.getCountryId());
                            item.setTitle(collection.getName());
                            item.setImageUrl(collection.getImageUrl());
                            item.setdescription("collection");
                            homeFragment.collections.add(item);
                        }
                        homeFragment.countryAdapter.notifyDataSetChanged();
                        homeFragment.collectionAdapter.notifyDataSetChanged();
                        // Each featured channel is copied into a Channel with its id, name,
                        // thumbnail, stream source and stream URL.
                        for (int i = 0; i < homeFragment.homeContent.getFeaturedTvChannel().size(); i++) {
                            FeaturedTvChannel featuredChannel = (FeaturedTvChannel) homeFragment.homeContent.getFeaturedTvChannel().get(i);
                            Channel channel = new Channel();
                            channel.setLiveTvId(featuredChannel.getLiveTvId());
                            channel.setTvName(featuredChannel.getTvName());
                            channel.setThumbnailUrl(featuredChannel.getThumbnailUrl());
                            channel.setStreamFrom(featuredChannel.getStreamFrom());
                            channel.setStreamUrl(featuredChannel.getStreamUrl());
                            homeFragment.channels.add(channel);
                        }
                        homeFragment.channelAdapter.notifyDataSetChanged();
                        // Each featured genre becomes a GenreModel that holds its videos as
                        // CommonModels. The section adapter is notified after each section is
                        // added.
                        for (int i = 0; i < homeFragment.homeContent.getFeaturesGenreAndMovie().size(); i++) {
                            FeaturesGenreAndMovie featuresGenreAndMovie = (FeaturesGenreAndMovie) homeFragment.homeContent.getFeaturesGenreAndMovie().get(i);
                            GenreModel genreModel = new GenreModel();
                            genreModel.setName(featuresGenreAndMovie.getName());
                            genreModel.setId(featuresGenreAndMovie.getGenreId());
                            genreModel.setimage(featuresGenreAndMovie.getimage_url());
                            genreModel.setdescription(featuresGenreAndMovie.getDescription());
                            ArrayList<CommonModels> videos = new ArrayList<>();
                            for (int j = 0; j < featuresGenreAndMovie.getVideos().size(); j++) {
                                Video video = (Video) featuresGenreAndMovie.getVideos().get(j);
                                CommonModels item = new CommonModels();
                                item.setId(video.getVideosId());
                                item.setTitle(video.getTitle());
                                item.setIsPaid(video.getIsPaid());
                                // Same type rule as favorites: "0" is a movie and anything else a
                                // series.
                                if (video.getIsTvseries().equals("0")) {
                                    item.setVideoType("movie");
                                } else {
                                    item.setVideoType("tvseries");
                                }
                                item.setReleaseDate(video.getRelease());
                                item.setimdb(video.getimdbrating());
                                item.setslug(video.getSlug());
                                item.setQuality(video.getVideoQuality());
                                item.setImageUrl(video.getThumbnailUrl());
                                item.setPosterUrl(video.getPosterUrl());
                                item.setruntime(video.getRuntime());
                                item.settotal_view(video.gettotal_view());
                                item.setisPersian(video.getisPersian());
                                item.setdescription(video.getDescription());
                                videos.add(item);
                            }
                            genreModel.setList(videos);
                            homeFragment.genreSections.add(genreModel);
                            homeFragment.genreSectionAdapter.notifyDataSetChanged();
                        }
                        homeFragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                        homeFragment.loadingView.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorCallback(11, homeFragment));
                    }
                    // These run after both the null and the non-null branch, so the error layout
                    // is hidden and the refresh indicator stops in either case.
                    homeFragment.errorLayout.setVisibility(View.GONE);
                    homeFragment.contentLayout.setVisibility(View.VISIBLE);
                    homeFragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    homeFragment.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // For a non-200 home response, the error layout replaces the content and the
                // loading view fades out, as on failure.
                homeFragment.swipeRefreshLayout.setRefreshing(false);
                homeFragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                homeFragment.errorLayout.setVisibility(View.VISIBLE);
                homeFragment.contentLayout.setVisibility(View.GONE);
                homeFragment.loadingView.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorCallback(11, homeFragment));

                return;
            }
            case 11: {
                JadvalpakhshFragment scheduleFragment = (JadvalpakhshFragment) payload;
                if (response.code() == 200) {
                    scheduleFragment.shimmer_lay.setVisibility(View.GONE);
                    scheduleFragment.swipeRefreshLayout.setRefreshing(false);
                    // Only the Saturday list is shown, while the whole response is also kept in
                    // the static JadvalpakhshFragment.all_days.
                    JadvalpakhshFragment.all_days = (JadvalpakhshModel) response.body();
                    for (int i = 0; i < ((JadvalpakhshModel) response.body()).getSaturday().size(); i++) {
                        Video video = (Video) ((JadvalpakhshModel) response.body()).getSaturday().get(i);
                        CommonModels item = new CommonModels();
                        item.setImageUrl(video.getThumbnailUrl());
                        item.setTitle(video.getTitle());
                        item.setimdb(video.getimdbrating());
                        item.setQuality(video.getimdbrating());
                        item.setReleaseDate(video.getRelease());
                        item.setisPersian(video.getisPersian());
                        // Here "1", in any letter case, marks a series and anything else a movie;
                        // this is the reverse test of the favorites branch.
                        if (video.getIsTvseries().equalsIgnoreCase("1")) {
                            item.setVideoType("tvseries");
                        } else {
                            item.setVideoType("movie");
                        }
                        item.setId(video.getVideosId());
                        scheduleFragment.list.add(item);
                    }
                    // Saturday items are appended to list without clearing it first.
                    scheduleFragment.mAdapter.notifyDataSetChanged();
                    scheduleFragment.recyclerView.setVisibility(View.VISIBLE);
                    scheduleFragment.recyclerView.startLayoutAnimation();
                    return;
                }
                scheduleFragment.swipeRefreshLayout.setRefreshing(false);
                scheduleFragment.shimmer_lay.setVisibility(View.GONE);
                MainActivity mainActivity = scheduleFragment.activity;
                LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String message = (String) Hawk.get("fetch_error", mainActivity.getString(ir.zenvovia.dl.R.string.fetch_error));
                Toast toast = new Toast(mainActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.message)).setText(message);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(mainActivity.getResources().getColor(R.color.colorAccent));
                toast.setView(toastView);
                toast.show();
                scheduleFragment.coordinatorLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 14: {
                LoginActivity loginActivity = (LoginActivity) payload;
                if (response.code() == 200) {
                    // A 200 reply must still carry the status "success", in any letter case. Any
                    // other status shows the server's data text as the error.
                    if (((User) response.body()).getStatus().equalsIgnoreCase("success")) {
                        User user = (User) response.body();
                        // Each user field is written to the "status_app" preferences and committed
                        // one at a time, ending with LOGGED set to true.
                        SharedPreferences.Editor edit = loginActivity.getApplicationContext().getSharedPreferences("status_app", 0).edit();
                        edit.putString("USER_COLUMN_NAME", user.getName());
                        edit.commit();
                        edit.putString("USER_COLUMN_EMAIL", user.getEmail());
                        edit.commit();
                        edit.putString("USER_COLUMN_STATUS", user.getStatus());
                        edit.commit();
                        edit.putString("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
                        edit.commit();
                        edit.putString("USER_COLUMN_USER_ID", user.getUserId());
                        edit.commit();
                        edit.putString("USER_TOKEN", user.gettoken());
                        edit.commit();
                        edit.putBoolean("LOGGED", true);
                        edit.commit();
                        // A separate "login_status" preference file records the logged-in flag,
                        // written first by apply and then by commit.
                        SharedPreferences.Editor loginStatusEditor = loginActivity.getSharedPreferences("login_status", 0).edit();
                        loginStatusEditor.putBoolean("login_status", true);
                        loginStatusEditor.apply();
                        loginStatusEditor.commit();
                        // After login, the user's subscription status is requested, and an
                        // ActiveStatusCallback of kind 1 handles the reply for this activity.
                        String userId = user.getUserId();
                        ((SubscriptionApi) RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class)).getActiveStatus("YOUR_API_KEY", userId).enqueue(new ActiveStatusCallback(loginActivity, 1));
                        return;
                    }
                    LayoutInflater layoutInflater = (LayoutInflater) loginActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String data = ((User) response.body()).getData();
                    Toast statusToast = CardToastHelper.newToast(loginActivity, 1);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(data);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    CardToastHelper.showCardToast(loginActivity, R.color.colorAccent, (CardView) toastView.findViewById(R.id.cardToast), statusToast, toastView);
                    // The progress dialog is dismissed and the button is re-enabled so another
                    // attempt can be made.
                    loginActivity.progressDialog.dismiss();
                    loginActivity.loginButton.setClickable(true);
                    return;
                }
                // A non-200 login reply shows the same generic error text as a network failure.
                loginActivity.progressDialog.cancel();
                LayoutInflater layoutInflater = (LayoutInflater) loginActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String message = loginActivity.getString(R.string.messageError);
                Toast failureToast = CardToastHelper.newToast(loginActivity, 1);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.message)).setText(message);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                CardToastHelper.showCardToast(loginActivity, R.color.colorAccent, (CardView) toastView.findViewById(R.id.cardToast), failureToast, toastView);
                loginActivity.loginButton.setClickable(true);
                return;
            }
            case 15: {
                LoginSMSActivity loginSMSActivity = (LoginSMSActivity) payload;
                if (response.code() == 200) {
                    // SMS login follows the same success rule and stores the same fields and flags
                    // as the password login.
                    if (((User) response.body()).getStatus().equalsIgnoreCase("success")) {
                        User user = (User) response.body();
                        SharedPreferences.Editor edit = loginSMSActivity.getApplicationContext().getSharedPreferences("status_app", 0).edit();
                        edit.putString("USER_COLUMN_NAME", user.getName());
                        edit.commit();
                        edit.putString("USER_COLUMN_EMAIL", user.getEmail());
                        edit.commit();
                        edit.putString("USER_COLUMN_STATUS", user.getStatus());
                        edit.commit();
                        edit.putString("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
                        edit.commit();
                        edit.putString("USER_COLUMN_USER_ID", user.getUserId());
                        edit.commit();
                        edit.putString("USER_TOKEN", user.gettoken());
                        edit.commit();
                        edit.putBoolean("LOGGED", true);
                        edit.commit();
                        SharedPreferences.Editor loginStatusEditor = loginSMSActivity.getSharedPreferences("login_status", 0).edit();
                        loginStatusEditor.putBoolean("login_status", true);
                        loginStatusEditor.apply();
                        loginStatusEditor.commit();
                        // The subscription status reply here goes to a MultiRoleHolder of kind 12
                        // holding this activity.
                        String userId = user.getUserId();
                        ((SubscriptionApi) RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class)).getActiveStatus("YOUR_API_KEY", userId).enqueue(new MultiRoleHolder(12, loginSMSActivity));
                        return;
                    }
                    LayoutInflater layoutInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String data = ((User) response.body()).getData();
                    Toast toast = new Toast(loginSMSActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(data);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    loginSMSActivity.progressDialog.dismiss();
                    loginSMSActivity.submitButton.setClickable(true);
                    return;
                }
                loginSMSActivity.progressDialog.cancel();
                LayoutInflater layoutInflater = (LayoutInflater) loginSMSActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String message = loginSMSActivity.getString(R.string.messageError);
                Toast toast = new Toast(loginSMSActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.message)).setText(message);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(loginSMSActivity.getResources().getColor(R.color.colorAccent));
                toast.setView(toastView);
                toast.show();
                loginSMSActivity.submitButton.setClickable(true);
                return;
            }
            case 22: {
                ProfileActivity profileActivity = (ProfileActivity) payload;
                if (response.code() == 200) {
                    // Within a 200 reply, the status picks the toast style. "success" uses the
                    // normal icon and the login accent color, and anything else uses the error
                    // icon and accent color; both show the server's data text.
                    if (((ResponseStatus) response.body()).getStatus().equalsIgnoreCase("success")) {
                        LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String data = ((ResponseStatus) response.body()).getData();
                        Toast toast = new Toast(profileActivity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                        ((TextView) toastView.findViewById(R.id.message)).setText(data);
                        ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast);
                        ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccentLogin));
                        toast.setView(toastView);
                        toast.show();
                        int profileRequestCode = ProfileActivity.DEFAULT_OFFSET;
                        // On success the stored user data is refreshed, and the app restarts from
                        // the splash screen while this activity finishes.
                        profileActivity.updateStoredUserData();
                        profileActivity.startActivity(new Intent(profileActivity, SplashScreenActivity.class));
                        profileActivity.finish();
                    } else {
                        LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String data = ((ResponseStatus) response.body()).getData();
                        Toast toast = new Toast(profileActivity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                        ((TextView) toastView.findViewById(R.id.message)).setText(data);
                        ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                        ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                        toast.setView(toastView);
                        toast.show();
                    }
                } else {
                    // Non-200 profile replies show the fixed profile_update_failed message.
                    LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String message = profileActivity.getString(R.string.profile_update_failed);
                    Toast toast = new Toast(profileActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                }
                // The loading layout is hidden after every outcome of the profile branch.
                profileActivity.loadingLayout.setVisibility(View.GONE);
                return;
            }
            case 27: {
                ReportsActivity reportsActivity = (ReportsActivity) payload;
                if (response.code() == 200) {
                    int reportsRequestCode = ReportsActivity.DEFAULT_OFFSET;
                    reportsActivity.swipeRefresh.setRefreshing(false);
                    reportsActivity.progressBar.setVisibility(View.GONE);
                    // On success contentLayout is set GONE. Results are appended to reports unless
                    // the first page is empty, in which case the empty layout and the no-result
                    // text are shown.
                    reportsActivity.contentLayout.setVisibility(View.GONE);
                    if (((List) response.body()).size() == 0 && reportsActivity.page == 1) {
                        reportsActivity.emptyLayout.setVisibility(View.VISIBLE);
                        reportsActivity.messageText.setText(" چیزی پیدا نشد");
                        reportsActivity.page = 1;
                    } else {
                        reportsActivity.emptyLayout.setVisibility(View.GONE);
                        reportsActivity.reports.addAll((Collection) response.body());
                    }
                    reportsActivity.reportsAdapter.notifyDataSetChanged();
                    return;
                }
                // A non-200 report reply uses the HTTP reason phrase from response.message() as
                // the toast text.
                LayoutInflater layoutInflater = (LayoutInflater) reportsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String message = response.message();
                Toast toast = new Toast(reportsActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.message)).setText(message);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(reportsActivity.getResources().getColor(R.color.colorAccent));
                toast.setView(toastView);
                toast.show();
                return;
            }
            // Splash branch. A 200 reply replaces the stored subscription fields with the
            // active-status body and then decides where to go; a non-200 reply does nothing, and
            // the splash screen stays as it is.
            default: {
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) payload;

                if (response.code() == 200) {
                    // Progress is set to full as soon as a 200 reply arrives.
                    splashScreenActivity.progressBar.setProgress(100);
                    ActiveStatusNew activeStatusNew = (ActiveStatusNew) response.body();
                    // The five subscription keys are removed and then written again from the body.
                    splashScreenActivity.prefs.removePref("SUBS_COLUMN_STATUS");
                    splashScreenActivity.prefs.removePref("SUBS_COLUMN_PACKAGE_TITLE");
                    splashScreenActivity.prefs.removePref("SUBS_COLUMN_EXPIRE_DATE");
                    splashScreenActivity.prefs.removePref("SUBS_COLUMN_EXPIRE_TIME_ST");
                    splashScreenActivity.prefs.removePref("SUBS_COLUMN_EXPIRE_TIME_INT");
                    splashScreenActivity.prefs.putStringPref("SUBS_COLUMN_STATUS", activeStatusNew.getStatus());
                    splashScreenActivity.prefs.putStringPref("SUBS_COLUMN_PACKAGE_TITLE", activeStatusNew.getPackageTitle());
                    splashScreenActivity.prefs.putStringPref("SUBS_COLUMN_EXPIRE_DATE", activeStatusNew.getExpireDate());
                    splashScreenActivity.prefs.putStringPref("SUBS_COLUMN_EXPIRE_TIME_ST", activeStatusNew.getexpire_Time());
                    // The integer form uses the first nine characters of expire_Time:
                    // "123456789012" stores 123456789. A shorter string makes substring throw
                    // StringIndexOutOfBoundsException, and non-digits make parseInt throw
                    // NumberFormatException.
                    splashScreenActivity.prefs.putIntPref(Integer.parseInt(activeStatusNew.getexpire_Time().substring(0, 9)), "SUBS_COLUMN_EXPIRE_TIME_INT");
                    // The user's validity is checked only when LOGIN_CHECK is "1"; otherwise the
                    // next screen opens directly.
                    if (splashScreenActivity.prefs.getStringPref("LOGIN_CHECK").equals("1")) {
                        // An empty user_valid_id or the value "1" opens the next screen. Any other
                        // value logs the user out locally and shows the logged-out dialog.
                        if (!((ActiveStatusNew) response.body()).getuser_valid_id().equals("")) {
                            if (((ActiveStatusNew) response.body()).getuser_valid_id().equals("1")) {
                                splashScreenActivity.openNextScreen();
                                return;
                            }
                            // Logging out clears the user fields and the subscription fields, sets
                            // LOGGED to false through the editor held in prefs.second, and clears
                            // the login_status flag.
                            splashScreenActivity.prefs.removePref("USER_COLUMN_NAME");
                            splashScreenActivity.prefs.removePref("USER_COLUMN_EMAIL");
                            splashScreenActivity.prefs.removePref("USER_COLUMN_STATUS");
                            splashScreenActivity.prefs.removePref("USER_COLUMN_PROFILE_IMAGE_URL");
                            splashScreenActivity.prefs.removePref("USER_COLUMN_USER_ID");
                            splashScreenActivity.prefs.removePref("SUBS_COLUMN_EXPIRE_TIME_ST");
                            splashScreenActivity.prefs.removePref("SUBS_COLUMN_EXPIRE_TIME_INT");
                            splashScreenActivity.prefs.removePref("SUBS_COLUMN_STATUS");
                            splashScreenActivity.prefs.removePref("SUBS_COLUMN_PACKAGE_TITLE");
                            splashScreenActivity.prefs.removePref("SUBS_COLUMN_EXPIRE_DATE");
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) splashScreenActivity.prefs.second;
                            editor.putBoolean("LOGGED", false);
                            editor.commit();
                            SharedPreferences.Editor loginStatusEditor = splashScreenActivity.getSharedPreferences("login_status", 0).edit();
                            loginStatusEditor.putBoolean("login_status", false);
                            loginStatusEditor.apply();
                            loginStatusEditor.commit();
                            // The logged-out dialog has no title, a transparent background and
                            // bottom gravity. It can be cancelled and offers continue and login
                            // buttons.
                            Dialog loggedOutDialog = new Dialog(splashScreenActivity, R.style.NoTitleDialog);
                            loggedOutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            loggedOutDialog.setCancelable(true);
                            loggedOutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Window window = loggedOutDialog.getWindow();
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            splashScreenActivity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            attributes.gravity = Gravity.BOTTOM;
                            window.setAttributes(attributes);
                            loggedOutDialog.setContentView(R.layout.dialog_logged_out);
                            new WindowManager.LayoutParams().copyFrom(loggedOutDialog.getWindow().getAttributes());
                            Button continueButton = (Button) loggedOutDialog.findViewById(R.id.logged_out_continue);
                            Button loginButton = (Button) loggedOutDialog.findViewById(R.id.logged_out_login);
                            // Both buttons use a SplashClickListener on the splash activity, with
                            // kinds 3 and 4 selecting the action for continue and for login.
                            continueButton.setOnClickListener(new SplashClickListener(splashScreenActivity, 3));
                            loginButton.setOnClickListener(new SplashClickListener(splashScreenActivity, 4));
                            loggedOutDialog.show();
                            return;
                        }
                        splashScreenActivity.openNextScreen();
                        return;
                    }
                    splashScreenActivity.openNextScreen();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public List getList(long timeUs) {
        // Returns the payload cue list for any non-negative time and an empty list before time 0,
        // matching the single event at 0 in findIndex.
        List list = timeUs >= 0 ? (List) payload : Collections.EMPTY_LIST;
        return list;
    }

    // Accepts "1" as well as "true" (case-insensitive).
    public boolean getBoolean(String key) {
        // A missing key gives null, which is neither "1" nor parsed as true, so the result is
        // false; "yes" also gives false.
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public Integer getInteger(String key) {
        // Returns null for a missing or empty value and for text that is not a base-10 int,
        // logging only the last case: "42" gives 42, while "4.2" gives null.
        String integerString = getString(key);
        if (!TextUtils.isEmpty(integerString)) {
            try {
                return Integer.parseInt(integerString);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + integerString + ") into an int");
            }
        }
        return null;
    }

    public JSONArray getJsonArray(String key) {
        // Null means missing, empty or malformed; only the malformed case is logged.
        String array = getString(key);
        if (!TextUtils.isEmpty(array)) {
            try {
                return new JSONArray(array);
            } catch (JSONException ex) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + array + ", falling back to default");
            }
        }
        return null;
    }

    @Override
    public int getPriority() {
        // A fixed priority of 1, independent of payload.
        return 1;
    }

    public int[] getLightSettings() {
        // Light settings must be a JSON array of exactly three entries: a color followed by two
        // ints. On any problem a warning is logged and null is returned, never a partly filled
        // array.
        JSONArray lightSettings = getJsonArray("gcm.n.light_settings");
        if (lightSettings == null) {
            return null;
        }

        int[] lightSettingsArr = new int[3];
        try {
            if (lightSettings.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }

            String color = lightSettings.optString(0);
            // Color.parseColor accepts "#RRGGBB"-style text and a set of color names, and throws
            // IllegalArgumentException for anything else, which the second catch turns into null.
            int intColor = Color.parseColor(color);
            // Verify that the color is valid.
            if (intColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            lightSettingsArr[0] = intColor;
            // optInt gives 0 for a missing or non-numeric entry, so ["red", "x", 500] yields the
            // parsed color, 0 and 500.
            lightSettingsArr[1] = lightSettings.optInt(1);
            lightSettingsArr[2] = lightSettings.optInt(2);
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightSettings + ". " + "Skipping setting LightSettings");

            return null;
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightSettings + ". " + e.getMessage() + ". " + "Skipping setting LightSettings");

            return null;
        }
        return lightSettingsArr;
    }

    public Object[] getLocArgs(String prefix) {
        // Reads "<prefix>_loc_args" as a JSON array, and each entry becomes a string through
        // optString, so the number 5 becomes "5".
        JSONArray array = getJsonArray(prefix.concat("_loc_args"));
        if (array == null) {
            return null;
        }
        String[] locArgs = new String[array.length()];
        for (int i = 0; i < locArgs.length; i++) {
            locArgs[i] = array.optString(i);
        }
        return locArgs;
    }

    public String getLocKey(String prefix) {
        // For prefix "gcm.n.title" the resource name is read from "gcm.n.title_loc_key", with
        // getString's fallback to the "gcm.notification." form.
        return getString(prefix.concat("_loc_key"));
    }

    public Long getEventTime() {
        // Same parse rule as getInteger but for a long; a missing, empty or non-numeric value
        // gives null.
        String timeString = getString("gcm.n.event_time");
        if (!TextUtils.isEmpty(timeString)) {
            try {
                return Long.parseLong(timeString);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + timeString + ") into a long");
            }
        }
        return null;
    }

    public String getLocalizedString(Resources resources, String packageName, String prefix) {
        // Resolution order: a plain string stored under prefix wins. Otherwise the "_loc_key"
        // value names a string resource, which is formatted with "_loc_args" when present. Each
        // failing step returns null.
        String messageString = getString(prefix);
        if (!TextUtils.isEmpty(messageString)) {
            return messageString;
        }

        String messageStringKey = getLocKey(prefix);
        if (TextUtils.isEmpty(messageStringKey)) {
            return null;
        }

        // getIdentifier returns 0 when the package has no string resource of that name; that case
        // is logged and gives null.
        int resourceId = resources.getIdentifier(messageStringKey, "string", packageName);
        if (resourceId == 0) {
            Log.w("NotificationParams",
                    stripNotificationPrefix(prefix.concat("_loc_key")) + " resource not found: " + prefix + " Default value will be used.");
            return null;
        }

        Object[] messageArgs = getLocArgs(prefix);
        if (messageArgs == null) {
            return resources.getString(resourceId);
        }

        try {
            // Formatting with fewer arguments than the resource has placeholders throws
            // MissingFormatArgumentException, which is caught here: a string with two placeholders
            // and one argument gives null.
            return resources.getString(resourceId, messageArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(prefix) + ": " + Arrays.toString(messageArgs) + " Default " +
                    "value will be used.", e);
            return null;
        }
    }

    public String getString(String key) {
        // Looks the key up as given. If it is absent and starts with "gcm.n.", the
        // "gcm.notification." form is tried: with only "gcm.notification.title" present,
        // getString("gcm.n.title") returns that value. When neither key exists, the original key
        // is read and null comes back.
        BaseBundle baseBundle = (Bundle) payload;
        if (!baseBundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String toggledKey;
            if (!key.startsWith("gcm.n.")) {
                toggledKey = key;
            } else {
                toggledKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (baseBundle.containsKey(toggledKey)) {
                key = toggledKey;
            }
        }
        return baseBundle.getString(key);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause, since T
        // is inferred as an unchecked type at the call in close. The RuntimeException return type
        // lets the caller write throw sneakyThrow(...), although the method itself never returns
        // normally.
        throw (T) thrown;
    }
}
