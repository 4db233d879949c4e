/*
 * Checks the continue-watching list. With nothing saved, it shows its no-content message. A row
 * written straight into the Room database then appears with its title and progress. Tapping the
 * row reopens the details screen, and after its dialog the player resumes the stream at the stored
 * position.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingDatabase;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel;
import ir.zenvovia.dl.nav_fragments.Activitywhatch;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ActivitywhatchTest extends PlaybackTestBase {

    @Test
    public void theListShowsWhatIsBeingWatchedAndARowResumesItsTitleThere() throws Exception {
        // The app is started through the splash first, as on a real launch.
        startApp();
        Activitywhatch list = Robolectric.buildActivity(Activitywhatch.class).setup().get();
        waitFor(() -> list.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals("چیزی برای ادامه تماشا وجود ندارد", list.noContentText.getText().toString());

        // A film left at a minute and a half, as the details screen stores it.
        String stream = media("/media/video/clip.mp4");
        // Room refuses main-thread queries unless told otherwise, so the insert runs on a
        // single-thread executor and get() blocks until it is written.
        Executors.newSingleThreadExecutor().submit(() -> ContinueWatchingDatabase.getInstance(app()).continueWatchingDao()
                .insertInfo(new ContinueWatchingModel("3", "شب‌های روشن", null, 45f, 90_000L, stream, "movie", "mp4"))).get();
        RecyclerView rows = list.findViewById(R.id.rv);
        // The list observes the database, so the new row appears without any refresh.
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("شب‌های روشن", ((TextView) row.findViewById(R.id.continue_title)).getText().toString());
        assertEquals(45, ((ProgressBar) row.findViewById(R.id.continue_progress)).getProgress());

        row.performClick();
        Intent reopen = nextStarted();
        Robolectric.buildActivity(DetailsActivity.class, reopen).setup();
        // The details screen shows a dialog when it opens; the test presses its exit button before
        // checking the player.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_exit).performClick();
        assertEquals(stream, playing(DetailsActivity.player));
        assertEquals(90_000L, DetailsActivity.player.getCurrentPosition());
    }
}
