/*
 * Routes many unrelated callbacks through one adapter class: each instance stores an integer kind
 * and a single untyped target, and each method casts target to the type its role expects. Because
 * of that cast, calling a method on an instance built for a different role fails with a
 * ClassCastException. The constructors set the kind and either build the target or store the one
 * they are given. The roles include menu and bottom-navigation selection, content-info building,
 * completion forwarding, reflective value construction, a swipe-to-refresh handler, a network
 * response handler, a coded group writer, and a provider-graph builder. The largest role reads
 * codewords from a module grid, error-corrects them block by block and turns the data bytes into
 * text. The three static objects are built once when the class loads and are shared by every
 * instance.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.zenvovia.dl.ActiveDeviceActivity;
import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SplashScreenActivity;
import ir.zenvovia.dl.nav_fragments.CountryFragment;
import ir.zenvovia.dl.network.model.ActiveStatusNew;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TaggedDelegate implements MenuCallback, Callback, ContentInfoBuilder, CompletionObserver,
        ItemSelectionCallback, SinkCallback, FlowSource, EventSubscriber, SwipeRefreshLayout.OnRefreshListener, SettingsContinuation {
    /**
     * Volatile, so a reference written by one thread is seen by every thread that reads it
     * afterwards.
     */
    public static volatile TaggedDelegate instance;
    /**
     * Fallback info factory for kind 1, used when the reflective lookup in the constructor fails.
     */
    public static final BasicInfoFactory sharedFactory;
    public static final PoolHandle sharedPool;
    public static final SharedMonitor sharedLock;
    // Selects which role this instance plays; most members only work for one kind.
    public final int kind;
    /**
     * Collaborator for the current role. Its runtime type depends on kind, and methods cast it
     * without checking, so it must match the role that the caller uses.
     */
    public Object target;

    static {
        // Runs once when the class is initialized, before any constructor can read sharedFactory.
        sharedFactory = new BasicInfoFactory(1);
        sharedPool = new PoolHandle(13);
        sharedLock = new SharedMonitor();
    }

    /**
     * Builds the target that the given kind needs. Kind 20 leaves it null, and any kind not listed
     * gets an empty HashSet, which getItems later exposes.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                SchemaCache cache = SchemaCache.INSTANCE;
                InfoFactory descriptorFactory;
                try {
                    // Looks the factory up by class name, so the class does not have to be
                    // present. A missing class, a missing method or a failed invocation all end in
                    // the catch block, which substitutes sharedFactory.
                    descriptorFactory = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    descriptorFactory = sharedFactory;
                }
                // The default factory is placed first and the looked-up or fallback factory
                // second; the composite receives them in that order.
                InfoFactory[] factories = {BasicInfoFactory.DEFAULT, descriptorFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = ProtoEncoding.CHARSET;
                this.target = compositeFactory;
                return;
            }
            case 2:
                this.target = DefaultsFactory.create();
                return;
            case 11:
                this.target = new ArrayDeque<>(0);
                return;
            case 20:
                // Target stays null for this kind, so createComponent would report it with an
                // IllegalStateException, and other methods that dereference target would throw a
                // NullPointerException.
                return;
            case 22: {
                FieldTable field = FieldTable.DEFAULT_FIELD;
                // This corrector is what decodeData casts target to when it repairs each codeword
                // block.
                this.target = new ErrorCorrector(21, field);
                return;
            }
            default:
                // Every kind not matched above shares this branch, so they all start with an empty
                // set.
                this.target = new HashSet<>();
                return;
        }
    }

    private final void discard(MenuModel menu) {

    }

    /**
     * Writes one line to standard error in the form "<date>: logging error [<site>]: <message>".
     * The timestamp is stored in nanoseconds and divided by one million to get the milliseconds
     * Date expects; for example, 1,500,000,000 ns becomes 1500 ms.
     */
    public static void logError(String message, LogEntry entry) {
        StringBuilder builder = new StringBuilder();
        Date date = new Date(entry.timestampNanos / 1000000L);
        builder.append(new SimpleDateFormat("").format(date));
        builder.append(": logging error [");
        LogSite site = entry.site;
        // The log site is only present after post-processing; without it the method hands off to
        // Checks.fail and prints nothing.
        if(site == null) {
            Checks.fail("cannot request log site information prior to postProcess()");
            return;
        }
        LogFormatter.appendSite(1, site, builder);
        // line is the same builder returned by append, so the message ends up after the closing
        // bracket.
        StringBuilder line = builder.append("]: ");
        line.append(message);
        // Flushing right away makes the line appear even if the process stops soon afterwards.
        System.err.println(line);
        System.err.flush();
    }

    @Override
    public Object constructValue() {
        switch(this.kind) {
            case 15: {
                Class instanceClass = (Class)this.target;
                try {
                    return Allocators.DEFAULT.newInstance(instanceClass);
                }
                catch(Exception exception) {
                    throw new RuntimeException("Unable to create instance of " + instanceClass + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
                }
            }
            default: {
                Type mapType = (Type)this.target;
                EnumMap map = null;
                // Only a parameterized type with a concrete class as its first argument is
                // accepted; for example, EnumMap<Color, String> yields a map keyed by Color. A raw
                // type or a type-variable argument goes to Checks.failWithType, and if that
                // returns, null is returned.
                if(mapType instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType)mapType).getActualTypeArguments()[0];
                    if(keyType instanceof Class) {
                        map = new EnumMap(((Class)keyType));
                    }
                    else {
                        Checks.failWithType("Invalid EnumMap type: ", mapType);
                    }
                }
                else {
                    Checks.failWithType("Invalid EnumMap type: ", mapType);
                }
                return map;
            }
        }
    }

    @Override
    public void onComplete() {
        ((CompletionObserver)this.target).onComplete();
    }

    @Override
    public void attachListener(SubscriptionHandle handle) {
        ((CompletionObserver)this.target).attachListener(handle);
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(new TaggedHolder(((ContentInfo.Builder)this.target).build()));
    }

    @Override
    public void subscribeAnalytics(EventEmitter emitter) {
        DebugLog.info("Subscribing to analytics events.");
        AnalyticsBridge bridge = (AnalyticsBridge)this.target;
        AnalyticsConnector connector = bridge.connector;
        TaggedHolder holder = new TaggedHolder(28, false);
        holder.value = emitter;
        bridge.handle = connector.register("fiam", holder);
    }

    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem menuItem) {
        boolean handled = false;
        if(this.kind != 4) {
            NavigationBarState navigationView = (NavigationBarState)this.target;
            BottomNavigationView.OnNavigationItemSelectedListener listener = navigationView.s;
            // With no listener attached, the selection changes nothing.
            if(listener != null) {
                MainActivity activity = (MainActivity)((MainNavigationListener)listener).activity;
                // Item ids map to pager pages as follows: home to 4, category to 1, search to 3,
                // schedule to 2, account to 0. An id not in this list leaves the current page as
                // it is.
                if(menuItem.getItemId() == R.id.navigation_home) {
                    activity.viewPager.setCurrentItem(4);
                }
                else if(menuItem.getItemId() == R.id.navigation_category) {
                    activity.viewPager.setCurrentItem(1);
                }
                else if(menuItem.getItemId() == R.id.navigation_search) {
                    activity.viewPager.setCurrentItem(3);
                }
                else if(menuItem.getItemId() == R.id.navigation_schedule) {
                    activity.viewPager.setCurrentItem(2);
                }
                else if(menuItem.getItemId() == R.id.navigation_account) {
                    activity.viewPager.setCurrentItem(0);
                }
            }
            // This path returns false whatever the item was, even after the page has changed.
            return false;
        }
        ActionMenuClickListener clickListener = ((ActionMenuState)this.target).N;
        if(clickListener != null) {
            ToolbarState toolbar = (ToolbarState)((ToolbarMenuBridge)clickListener).toolbar;
            // The copy-on-write list's iterator works on a snapshot, so providers added or removed
            // while this loop runs do not affect it. The loop stops at the first provider that
            // reports the selection as handled.
            Iterator iterator = ((CopyOnWriteArrayList)toolbar.T.q).iterator();
            while(iterator.hasNext()) {
                if(((MenuProviderEntry)iterator.next()).provider.handleSelection()) {
                    handled = true;
                    break;
                }
            }
            if(!handled) {
                // Only runs when no provider handled the item. If there is no relay, the item
                // counts as unhandled; otherwise the host's window callback decides, using feature
                // id 0.
                handled = toolbar.V == null ? false : ((ToolbarHost)((MenuClickRelay)toolbar.V).host).windowCallback.onMenuItemSelected(0, menuItem);
            }
            return handled;
        }
        return false;
    }

    @Override
    public Object createValue() {
        ComponentParts parts = (ComponentParts)this.target;
        return new CompositeValue(((Component)parts.firstComponent), ((Component)parts.secondComponent), ((Component)parts.thirdComponent), ((Component)parts.fourthComponent), ((Adjuster)parts.firstAdjuster), ((Adjuster)parts.secondAdjuster), ((Finisher)parts.finisher));
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        if(this.kind != 4) {
            return;
        }
        MenuCallback callback = ((ActionMenuState)this.target).I;
        if(callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onRefresh() {
        CountryFragment fragment = (CountryFragment)this.target;
        fragment.noInternetLayout.setVisibility(View.GONE);
        fragment.recyclerView.removeAllViews();
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)fragment.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            fragment.loadCountries();
            return;
        }
        fragment.noContentText.setText(fragment.getString(R.string.no_connection));
        fragment.bottomProgressLayout.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.noInternetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri(((ContentInfo.Builder)this.target), uri);
    }

    @Override
    public Object runSuspended(ValueCollector collector, ResumeHandle continuation) {
        Object result = ((ValueFlow)this.target).runSuspended(new MappingCollector(0, collector), continuation);
        if(result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitResult.VALUE;
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags(((ContentInfo.Builder)this.target), flags);
    }

    public void onSink(SinkEvent event) {
    }

    public ComponentGraph createComponent() {
        // Requires a module; a null target causes an IllegalStateException that names the module
        // class.
        ParserModule module = (ParserModule)this.target;
        if(module == null) {
            throw new IllegalStateException(ParserModule.class.getCanonicalName() + " must be set");
        }
        ComponentGraph graph = new ComponentGraph();
        // The base provider (selector 0) and the config provider (selector 2) are wrapped by
        // Providers.cached. The module factory (selector 1) is stored unwrapped.
        graph.baseProvider = Providers.cached(new ModuleProvider(module, 0));
        ScopedProvider configProvider = Providers.cached(new ModuleProvider(module, 2));
        graph.configProvider = configProvider;
        ModuleProvider moduleFactory = new ModuleProvider(module, 1);
        graph.moduleFactory = moduleFactory;
        // These three graph fields must be set before any binding is built, because every binding
        // reads them. All four bindings share the same three inputs and differ only in their final
        // selector: 3, 2, 0 and 1.
        graph.primaryBinding = Providers.cached(new BindingProvider(((ScopedProvider)graph.baseProvider), configProvider, moduleFactory, 3));
        ScopedProvider base = (ScopedProvider)graph.baseProvider;
        graph.secondaryBinding = Providers.cached(new BindingProvider(base, ((ScopedProvider)graph.configProvider), ((ModuleProvider)graph.moduleFactory), 2));
        ScopedProvider tertiaryBase = (ScopedProvider)graph.baseProvider;
        ScopedProvider tertiaryConfig = (ScopedProvider)graph.configProvider;
        ModuleProvider tertiaryFactory = (ModuleProvider)graph.moduleFactory;
        graph.tertiaryBinding = Providers.cached(new BindingProvider(tertiaryBase, tertiaryConfig, tertiaryFactory, 0));
        ScopedProvider quaternaryBase = (ScopedProvider)graph.baseProvider;
        ScopedProvider quaternaryConfig = (ScopedProvider)graph.configProvider;
        ModuleProvider quaternaryFactory = (ModuleProvider)graph.moduleFactory;
        graph.quaternaryBinding = Providers.cached(new BindingProvider(quaternaryBase, quaternaryConfig, quaternaryFactory, 1));
        return graph;
    }

    // Reads the codewords from the module grid, corrects each block and decodes the text.
    public DecodeResult decodeData(ModuleGrid bits) throws FormatError, ChecksumError {
        // The parser supplies the symbol version, the grid of modules and a read mask used to skip
        // positions that are already taken.
        ParserModule parser = new ParserModule(bits);
        SymbolVersion version = (SymbolVersion)parser.version;
        ModuleGrid readMask = (ModuleGrid)parser.readMask;
        int totalCodewords = version.totalCodewords;
        // Sized to the version's total count; the placement walk below must fill exactly this many
        // entries, otherwise a FormatError is thrown.
        byte[] codewords = new byte[totalCodewords];
        ModuleGrid grid = (ModuleGrid)parser.grid;
        int numRows = grid.rows;
        int numColumns = grid.columns;
        // The walk starts at row 4, column 0. Each corner flag ensures its special pattern is read
        // no more than once.
        int column = 0;
        boolean corner1Read = false;
        int resultOffset = 0;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        int row = 4;
        // Each pass checks the four corner patterns at their trigger positions, then sweeps one
        // diagonal up and to the right and a second one down and to the left.
        do {
            // Corner 1 fires when the row has reached numRows at column 0. It builds one codeword
            // from 8 modules, most significant bit first: three from the bottom row, one from the
            // top row, then four from the last column. For example, if only the first module is
            // dark, the value is 0b10000000 = 128, which is stored as byte -128.
            if(row == numRows && column == 0 && !corner1Read) {
                int lastRow = numRows - 1;
                int lastColumn = numColumns - 1;
                int value = parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if(parser.readModule(lastRow, 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(lastRow, 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(2, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(3, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte)value;
                // Advances by one diagonal step, just as a normal sweep would. The continue makes
                // the next pass recheck the corner conditions at the new position.
                row -= 2;
                column += 2;
                resultOffset++;
                corner1Read = true;
                continue;
            }
            int secondLastRow = numRows - 2;
            // Corner 2 only applies when the column count is not a multiple of 4; for example, 14
            // & 3 = 2.
            if(row == secondLastRow && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                int value = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if(parser.readModule(secondLastRow, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, numColumns - 4, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                int lastColumn = numColumns - 1;
                value <<= 1;
                if(parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte)value;
                row -= 2;
                column += 2;
                resultOffset++;
                corner2Read = true;
                continue;
            }
            // Corner 3 applies only when the column count is a multiple of 8, and it fires four
            // rows below the grid at column 2.
            if(row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                int lastRow = numRows - 1;
                int lastColumn = numColumns - 1;
                int value = parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if(parser.readModule(lastRow, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(1, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(1, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte)value;
                row -= 2;
                column += 2;
                resultOffset++;
                corner3Read = true;
                continue;
            }
            // Corner 4 applies when the column count leaves 4 after division by 8; for example, 12
            // & 7 = 4.
            if(row == secondLastRow && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                int value = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if(parser.readModule(secondLastRow, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                int lastColumn = numColumns - 1;
                value <<= 1;
                if(parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(2, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if(parser.readModule(3, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte)value;
                row -= 2;
                column += 2;
                resultOffset++;
                corner4Read = true;
                continue;
            }
            // Sweep up and to the right.
            while(true) {
                // Positions outside the grid or already marked in the read mask produce no
                // codeword; every other position yields one codeword from readUtah at that anchor.
                if(row < numRows && column >= 0 && !readMask.isSet(column, row)) {
                    codewords[resultOffset] = (byte)parser.readUtah(row, column, numRows, numColumns);
                    resultOffset++;
                }
                // The step is only taken when it stays in range, so after the break row and column
                // still hold the last valid position of this diagonal.
                int nextRow = row - 2;
                int nextColumn = column + 2;
                if(nextRow < 0 || nextColumn >= numColumns) {
                    break;
                }
                row = nextRow;
                column = nextColumn;
            }
            // Moves to the start of the opposite diagonal. In a 10 by 10 grid with nothing masked,
            // the first sweep reads (4,0), (2,2) and (0,4) and stops at (0,4); this step turns
            // that into (-1,9).
            row--;
            column += 5;
            // Sweep down and to the left.
            while(true) {
                // In the same example, (-1,9) is skipped because its row is negative. The sweep
                // then reads (1,7), (3,5), (5,3) and (7,1), and stops because (9,-1) is out of
                // range.
                if(row >= 0 && column < numColumns && !readMask.isSet(column, row)) {
                    codewords[resultOffset] = (byte)parser.readUtah(row, column, numRows, numColumns);
                    resultOffset++;
                }
                int nextRow = row + 2;
                int nextColumn = column - 2;
                if(nextRow >= numRows || nextColumn < 0) {
                    break;
                }
                row = nextRow;
                column = nextColumn;
            }
            // Carries the example from (7,1) to (12,0). Since column 0 is still inside the grid,
            // the outer loop runs again.
            row += 5;
            column--;
        }
        while(row < numRows || column < numColumns);
        if(resultOffset != totalCodewords) {
            throw FormatError.getInstance();
        }

        // Creates one block per counted group member, each holding ecCodewords plus that group's
        // data count, in group order.
        BlockLayout layout = version.blockLayout;
        BlockGroup[] groups = (BlockGroup[])layout.groups;
        int ecCodewords = layout.ecCodewords;
        int totalBlocks = 0;
        for(BlockGroup group : groups) {
            totalBlocks += group.count;
        }
        CodewordBlock[] blocks = new CodewordBlock[totalBlocks];
        int blockCount = 0;
        for(BlockGroup group : groups) {
            int i = 0;
            while(i < group.count) {
                int dataCodewords = group.dataCodewords;
                byte[] blockCodewords = new byte[ecCodewords + dataCodewords];
                blocks[blockCount] = new CodewordBlock(dataCodewords, blockCodewords);
                i++;
                blockCount++;
            }
        }
        // Uses block 0 as the longest block. Every block gets the first shorterDataLength data
        // bytes, interleaved across blocks; for example, two blocks with 5 data and 7 check bytes
        // take 4 × 2 = 8 raw bytes in this loop.
        int longerDataLength = blocks[0].codewords.length - ecCodewords;
        int shorterDataLength = longerDataLength - 1;
        int rawOffset = 0;
        for(int i = 0; i < shorterDataLength; i++) {
            int j = 0;
            while(j < blockCount) {
                blocks[j].codewords[i] = codewords[rawOffset];
                j++;
                rawOffset++;
            }
        }
        // Version 24 interleaves its last data codewords differently.
        boolean specialVersion = version.versionNumber == 24;
        // In the special case, only the first eight blocks receive a byte at index
        // shorterDataLength; the blocks after index 7 hold one data byte less. Otherwise every
        // block gets one, which is 2 more raw bytes in the example.
        int lastDataBlocks = specialVersion ? 8 : blockCount;
        int lastIndex = 0;
        while(lastIndex < lastDataBlocks) {
            blocks[lastIndex].codewords[shorterDataLength] = codewords[rawOffset];
            lastIndex++;
            rawOffset++;
        }
        int maxLength = blocks[0].codewords.length;
        // Fills the check bytes column by column. In the example that is indices 5 to 11 for both
        // blocks, 14 bytes, so 24 raw bytes are used in all. In the special case the rotation
        // starts at block 8, and blocks past index 7 write one slot earlier so their check bytes
        // follow directly after their shorter data.
        for(int i = longerDataLength; i < maxLength; i++) {
            int j = 0;
            while(j < blockCount) {
                int blockIndex;
                if(specialVersion) {
                    blockIndex = (j + 8) % blockCount;
                }
                else {
                    blockIndex = j;
                }
                int position = specialVersion && blockIndex > 7 ? i - 1 : i;
                blocks[blockIndex].codewords[position] = codewords[rawOffset];
                j++;
                rawOffset++;
            }
        }
        // Any mismatch between raw bytes used and the version total ends in Failures.raise below
        // instead of decoding.
        if(rawOffset == totalCodewords) {
            int totalData = 0;
            for(int i = 0; i < totalBlocks; i++) {
                totalData += blocks[i].dataCount;
            }
            byte[] resultBytes = new byte[totalData];
            for(int blockIndex = 0; blockIndex < totalBlocks; blockIndex++) {
                CodewordBlock block = blocks[blockIndex];
                byte[] blockCodewords = block.codewords;
                int dataCount = block.dataCount;
                int length = blockCodewords.length;
                // Java bytes are signed, so each one is masked to the range 0 to 255 before
                // correction; for example, byte -1 becomes 255.
                int[] ints = new int[length];
                for(int i = 0; i < length; i++) {
                    ints[i] = blockCodewords[i] & 0xff;
                }
                // The second argument is the number of check codewords in this block. If
                // correction fails, a ChecksumError is thrown and decoding stops.
                try {
                    ((ErrorCorrector)this.target).correct(ints, blockCodewords.length - dataCount);
                }
                catch(CorrectionFailure failure) {
                    throw ChecksumError.getInstance();
                }
                // Only the corrected data part is written back; the check bytes are not needed
                // after this point.
                for(int i = 0; i < dataCount; i++) {
                    blockCodewords[i] = (byte)ints[i];
                }
                for(int i = 0; i < dataCount; i++) {
                    // Interleaves data across blocks: byte i of block b goes to index i ×
                    // totalBlocks + b. With 3 blocks, byte 2 of block 1 lands at 7.
                    resultBytes[i * totalBlocks + blockIndex] = blockCodewords[i];
                }
            }

            // text collects decoded output, trailer collects text to place after all of it, and
            // byteSegments keeps each raw byte segment. Mode 2 is the starting mode; control
            // returns to it after every other mode.
            BitReader reader = new BitReader(1, false, resultBytes);
            StringBuilder text = new StringBuilder(100);
            StringBuilder trailer = new StringBuilder(0);
            ArrayList byteSegments = new ArrayList<>(1);
            int mode = 2;
            do {
                // Stays 6 when value 240 leaves the loop, so that value selects mode 6.
                int nextMode = 6;
                if(mode == 2) {
                    boolean upperShift = false;
                    asciiLoop:
                    while(true) {
                        // Zero is never a valid codeword here. Values 1 to 128 give one character,
                        // value minus 1 (plus 128 after an upper shift), so 66 gives 'A'. That
                        // ends the inner loop, so an upper shift applies to exactly one character.
                        // Value 129 sets mode 1, which ends decoding.
                        int value = reader.readBits(8);
                        if(value == 0) {
                            throw FormatError.getInstance();
                        }
                        if(value <= 128) {
                            if(upperShift) {
                                value += 128;
                            }
                            value--;
                            text.append((char)value);
                            nextMode = 2;
                            break;
                        }
                        if(value == 129) {
                            nextMode = 1;
                            break;
                        }
                        // Values 130 to 229 encode two digits as value minus 130, with a leading
                        // zero added: 142 gives "12" and 135 gives "05".
                        if(value <= 229) {
                            value -= 130;
                            if(value < 10) {
                                text.append('0');
                            }
                            text.append(value);
                        }
                        else {
                            // Values 230, 231, 238 and 239 switch to another mode. Value 232
                            // appends the group separator, 235 sets the upper shift, and 233, 234
                            // and 241 are skipped. Value 254 is accepted only when no bits remain,
                            // and any other value is a format error.
                            switch(value) {
                                case 230:
                                    nextMode = 3;
                                    break asciiLoop;
                                case 231:
                                    nextMode = 7;
                                    break asciiLoop;
                                case 232: {
                                    text.append('\u001d');
                                    break;
                                }
                                case 233:
                                case 234:
                                case 241:
                                    break;
                                case 235:
                                    upperShift = true;
                                    break;
                                case 236: {
                                    text.append("");
                                    trailer.insert(0, "");
                                    break;
                                }
                                case 237: {
                                    text.append("");
                                    trailer.insert(0, "");
                                    break;
                                }
                                case 238:
                                    nextMode = 5;
                                    break asciiLoop;
                                case 239:
                                    nextMode = 4;
                                    break asciiLoop;
                                case 240:
                                    break asciiLoop;
                                default:
                                    if(value != 254 || reader.available() != 0) {
                                        throw FormatError.getInstance();
                                    }
                                    break;
                            }
                        }
                        // When the data runs out, mode 2 is kept so the outer loop's bit check
                        // ends decoding.
                        if(reader.available() <= 0) {
                            nextMode = 2;
                            break;
                        }
                    }
                    mode = nextMode;
                }
                else {
                    // Each non-default mode below decodes a run of data; afterwards mode is set
                    // back to 2.
                    int modeIndex = Modes.index(mode);
                    if(modeIndex == 2) {
                        // Each pair of bytes unpacks into three values. The loop stops when
                        // exactly one byte is left, which is then read in mode 2, or when the
                        // first byte is 254. Values 0 to 2 pick shift set 1 to 3 for the following
                        // value only, and values 3 to 39 come from the basic table.
                        int[] triple = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if(reader.available() == 8) {
                                break;
                            }
                            int first = reader.readBits(8);
                            if(first == 254) {
                                break;
                            }
                            TextTables.unpackTriple(first, reader.readBits(8), triple);
                            for(int t = 0; t < 3; t++) {
                                int value = triple[t];
                                // Shift set 1 emits the value directly as a character. Set 2 uses
                                // the shift table, where 27 gives a group separator and 30 sets
                                // upper shift. Set 3 adds 96, or 224 after an upper shift; for
                                // example, value 1 becomes 225. Every shifted value clears shift
                                // afterwards.
                                if(shift != 0) {
                                    if(shift != 1) {
                                        if(shift != 2) {
                                            if(shift != 3) {
                                                throw FormatError.getInstance();
                                            }
                                            if(!upperShift) {
                                                value += 96;
                                                text.append((char)value);
                                            }
                                            else {
                                                value += 224;
                                                text.append((char)value);
                                                upperShift = false;
                                            }
                                        }
                                        else {
                                            char[] shiftChars = TextTables.firstShiftChars;
                                            if(value >= 27) {
                                                if(value != 27) {
                                                    if(value != 30) {
                                                        throw FormatError.getInstance();
                                                    }
                                                    upperShift = true;
                                                }
                                                else {
                                                    text.append('\u001d');
                                                }
                                            }
                                            else {
                                                int character = shiftChars[value];
                                                if(!upperShift) {
                                                    text.append((char)character);
                                                }
                                                else {
                                                    character += 128;
                                                    text.append((char)character);
                                                    upperShift = false;
                                                }
                                            }
                                        }
                                    }
                                    else if(!upperShift) {
                                        text.append((char)value);
                                    }
                                    else {
                                        value += 128;
                                        text.append((char)value);
                                        upperShift = false;
                                    }
                                    shift = 0;
                                }
                                else if(value < 3) {
                                    shift = value + 1;
                                }
                                else {
                                    char[] basicChars = TextTables.firstBasicChars;
                                    if(value >= 40) {
                                        throw FormatError.getInstance();
                                    }
                                    int character = basicChars[value];
                                    if(upperShift) {
                                        character += 128;
                                        text.append((char)character);
                                        upperShift = false;
                                    }
                                    else {
                                        text.append((char)character);
                                    }
                                }
                            }
                        }
                        while(reader.available() > 0);
                    }
                    else if(modeIndex == 3) {
                        // Same pair and shift structure as the previous mode, but with the second
                        // set of tables. Shift set 3 looks values up in an upper table and rejects
                        // anything 32 or above.
                        int[] triple = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if(reader.available() == 8) {
                                break;
                            }
                            int first = reader.readBits(8);
                            if(first == 254) {
                                break;
                            }
                            TextTables.unpackTriple(first, reader.readBits(8), triple);
                            for(int t = 0; t < 3; t++) {
                                int value = triple[t];
                                if(shift != 0) {
                                    if(shift != 1) {
                                        if(shift != 2) {
                                            if(shift != 3) {
                                                throw FormatError.getInstance();
                                            }
                                            char[] upperChars = TextTables.secondUpperChars;
                                            if(value >= 32) {
                                                throw FormatError.getInstance();
                                            }
                                            int character = upperChars[value];
                                            if(!upperShift) {
                                                text.append((char)character);
                                            }
                                            else {
                                                character += 128;
                                                text.append((char)character);
                                                upperShift = false;
                                            }
                                        }
                                        else {
                                            char[] shiftChars = TextTables.secondShiftChars;
                                            if(value >= 27) {
                                                if(value != 27) {
                                                    if(value != 30) {
                                                        throw FormatError.getInstance();
                                                    }
                                                    upperShift = true;
                                                }
                                                else {
                                                    text.append('\u001d');
                                                }
                                            }
                                            else {
                                                int character = shiftChars[value];
                                                if(!upperShift) {
                                                    text.append((char)character);
                                                }
                                                else {
                                                    character += 128;
                                                    text.append((char)character);
                                                    upperShift = false;
                                                }
                                            }
                                        }
                                    }
                                    else if(!upperShift) {
                                        text.append((char)value);
                                    }
                                    else {
                                        value += 128;
                                        text.append((char)value);
                                        upperShift = false;
                                    }
                                    shift = 0;
                                }
                                else if(value < 3) {
                                    shift = value + 1;
                                }
                                else {
                                    char[] basicChars = TextTables.secondBasicChars;
                                    if(value >= 40) {
                                        throw FormatError.getInstance();
                                    }
                                    int character = basicChars[value];
                                    if(upperShift) {
                                        character += 128;
                                        text.append((char)character);
                                        upperShift = false;
                                    }
                                    else {
                                        text.append((char)character);
                                    }
                                }
                            }
                        }
                        while(reader.available() > 0);
                    }
                    else if(modeIndex == 4) {
                        // Three values per byte pair, with no shifts. Values 0 to 3 map to CR,
                        // '*', '>' and space. Values 4 to 13 add 44 to give the digits '0' to '9'.
                        // Values 14 to 39 add 51 to give 'A' to 'Z'. Anything higher is a format
                        // error.
                        int[] triple = new int[3];
                        do {
                            if(reader.available() == 8) {
                                break;
                            }
                            int first = reader.readBits(8);
                            if(first == 254) {
                                break;
                            }
                            TextTables.unpackTriple(first, reader.readBits(8), triple);
                            for(int t = 0; t < 3; t++) {
                                int value = triple[t];
                                if(value == 0) {
                                    text.append('\r');
                                }
                                else if(value == 1) {
                                    text.append('*');
                                }
                                else if(value == 2) {
                                    text.append('>');
                                }
                                else if(value == 3) {
                                    text.append(' ');
                                }
                                else if(value < 14) {
                                    value += 44;
                                    text.append((char)value);
                                }
                                else {
                                    if(value >= 40) {
                                        throw FormatError.getInstance();
                                    }
                                    value += 51;
                                    text.append((char)value);
                                }
                            }
                        }
                        while(reader.available() > 0);
                    }
                    else if(modeIndex == 5) {
                        // Reads four 6-bit values per round while more than 16 bits remain. A
                        // value without bit 0x20 gets 0x40 added, so 1 becomes 'A' (65), while 33
                        // stays '!'.
                        edifactLoop:
                        while(reader.available() > 16) {
                            for(int t = 0; t < 4; t++) {
                                int value = reader.readBits(6);
                                // Value 31 ends the segment; the reader then skips the unused bits
                                // of the current byte so the next mode starts on a byte boundary.
                                // When bitOffset is 0, remaining is 8 and nothing is skipped.
                                if(value == 31) {
                                    int remaining = 8 - reader.bitOffset;
                                    if(remaining != 8) {
                                        reader.readBits(remaining);
                                    }
                                    break edifactLoop;
                                }
                                if((value & 0x20) == 0) {
                                    value |= 0x40;
                                }
                                text.append((char)value);
                            }
                            if(reader.available() <= 0) {
                                break;
                            }
                        }
                    }
                    else {
                        if(modeIndex != 6) {
                            throw FormatError.getInstance();
                        }
                        // The length byte is derandomized using its byte position, startOffset +
                        // 1, and the data positions start right after it. A length of 0 means
                        // every remaining whole byte. A length of 250 or more uses a second byte:
                        // a first value of 251 and a second value of 10 give (251 − 249) × 250 +
                        // 10 = 510, and data positions then start at startOffset + 3.
                        int startOffset = reader.byteOffset;
                        int firstByte = reader.readBits(8);
                        int position = startOffset + 2;
                        int count = TextTables.derandomize(firstByte, startOffset + 1);
                        if(count == 0) {
                            count = reader.available() / 8;
                        }
                        else if(count >= 250) {
                            count -= 249;
                            int secondByte = reader.readBits(8);
                            startOffset += 3;
                            count = count * 250 + TextTables.derandomize(secondByte, position);
                            position = startOffset;
                        }
                        if(count < 0) {
                            throw FormatError.getInstance();
                        }
                        // Each byte is derandomized with its own position, which rises by one per
                        // byte. Running out of bits before count bytes have been read is a format
                        // error.
                        byte[] segment = new byte[count];
                        int index = 0;
                        while(index < count) {
                            if(reader.available() < 8) {
                                throw FormatError.getInstance();
                            }
                            segment[index] = (byte)TextTables.derandomize(reader.readBits(8), position);
                            index++;
                            position++;
                        }
                        // The raw segment is kept, and it is also appended to the text as
                        // ISO-8859-1, which maps each byte to exactly one character.
                        byteSegments.add(segment);
                        try {
                            text.append(new String(segment, "ISO8859_1"));
                        }
                        catch(UnsupportedEncodingException exception) {
                            Checks.fail("Platform does not support required encoding: ".concat(String.valueOf(exception)));
                            return null;
                        }
                    }
                    mode = 2;
                }
            }
            while(mode != 1 && reader.available() > 0);
            // Text collected in the trailer goes after everything decoded in the main loop.
            if(trailer.length() > 0) {
                text.append(trailer);
            }
            String decodedText = text.toString();
            // The result holds null rather than an empty list when there were no byte segments.
            ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
            return new DecodeResult(resultBytes, decodedText, segments, null);
        }
        // Reached only when the interleaving did not use exactly the version's total codeword
        // count.
        Failures.raise();
        return null;
    }

    public TargetConfig getTarget() {
        return (TargetConfig)this.target;
    }

    @Override
    public void onError(Throwable error) {
        ((CompletionObserver)this.target).onComplete();
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
        ActiveDeviceActivity activity = (ActiveDeviceActivity)this.target;
        if(response.code() == 200 && response.body() != null) {
            ActiveStatusNew activeStatusNew = (ActiveStatusNew)response.body();
            SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("status_app", 0).edit();
            editor.putString("SUBS_COLUMN_STATUS", activeStatusNew.getStatus());
            editor.commit();
            editor.putString("SUBS_COLUMN_PACKAGE_TITLE", activeStatusNew.getPackageTitle());
            editor.commit();
            editor.putString("SUBS_COLUMN_EXPIRE_DATE", activeStatusNew.getExpireDate());
            editor.commit();
            editor.putString("SUBS_COLUMN_EXPIRE_TIME_ST", activeStatusNew.getexpire_Time());
            editor.commit();
            // Parses the first nine characters of the expire time. A shorter string throws
            // StringIndexOutOfBoundsException and a non-digit throws NumberFormatException, in
            // both cases before the restart.
            editor.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(activeStatusNew.getexpire_Time().substring(0, 9)));
            editor.commit();
            activity.startActivity(new Intent(activity, SplashScreenActivity.class));
            activity.finishAffinity();
            activity.overridePendingTransition(0x7F01002B, 0x7F01002D);
        }
    }

    public Set getItems() {
        // Returns a read-only view of the live set, not a copy. Later changes show through the
        // view, and the lock is held only while the view is created.
        synchronized((HashSet)this.target) {
            return Collections.unmodifiableSet((HashSet)this.target);
        }
    }

    public UUID getUuid() {
        return UuidConstants.COMMON;
    }

    public int getVersion() {
        return 1;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras(((ContentInfo.Builder)this.target), bundle);
    }

    public void notifyUpdate() {
        // Checks active and posts the message under the notifier's lock, so the decision to send
        // matches the state at that moment. The message itself is handled later on the handler's
        // thread.
        synchronized(((UpdateNotifier)this.target).lock) {
            UpdateNotifier notifier = (UpdateNotifier)this.target;
            if(notifier.active) {
                ((Handler)notifier.handler).obtainMessage(R.id.update_notifier_message).sendToTarget();
            }
        }
    }

    public void onSinkDetached(SinkEvent event) {
    }

    /**
     * Clears key and value before the record is pooled so it no longer holds on to them. The deque
     * has no capacity limit, so offer always adds the record. Synchronizing on this instance
     * serializes concurrent recycle calls.
     */
    public synchronized void recycle(PooledRecord record) {
        record.key = null;
        record.value = null;
        ((ArrayDeque)this.target).offer(record);
    }

    // Writes the message between a start-group (3) and an end-group (4) tag.
    public void writeGroup(int fieldNumber, Object message, MessageSchema schema) throws IOException {
        // Writes the same field number before and after the body. The schema writes the body
        // through writer.wrapper, which the CodedWriter constructor below sets to the delegate, so
        // nested groups also pass through writeGroup.
        CodedWriter writer = (CodedWriter)this.target;
        MessageBase value = (MessageBase)message;
        writer.writeTag(fieldNumber, 3);
        schema.writeTo(value, writer.wrapper);
        writer.writeTag(fieldNumber, 4);
    }

    @Override
    public AsyncResult sendReports(Object value) {
        // With null settings it logs a warning and returns a result that is already complete.
        // Otherwise it returns a result that completes once both the event flush and the upload on
        // the common worker have finished.
        AppSettings settings = (AppSettings)value;
        ReportController controller = (ReportController)this.target;
        CrashCore core = controller.core;
        if(settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return AsyncResults.completed(null);
        }
        ReportFilter filter = CrashCore.DEFAULT_FILTER;
        return AsyncResults.whenAll(Arrays.asList(new AsyncResult[]{core.flushEvents(), core.uploader.upload(null, (WorkerQueue)core.workers.commonWorker)}));
    }

    /**
     * Links the writer and this delegate in both directions; writeGroup depends on writer.wrapper
     * pointing back here.
     */
    public TaggedDelegate(CodedWriter writer) {
        this.kind = 13;
        Charset charset = WireEncoding.CHARSET;
        this.target = writer;
        writer.wrapper = this;
    }

    /**
     * The caller must choose a kind whose methods expect the given target's type.
     */
    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 keeps its flag in an AtomicBoolean, so reads and updates of the flag are atomic.
     */
    public TaggedDelegate(boolean initial) {
        this.kind = 8;
        this.target = new AtomicBoolean(initial);
    }

    /**
     * Kind 14 keeps only the observer; onComplete, attachListener and onError forward to it.
     */
    public TaggedDelegate(CompletionSource source, CompletionObserver observer) {
        this.kind = 14;
        this.target = observer;
    }

    /**
     * Kind 27 wraps the view in a TextViewHelper rather than keeping the view as the target.
     */
    public TaggedDelegate(TextView view) {
        this.kind = 27;
        this.target = new TextViewHelper(view);
    }

    public TaggedDelegate(ReportController controller, String s) {
        this.kind = 19;
        this.target = controller;
    }

    /**
     * Kind 17 starts a platform ContentInfo builder that setLinkUri, setFlags, setExtras and build
     * then use.
     */
    public TaggedDelegate(ClipData clipData, int source) {
        this.kind = 17;
        this.target = ContentInfoHelper.newBuilder(clipData, source);
    }
}
