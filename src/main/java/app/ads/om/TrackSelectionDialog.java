/*
 * Builds and applies a quality choice for one ExoPlayer renderer. setTrackInfo runs first: it
 * scans the renderer's track groups, keeps one (group, track) pair for each distinct quality
 * label, and pushes an initial selection override onto the DefaultTrackSelector. show then sorts
 * those labels and may add an auto row at the top. It offers the list to a VideoEventTracker,
 * which can take over, and otherwise opens a single-choice AlertDialog. A pick goes through
 * applySelection, which stores the chosen tracks on the VideoItem and replaces the selector's
 * overrides. trackNames, namedTracks, hasAdaptiveTracks and selectionOverride carry state from
 * setTrackInfo into show and applySelection.
 */
package app.ads.om;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.EventBus;

import app.ads.manager.StringRes;
import app.util2.MediaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class TrackSelectionDialog implements View.OnClickListener, DialogInterface.OnClickListener {

    public static final RandomTrackSelection.Factory randomFactory = new RandomTrackSelection.Factory();

    private static final ExoTrackSelection.Factory factory = (definitions, bandwidthMeter, mediaPeriodId, timeline) -> {
        return new ExoTrackSelection[0];
    };

    private final ExoTrackSelection.Factory trackSelectionFactory;
    private final DefaultTrackSelector trackSelector;

    private TrackGroupArray trackGroups;
    private MappedTrackInfo mappedTrackInfo;

    private boolean hasAdaptiveTracks;
    /**
     * One flag per track group of the renderer. A flag is true when a track selection factory is
     * set, the renderer reports nonzero adaptive support for the group, and the group has more
     * than one track.
     */
    private boolean[] adaptiveFlags;
    private boolean rendererDisabled;
    /**
     * Current override for this renderer; null makes onClick(DialogInterface, int) clear the
     * renderer's overrides instead of setting one.
     */
    private DefaultTrackSelector.SelectionOverride selectionOverride;

    /**
     * Row labels for the picker, holding each quality label once; show sorts them and may insert
     * the auto label at index 0.
     */
    private ArrayList<String> trackNames;
    private ArrayList<ArrayList<CheckedTextView>> checkedViews;
    /**
     * For each distinct label, the group and track index of the first track that produced it;
     * after show it follows the same order as the quality labels in trackNames.
     */
    private ArrayList<Pair<String, Pair<Integer, Integer>>> namedTracks;

    /**
     * Set only by show; used by onClick(DialogInterface, int) to address the right renderer.
     */
    private int rendererIndex;

    /**
     * Built by show; its item listener dismisses it after applying a pick.
     */
    AlertDialog dialog = null;

    public TrackSelectionDialog(DefaultTrackSelector trackSelector, ExoTrackSelection.Factory trackSelectionFactory) {
        this.trackSelector = trackSelector;
        this.trackSelectionFactory = trackSelectionFactory;
    }

    /**
     * Returns a copy of the override's tracks with trackIndex added at the end; the override
     * itself is left as it is and duplicates are not filtered.
     */
    private static int[] appendTrack(DefaultTrackSelector.SelectionOverride override, int trackIndex) {
        int[] tracks = override.tracks;
        tracks = Arrays.copyOf(tracks, tracks.length + 1);
        tracks[tracks.length - 1] = trackIndex;
        return tracks;
    }

    /**
     * Copies every track except trackIndex into an array one shorter than the override. It expects
     * trackIndex to appear exactly once, so the remaining tracks fill the new array exactly; for
     * example, tracks {0, 2, 3} without 2 give {0, 3}.
     */
    private static int[] removeTrack(DefaultTrackSelector.SelectionOverride override, int trackIndex) {
        int[] tracks = new int[override.length - 1];
        int j = 0;
        for (int i = 0; i < tracks.length + 1; ++i) {
            int queueTrackIndex = override.tracks[i];
            if (queueTrackIndex != trackIndex) {
                tracks[j++] = queueTrackIndex;
            }
        }
        return tracks;
    }


    // Orders numeric names descending; names that are not both numbers compare as equal
    private static int compareAsInt(String obj1, String obj2) {
        int x = 0, y = 0;
        try {
            x = Integer.parseInt(obj2);
            y = Integer.parseInt(obj1);

        } catch (NumberFormatException e) {
            return 0;
        }

        // Example: obj1 "720" and obj2 "1080" give 1080 - 720 = 360, a positive result, so "1080"
        // is placed before "720".
        return x - y;
    }

    /**
     * Forwards the dismiss event to the caller's listener when one was given.
     */
    private static void notifyDismiss(DialogInterface.OnDismissListener onDismissListener, DialogInterface dialogInterface) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    public DefaultTrackSelector.SelectionOverride getSelectionOverride() {
        return selectionOverride;
    }

    public boolean hasAdaptiveTracks() {
        return hasAdaptiveTracks;
    }

    /**
     * True when more than one label is present; this also counts the auto row once show has
     * inserted it.
     */
    public boolean hasMultipleNames() {
        return trackNames != null && trackNames.size() > 1;
    }

    public void setOverride(int groupIndex, int[] tracks) {
        assert tracks.length >= 1;
        selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
    }

    /**
     * Scans the tracks of rendererIndex and, when more than one track qualifies, installs an
     * initial override. The override uses tracks when it is non-empty, and otherwise all
     * qualifying tracks of the last group that had any. Example: qualifying track 1 in group 0 and
     * tracks 0 and 2 in group 1, with no tracks argument, give override group 1 with tracks {0,
     * 2}. videoItem is not read here.
     */
    @SuppressLint("InflateParams")
    public void setTrackInfo(final VideoItem videoItem, final MappedTrackInfo mappedTrackInfo, int rendererIndex, ArrayList<Integer> tracks) {
        this.mappedTrackInfo = mappedTrackInfo;
        // The lists and hasAdaptiveTracks are reset before the rendererIndex check, so a negative
        // index leaves the lists empty and the flag false.
        trackNames = new ArrayList<>();
        namedTracks = new ArrayList<>();

        ArrayList<Pair<Boolean, Integer>> indices = new ArrayList<>();
        ArrayList<Integer> groupTracks = new ArrayList<>();
        hasAdaptiveTracks = false;

        if (rendererIndex < 0) {
            return;
        }
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        int rendererTrackGroupCount = trackGroups.length;
        adaptiveFlags = new boolean[rendererTrackGroupCount];
        // Recomputed in show for the rendererIndex passed there.
        for (int j = 0; j < rendererTrackGroupCount; ++j) {
            adaptiveFlags[j] = trackSelectionFactory != null
                    && mappedTrackInfo.getAdaptiveSupport(rendererIndex, j, false) != 0
                    && trackGroups.get(j).length > 1;
        }

        int selectedGroupIndex = -1;
        for (int i = 0; i < trackGroups.length; ++i) {
            TrackGroup trackGroup = trackGroups.get(i);
            boolean groupIsAdaptive = adaptiveFlags[i];
            hasAdaptiveTracks |= groupIsAdaptive;
            for (int j = 0; j < trackGroup.length; ++j) {
                // Only tracks whose support value from mappedTrackInfo equals 4 are offered; each
                // one counts toward indices even when its label is already taken.
                if (mappedTrackInfo.getTrackSupport(rendererIndex, i, j) == 4) {
                    indices.add(new Pair<>(groupIsAdaptive, j));
                    Format format = trackGroup.getFormat(j);
                    final String name = MediaUtils.qualityLabel(format);
                    // Labels are deduplicated, so several tracks with the same quality label all
                    // map to the first one seen.
                    if (!trackNames.contains(name)) {
                        namedTracks.add(new Pair<>(name, new Pair<>(i, j)));
                        trackNames.add(name);
                    }
                    // groupTracks restarts whenever a qualifying track comes from a new group, so
                    // at the end it holds the last such group's tracks, and selectedGroupIndex
                    // names that group.
                    if (selectedGroupIndex != i) {
                        groupTracks.clear();
                    }
                    groupTracks.add(j);
                    selectedGroupIndex = i;
                }
            }
        }

        // Adaptive mode is offered only when more than one track qualifies; with zero or one, the
        // method stops without touching the selector.
        hasAdaptiveTracks = hasAdaptiveTracks & (indices.size() > 1);
        if (indices.size() <= 1) {
            return;
        }

        // A non-empty tracks argument takes priority over the scanned group tracks, but it is
        // still paired with the scanned group index.
        int[] indicesArray = new int[tracks != null && tracks.size() != 0 ? tracks.size() : groupTracks.size()];
        int idx = 0;
        if (tracks != null && tracks.size() != 0) {
            for (int track : tracks) {
                indicesArray[idx++] = track;
            }
        } else {
            for (int index : groupTracks) {
                indicesArray[idx++] = index;
            }
        }

        setOverride(selectedGroupIndex, indicesArray);
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
        // Overrides of every renderer are cleared first, so only this renderer's new override
        // remains in the parameters.
        builder.clearSelectionOverrides();
        builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), getSelectionOverride());
        builder.setAllowVideoMixedMimeTypeAdaptiveness(true);
        builder.setAllowAudioMixedMimeTypeAdaptiveness(true);
        trackSelector.setParameters(builder);

    }

    /**
     * Writes the stored renderer state to the selector: first the disabled flag for rendererIndex,
     * then either the current override or, when it is null, removal of that renderer's overrides.
     * The button index n is not used.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
        builder.setRendererDisabled(rendererIndex, rendererDisabled);
        if (selectionOverride != null) {
            builder.setSelectionOverride(rendererIndex, trackGroups, selectionOverride);
        } else {
            builder.clearSelectionOverrides(rendererIndex);
        }
        trackSelector.setParameters(builder);
    }

    /**
     * Expects setTrackInfo to have run, since the labels, namedTracks and selectionOverride come
     * from it. Any exception inside is printed and no picker is shown.
     */
    public void show(Context context, CharSequence title, MappedTrackInfo mappedTrackInfo, int rendererIndex, DialogInterface.OnDismissListener onDismissListener, final VideoItem videoItem, VideoEventTracker eventTracker) {
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;

        if (this.mappedTrackInfo == null) {
            return;
        }

        try {
            trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
            int rendererTrackGroupCount = trackGroups.length;
            adaptiveFlags = new boolean[rendererTrackGroupCount];
            for (int j = 0; j < rendererTrackGroupCount; ++j) {
                adaptiveFlags[j] = trackSelectionFactory != null
                        && mappedTrackInfo.getAdaptiveSupport(rendererIndex, j, false) != 0
                        && trackGroups.get(j).length > 1;
            }

            // Read from the selector, so a later onClick(DialogInterface, int) writes back the
            // current disabled state unless onClick(View) changed it.
            rendererDisabled = trackSelector.getParameters().getRendererDisabled(rendererIndex);

            // Numeric labels end up highest first. namedTracks is then rebuilt in the same order
            // by taking, for each label, the first pair that carries it, so row positions and
            // namedTracks indices line up.
            Collections.sort(trackNames, TrackSelectionDialog::compareAsInt);
            ArrayList<Pair<String, Pair<Integer, Integer>>> sorted = new ArrayList<>();
            for (final String name : trackNames) {
                for (Pair<String, Pair<Integer, Integer>> pair : namedTracks) {
                    if (pair.first.equals(name)) {
                        sorted.add(pair);
                        break;
                    }
                }
            }
            namedTracks = sorted;

            // The auto row is put first, which shifts every quality label down by one row.
            // applySelection and the preselected row add that offset only when the auto row is there.
            if (!trackNames.contains(context.getString(StringRes.auto)) && hasAdaptiveTracks()) {
                trackNames.add(0, context.getString(StringRes.auto));
            }
            // names is the same list object as trackNames, not a copy; applySelection relies on
            // this when it looks up a row's label in trackNames.
            final ArrayList<String> names = trackNames;
            CharSequence[] namesArray = new CharSequence[names.size()];
            for (int i = 0; i < namesArray.length; ++i) {
                namesArray[i] = names.get(i);
            }

            // Position of the item's default track among the sorted tracks
            int checked = 0;
            // Only a single-track override looks for a matching row; checked stays 0 when no pair
            // matches.
            if (selectionOverride.length == 1) {
                int idx = 0;
                for (Pair<String, Pair<Integer, Integer>> pair : namedTracks) {
                    if (pair.second.second == videoItem.getDefaultTracks().get(0)) {
                        checked = idx;
                        break;
                    }
                    idx++;
                }
            }
            int autoRow = hasAdaptiveTracks() ? 1 : 0;
            // When an event tracker is given and onOptionsRequested returns true, the tracker
            // presents the options itself and the AlertDialog is never built; the tracker's choice
            // comes back through eventListener as a row index.
            if (eventTracker != null) {
                EventBus.EventListener eventListener = new EventBus.EventListener<Integer>() {
                    @Override
                    public void onEvent(EventBus.COMMON_ACTION action, Integer which) {
                        applySelection(which, names, videoItem, rendererIndex, mappedTrackInfo);
                    }
                };
                // Picks the preselected row. It is 0 when the override holds several tracks.
                // Otherwise it is checked plus the auto row, if any, or the first quality row when
                // the item has no default tracks. Example: with the auto row, the default track
                // matches namedTracks[2], so row 3 is preselected.
                int current = selectionOverride.length > 1 ? 0 : videoItem.getDefaultTracks().size() > 0 ? checked + autoRow : autoRow;

                if (eventTracker.onOptionsRequested(videoItem, names, current, eventListener)) return;
            }

            // Uses the same preselected row as the tracker path. Tapping a row applies it at once
            // and dismisses the dialog; there is no confirm button.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setSingleChoiceItems(namesArray,
                            selectionOverride.length > 1 ? 0 : videoItem.getDefaultTracks().size() > 0 ? checked + autoRow : autoRow,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    applySelection(which, names, videoItem, rendererIndex, mappedTrackInfo);
                                    dialog.dismiss();
                                }
                            }).create();

            // Dismissal is forwarded to the caller's listener through notifyDismiss, which
            // tolerates a null listener.
            dialog.setOnDismissListener(dialogInterface -> notifyDismiss(onDismissListener, dialogInterface));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles a track from a CheckedTextView whose tag is a (group, track) pair. In an adaptive
     * group that already holds the override, tapping an unchecked track adds it and tapping a
     * checked track removes it. Removing the last track clears the override and disables the
     * renderer. A click anywhere else replaces the override with that single track. Example: with
     * override group 0 {1, 3}, tapping checked track 3 gives {1}, and then tapping track 1 gives
     * null with the renderer disabled.
     */
    @Override
    public void onClick(View view) {
        rendererDisabled = false;
        @SuppressWarnings("unchecked")
        Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
        int groupIndex = tag.first;
        int trackIndex = tag.second;
        if (adaptiveFlags[groupIndex] && selectionOverride != null && selectionOverride.groupIndex == groupIndex) {
            boolean adaptiveManagedOverrideSelected = ((CheckedTextView) view).isChecked();
            int selectionOverrideLength = selectionOverride.length;
            if (adaptiveManagedOverrideSelected) {
                if (selectionOverrideLength == 1) {
                    selectionOverride = null;
                    rendererDisabled = true;
                } else {
                    setOverride(groupIndex, removeTrack(selectionOverride, trackIndex));
                }
            } else {
                setOverride(groupIndex, appendTrack(selectionOverride, trackIndex));
            }
        } else {
            selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
        }
        // Redraws every check mark from the new override.
        updateCheckedViews();
    }

    /**
     * Here `which` is a row in names. With the auto row, row 0 selects every named track and any
     * other row k selects the first track of namedTracks[k - 1]; without it, row k selects
     * namedTracks[k]. The choice is saved on the video item before the selector is updated, and
     * the group comes from that same namedTracks entry.
     */
    private void applySelection(Integer which, ArrayList<String> names, VideoItem videoItem, int rendererIndex, MappedTrackInfo mappedTrackInfo) {

        // Because names is trackNames itself, indexOf gives back which when the labels are
        // distinct; adding 1 when there is no auto row makes index 0 mean the auto row only.
        int index = trackNames.indexOf(names.get(which)) + (hasAdaptiveTracks() ? 0 : 1);

        ArrayList<Integer> tracks = new ArrayList<>();
        if (index == 0) {
            for (Pair<String, Pair<Integer, Integer>> pair : namedTracks) {
                tracks.add(pair.second.second);
            }
        } else {
            tracks.add(namedTracks.get(index - 1).second.second);
        }
        videoItem.setDefaultTracks(tracks).sync();
        int[] tracksArray = new int[tracks.size()];
        for (int i = 0; i < tracksArray.length; ++i) {
            tracksArray[i] = tracks.get(i);
        }
        // For the auto row the group comes from namedTracks[0], so all collected track indices are
        // applied within that one group.
        setOverride(namedTracks.get(index > 0 ? (index - 1) : 0).second.first, tracksArray);

        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
        // This is the same parameter update as in setTrackInfo: overrides of all renderers are
        // cleared and only this renderer's override is set.
        builder.clearSelectionOverrides();
        builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), getSelectionOverride());
        builder.setAllowVideoMixedMimeTypeAdaptiveness(true);
        builder.setAllowAudioMixedMimeTypeAdaptiveness(true);
        trackSelector.setParameters(builder);

    }

    /**
     * The CheckedTextView at [group][track] is checked only when the override is for that group
     * and contains that track; a null override unchecks every view.
     */
    private void updateCheckedViews() {

        for (int i = 0; i < checkedViews.size(); ++i) {
            for (int j = 0; j < checkedViews.get(i).size(); ++j) {
                checkedViews.get(i).get(j).setChecked(selectionOverride != null
                        && selectionOverride.groupIndex == i
                        && selectionOverride.containsTrack(j));
            }
        }

    }
}
