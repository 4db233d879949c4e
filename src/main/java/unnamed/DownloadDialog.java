/*
 * A DialogFragment that newInstance builds with a track type, the player's DefaultTrackSelector
 * and a dismiss listener. onCreateView finds the renderer for that type and shows its track groups
 * in a TrackSelectionView, which records choices in isDisabled and overrides. Only the apply
 * button writes them back to the selector, so closing without apply leaves playback unchanged. On
 * the details screen it also lists the activity's subtitles through a DetailsHolder of kind 2.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's track dialog: the tracks of one type (C.TRACK_TYPE_VIDEO for quality,
 * C.TRACK_TYPE_AUDIO for audio/dub) of the current stream, applied to the track selector, and on
 * the details screen the title's subtitles (rows handled by ClickHandler's default branch).
 */
public final class DownloadDialog extends DialogFragment {
    /**
     * Set in onAttach, which runs before onCreateView, so the subtitle check can see it.
     */
    public Activity activity;
    public int trackType;
    public DefaultTrackSelector trackSelector;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * A working copy of the renderer's disabled state: the view changes it and the apply button
     * writes it back.
     */
    public boolean isDisabled;
    /**
     * When the dialog opens this holds at most the override now in force; the view's list replaces
     * it on each change.
     */
    public List<DefaultTrackSelector.SelectionOverride> overrides = new ArrayList<>();

    public static DownloadDialog newInstance(int trackType, ProgressBar progressBar, DefaultTrackSelector trackSelector,
                                             DialogInterface.OnDismissListener dismissListener) {
        DownloadDialog dialog = new DownloadDialog();
        dialog.trackType = trackType;
        dialog.trackSelector = trackSelector;
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tracks, container, false);
        ((TextView) view.findViewById(R.id.tracks_title)).setText(trackType == C.TRACK_TYPE_VIDEO ? "کیفیت تصویر" : "صدا و زیرنویس");
        TrackSelectionView trackView = view.findViewById(R.id.track_selection_view);
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        int rendererIndex = -1;
        // Picks the first renderer of the requested type that has at least one track group. With
        // renderers video, audio and text and an audio trackType, index 1 is chosen. A null info
        // leaves -1.
        for (int i = 0; info != null && i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) == trackType && info.getTrackGroups(i).length > 0) {
                rendererIndex = i;
                break;
            }
        }
        // Copied into a final local so the apply lambda can use it.
        final int renderer = rendererIndex;
        if (renderer >= 0) {
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            isDisabled = parameters.getRendererDisabled(renderer);
            // Only an override for the renderer's current groups is loaded, so the view starts on
            // the selection now in force.
            DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(renderer, info.getTrackGroups(renderer));
            if (override != null) {
                overrides.add(override);
            }
            // No disable row is offered, and isDisabled starts from the selector's current value.
            trackView.setShowDisableOption(false);
            trackView.init(info, renderer, isDisabled, overrides, null, (disabled, chosen) -> {
                isDisabled = disabled;
                overrides = chosen;
            });
        } else {
            // With no matching renderer the track view is hidden, and apply only closes the
            // dialog.
            trackView.setVisibility(View.GONE);
        }
        // Subtitles of the playing title (details screen only).
        RecyclerView subtitleList = view.findViewById(R.id.subtitle_list);
        View subtitleHeader = view.findViewById(R.id.subtitle_header);
        // Subtitles are listed only on DetailsActivity and only when it has some; otherwise the
        // list and its header are hidden.
        if (activity instanceof DetailsActivity && !((DetailsActivity) activity).subtitleList.isEmpty()) {
            DetailsHolder subtitles = new DetailsHolder(2);
            subtitles.items = ((DetailsActivity) activity).subtitleList;
            subtitles.dialog = this;
            subtitles.context = activity;
            subtitleList.setLayoutManager(new LinearLayoutManager(activity));
            subtitleList.setAdapter(subtitles);
        } else {
            subtitleList.setVisibility(View.GONE);
            subtitleHeader.setVisibility(View.GONE);
        }
        Button apply = view.findViewById(R.id.tracks_apply);
        apply.setOnClickListener(button -> {
            if (renderer >= 0) {
                DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
                // This renderer's old overrides are cleared first, so only the new choice is in
                // force; with no choice the renderer returns to the selector's default selection.
                builder.clearSelectionOverrides(renderer).setRendererDisabled(renderer, isDisabled);
                if (!overrides.isEmpty()) {
                    // Only the first chosen override is applied.
                    builder.setSelectionOverride(renderer, info.getTrackGroups(renderer), overrides.get(0));
                }
                // setParameters with the builder applies every change at once.
                trackSelector.setParameters(builder);
            }
            dismiss();
        });
        view.findViewById(R.id.tracks_close).setOnClickListener(new ContentClickListener(3, this));
        return view;
    }

    /** The dialog takes the screen's width, as the app's other dialogs do. */
    @Override
    public final void onStart() {
        super.onStart();
        // Done in onStart, because the dialog's window exists only after the dialog has been
        // created.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Closes the dialog (its close button, ContentClickListener's default kind).
     */
    public final void close(boolean allowStateLoss, boolean fromOnDismiss) {
        // allowStateLoss picks dismissAllowingStateLoss, which works after the host has saved its
        // state, when dismiss() would throw.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismiss handling runs first; then the caller's listener, if any, gets
        // the same DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
