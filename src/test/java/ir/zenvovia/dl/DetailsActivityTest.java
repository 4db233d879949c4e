/*
 * Tests DetailsActivity against the fake server for both movies and series. It covers details,
 * tags, cast, related items, seasons and episodes, favourites, likes, comments, replies, sharing,
 * reports, and the guest cases. Each test opens the screen with vType and id extras and waits for
 * the seasons overlay to hide before asserting. Logged-in tests call logIn first, so the account
 * and this device exist on the server. Several fields play roles their names do not show:
 * pipButton sends a comment and autoPlaySwitch marks it as a spoiler.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.GetCommentsModel;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DetailsActivityTest extends AccountTestBase {

    @Before
    public void configLoaded() {
        // What the splash stores from the config before any details screen opens.
        Hawk.put("SHARE_VISIBLE", "true");
        Hawk.put("COUNTING_VISIBLE", "true");
        Hawk.put("EXTERNAL_PLAYER", "true");
    }

    private static DetailsActivity open(Intent intent) throws Exception {
        DetailsActivity a = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // The seasons overlay hiding marks the load as done, for movies and series alike.
        waitFor(() -> a.seasonsOverlay.getVisibility() == View.GONE);
        return a;
    }

    private static DetailsActivity open(String type, String id) throws Exception {
        return open(new Intent(app(), DetailsActivity.class).putExtra("vType", type).putExtra("id", id));
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Rows exist only after layout, so the helper polls for the holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        // Icons are compared by the resource id their drawable was created from, through
        // Robolectric's drawable shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aMovieShowsItsDetailsTagsCastRelatedAndItsVideos() throws Exception {
        DetailsActivity a = open("movie", "1");
        assertEquals("سفر به شمال", a.titleText.getText().toString());
        waitFor(() -> a.trailerImage.getDrawable() != null);
        assertEquals("2019", a.releaseText.getText().toString());
        assertEquals("7.1", a.imdbText.getText().toString());
        assertEquals("98", a.runtimeText.getText().toString());
        assertTrue(a.summaryText.getText().toString().startsWith("خانواده"));
        // The rating text shows a rounded count, not the exact one.
        assertEquals("+1k", a.ratingText.getText().toString());
        // The more button opens the extra section before the tags, keywords and cast rows are
        // read.
        a.moreButton.performClick();
        assertEquals("درام", text(row(a.tagsRecycler, 0), R.id.tag_name));
        assertEquals("ایران", text(row(a.keywordsRecycler, 0), R.id.tag_name));
        assertEquals("علی رضایی", text(row(a.suggestionsRecycler, 0), R.id.cast_name));
        View video = row(a.relatedRecycler, 0);
        // Views reached by raw resource id are checked only by the text they show.
        assertEquals("تماشا + دانلود", text(video, 2131362816));
        assertEquals("کیفیت 480", text(row(video.findViewById(2131362539), 1), 2131362402));
    }

    @Test
    public void theSynopsisOpensAndClosesWithMoreAndLess() throws Exception {
        DetailsActivity a = open("movie", "2");
        a.expandText.performClick();
        // Expanded, the summary allows 100 lines; collapsed, it allows 3, and the collapse link
        // shows only when expanded.
        assertEquals(100, a.summaryText.getMaxLines());
        assertEquals(View.VISIBLE, a.collapseText.getVisibility());
        a.collapseText.performClick();
        assertEquals(3, a.summaryText.getMaxLines());
        assertEquals(View.GONE, a.collapseText.getVisibility());
    }

    @Test
    public void aSeriesListsItsSeasonsAndASeasonRowOpensItsEpisodes() throws Exception {
        DetailsActivity a = open("tvseries", "13");
        assertEquals("خانه پدری", a.titleText.getText().toString());
        assertEquals(2, a.relatedRecycler.getAdapter().getItemCount());
        // For a series, downloadList holds the related titles shown in episodesRecycler, and the
        // first one's title must appear in that list's first row.
        CommonModels related = (CommonModels) a.downloadList.get(0);
        assertEquals("tvseries", related.getVideoType());
        assertEquals(related.getTitle(), text(row(a.episodesRecycler, 0), 2131362402));
        View first = row(a.relatedRecycler, 0);
        View last = row(a.relatedRecycler, 1);
        // Only the last season row starts expanded; clicking the first row's header expands it to
        // its three episodes.
        assertEquals(View.VISIBLE, last.findViewById(2131362612).getVisibility());
        assertEquals(View.GONE, first.findViewById(2131362612).getVisibility());

        first.findViewById(2131362365).performClick();
        assertEquals(View.VISIBLE, first.findViewById(2131362612).getVisibility());
        RecyclerView episodes = first.findViewById(2131362539);
        assertEquals(3, episodes.getAdapter().getItemCount());
        assertEquals("قسمت 1", text(row(episodes, 0), 2131362402));
    }

    @Test
    public void theEpisodeChosenIsMarkedAsPlaying() throws Exception {
        logIn("Details User");
        DetailsActivity a = open("tvseries", "15");
        RecyclerView episodes = row(a.relatedRecycler, 1).findViewById(2131362539);
        // Choosing an episode starts playback, so releasePlayer at the end frees the static player
        // for the tests that follow.
        row(episodes, 1).findViewById(2131362343).performClick();
        assertEquals("درحال پخش", text(row(episodes, 1), 2131362478));
        assertEquals(View.VISIBLE, row(episodes, 1).findViewById(2131362478).getVisibility());
        assertEquals(View.GONE, row(episodes, 0).findViewById(2131362478).getVisibility());
        a.releasePlayer();
    }

    @Test
    public void theTvTypeOpensTheLiveTvScreen() throws Exception {
        Intent intent = new Intent(app(), DetailsActivity.class).putExtra("vType", "tv").putExtra("id", "1");
        DetailsActivity a = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // The tv type starts the live-TV screen and finishes the details screen without showing
        // it.
        assertEquals(LiveTvActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOpensTheMainScreenOnlyWhenOpenedFromOutside() throws Exception {
        // Opened with from=splash, back leads to the main screen; opened from a list, back only
        // finishes.
        DetailsActivity fromLink = open(new Intent(app(), DetailsActivity.class)
                .putExtra("vType", "movie").putExtra("id", "3").putExtra("from", "splash"));
        fromLink.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(fromLink.isFinishing());

        DetailsActivity fromList = open("movie", "3");
        fromList.onBackPressed();
        assertTrue(fromList.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aTagOpensItsList() throws Exception {
        DetailsActivity a = open("movie", "1");
        a.moreButton.performClick();
        row(a.tagsRecycler, 1).performClick();
        Intent list = nextStarted();
        assertEquals(ItemMovieActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("genre", list.getStringExtra("type"));
        assertEquals("کمدی", list.getStringExtra("title"));
    }

    @Test
    public void aCastMemberOpensTheActorsDialogWithTheirTitles() throws Exception {
        DetailsActivity a = open("movie", "1");
        row(a.suggestionsRecycler, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("مریم احمدی", text(dialog.getWindow().getDecorView(), R.id.actor_name));
        assertEquals("محل تولد: شیراز", text(dialog.getWindow().getDecorView(), R.id.actor_birthplace));
        RecyclerView titles = dialog.findViewById(R.id.actor_movies);
        waitFor(() -> titles.getAdapter().getItemCount() > 0);
        View poster = row(titles, 0);
        CommonModels first = (CommonModels) a.actorMovies.get(0);
        assertEquals(first.getTitle(), text(poster, R.id.txt_txt_show_poster_item));
        assertTrue(Arrays.asList("سفر به شمال", "شب‌های روشن", "آخرین ایستگاه", "خانه پدری").contains(first.getTitle()));
        poster.findViewById(R.id.img_show_poster_item).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first.getId(), details.getStringExtra("id"));
    }

    @Test
    public void aRelatedPosterOpensItsDetails() throws Exception {
        DetailsActivity a = open("movie", "1");
        row(a.episodesRecycler, 0).findViewById(2131362343).performClick();
        Intent next = nextStarted();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        CommonModels first = (CommonModels) a.downloadList.get(0);
        assertEquals(first.getId(), next.getStringExtra("id"));
        assertEquals("movie", next.getStringExtra("vType"));
    }

    @Test
    public void favouritesAreCheckedAddedAndRemovedWithTheIconSwitching() throws Exception {
        String userId = logIn("Details User");
        DetailsActivity a = open("movie", "4");
        // The favourite button becomes visible only once the favourite check has finished, and
        // each click waits for it to reappear.
        waitFor(() -> a.watchlistButton.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_favorite_border, icon(a.watchlistButton));

        a.watchlistButton.performClick();
        waitFor(() -> a.watchlistButton.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_favorite_filled, icon(a.watchlistButton));
        assertTrue(server.favourites(userId).contains("4"));

        // A second screen for the same id reads the server's state, so the filled icon proves the
        // change was saved and not only drawn.
        DetailsActivity again = open("movie", "4");
        waitFor(() -> again.watchlistButton.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_favorite_filled, icon(again.watchlistButton));
        again.watchlistButton.performClick();
        waitFor(() -> again.watchlistButton.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_favorite_border, icon(again.watchlistButton));
        assertFalse(server.favourites(userId).contains("4"));
    }

    @Test
    public void likeThenDislikeSwitchTheIconsAndCounts() throws Exception {
        logIn("Details User");
        DetailsActivity a = open("movie", "5");
        a.likeButton.performClick();
        // A like raises the like count to 1 and switches the like icon.
        waitFor(() -> "1".equals(a.likeCountText.getText().toString()));
        assertEquals(R.drawable.im, icon(a.likeButton));

        // Disliking afterwards moves the vote: the like count falls back to 0 and both icons
        // switch.
        a.dislikeButton.performClick();
        waitFor(() -> "1".equals(a.dislikeCountText.getText().toString()));
        assertEquals("0", a.likeCountText.getText().toString());
        assertEquals(R.drawable.ik, icon(a.dislikeButton));
        assertEquals(R.drawable.il, icon(a.likeButton));

        // Reopening shows the dislike is kept; clicking dislike again on the first screen removes
        // it and sets its count back to 0.
        DetailsActivity again = open("movie", "5");
        waitFor(() -> "1".equals(again.dislikeCountText.getText().toString()));
        assertEquals(R.drawable.ik, icon(again.dislikeButton));
        a.dislikeButton.performClick();
        waitFor(() -> "0".equals(a.dislikeCountText.getText().toString()));
        assertEquals(R.drawable.favorite_69, icon(a.dislikeButton));
    }

    @Test
    public void aGuestHasNoFavouriteButtonAndGetsTheLoginToastOnLikeAndDislike() throws Exception {
        DetailsActivity a = open("movie", "5");
        // A guest gets no user layout, so there is no favourite button to press.
        assertEquals(View.GONE, a.userLayout.getVisibility());
        a.likeButton.performClick();
        assertEquals("باید وارد حساب خود شوید.", toastText());
        a.dislikeButton.performClick();
        assertEquals("باید وارد حساب خود شوید.", toastText());
    }

    private static Dialog openComments(DetailsActivity a) throws Exception {
        a.commentsButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Comments load 15 at a time, so loading is over when the last page is flagged or the
        // first 15 have arrived.
        waitFor(() -> a.isLastCommentPage || a.commentList.size() >= 15);
        return dialog;
    }

    @Test
    public void aCommentIsPostedAndShownButAnEmptyOneIsNotSent() throws Exception {
        logIn("Details User");
        DetailsActivity a = open("movie", "6");
        Dialog dialog = openComments(a);
        // With the input empty, the send only shows a toast and the button stays visible.
        a.pipButton.performClick();
        assertEquals(app().getString(R.string.comment_empty), toastText());
        assertEquals(View.VISIBLE, a.pipButton.getVisibility());

        ((EditText) dialog.findViewById(R.id.searchInput)).setText("فیلم خوبی بود");
        // Checking this switch posts the comment as a spoiler.
        a.autoPlaySwitch.setChecked(true);
        a.pipButton.performClick();
        RecyclerView list = dialog.findViewById(R.id.serverRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("فیلم خوبی بود", text(row(list, 0), R.id.txt_comment_show));
        // After a successful post, the input is cleared.
        assertEquals("", ((EditText) dialog.findViewById(R.id.searchInput)).getText().toString());
        // posted as a spoiler: the row is covered until its button is pressed
        View cover = row(list, 0).findViewById(R.id.spoil_layout);
        assertEquals(View.VISIBLE, cover.getVisibility());
        row(list, 0).findViewById(R.id.spoil_btn).performClick();
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void aGuestsCommentIsNotSent() throws Exception {
        DetailsActivity a = open("movie", "7");
        Dialog dialog = openComments(a);
        ((EditText) dialog.findViewById(R.id.searchInput)).setText("سلام");
        a.pipButton.performClick();
        // A guest's send opens the login screen and explains why in a toast, without posting.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(app().getString(R.string.comment_login_required), toastText());
    }

    @Test
    public void theCommentsPageOnAtTheEndOfTheList() throws Exception {
        String userId = logIn("Details User");
        // Sixteen comments make two pages: 15 first, then the 16th after scrolling to row 14. The
        // first comment added ends up at index 15.
        for (int i = 1; i <= 16; i++) server.addComment(userId, "8", "نظر " + i);
        DetailsActivity a = open("movie", "8");
        Dialog dialog = openComments(a);
        RecyclerView list = dialog.findViewById(R.id.serverRecycler);
        assertEquals(15, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(14);
        // Two seconds of looper time let the smooth scroll finish so the next page is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("نظر 1", ((GetCommentsModel) a.commentList.get(15)).getComments());
    }

    @Test
    public void aReplyIsPostedAndListedUnderItsComment() throws Exception {
        String userId = logIn("Details User");
        server.addComment(userId, "9", "اولین نظر");
        DetailsActivity a = open("movie", "9");
        Dialog comments = openComments(a);
        RecyclerView list = comments.findViewById(R.id.serverRecycler);
        TextView replies = row(list, 0).findViewById(R.id.txt_replys_comment);
        // The reply count shows as the number, then text, then a trailing space.
        assertEquals("0 پاسخ ", replies.getText().toString());
        replies.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reply dialog's header starts with the reply count, 0 before and 1 after the reply is
        // sent.
        waitFor(() -> a.messageText.getText().toString().startsWith("0"));

        ((EditText) dialog.findViewById(R.id.edit_cmnt)).setText("موافقم");
        dialog.findViewById(R.id.ic_send).performClick();
        RecyclerView replyList = dialog.findViewById(R.id.recy_reply);
        waitFor(() -> replyList.getAdapter().getItemCount() == 1);
        assertTrue(a.messageText.getText().toString().startsWith("1"));
        // The loaded replies are kept in qualityItems.
        assertEquals("موافقم", ((GetCommentsModel) a.qualityItems.get(0)).getComments());
    }

    @Test
    public void shareSendsTheTitleAndTheShareLink() throws Exception {
        DetailsActivity movie = open("movie", "10");
        movie.shareButton.performClick();
        // Share goes through a chooser, so the text sits in the wrapped EXTRA_INTENT.
        String text = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Star Drift"));
        // Movies and series use different share paths, each ending in the title's id.
        assertTrue(text.contains("https://zenvovia.ir/share/movie/10.html"));

        DetailsActivity series = open("tvseries", "14");
        series.shareButton.performClick();
        text = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("https://zenvovia.ir/share/series/14.html"));
    }

    @Test
    public void aReportSendsTheChosenAnswersAndTheText() throws Exception {
        String userId = logIn("Details User");
        DetailsActivity a = open("movie", "11");
        a.reportButtonLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View back = dialog.findViewById(R.id.btnContinue), forward = dialog.findViewById(R.id.btnSubmit);
        // Back is pressed four times before the answer is chosen, then forward four times to reach
        // the text field and once more to send.
        for (int i = 0; i < 4; i++) back.performClick();
        ((RadioButton) dialog.findViewById(R.id.report_lag_yes)).setChecked(true);
        for (int i = 0; i < 4; i++) forward.performClick();
        ((EditText) dialog.findViewById(R.id.etReport)).setText("صدا ندارد");
        forward.performClick();
        waitFor(() -> !dialog.isShowing());
        // The server stores the title id, the chosen answer and the typed text in that form.
        assertEquals("[11: بله - صدا ندارد]", server.reports(userId).toString());
    }

    @Test
    public void aGuestCannotReport() throws Exception {
        DetailsActivity a = open("movie", "11");
        a.reportButtonLayout.performClick();
        assertEquals("برای ارسال گزارش ابتدا باید وارد حساب خود شوید.", toastText());
        // A guest gets only the toast; no report dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theViewCountShowsTheExactNumberOnClick() throws Exception {
        DetailsActivity a = open("tvseries", "13");
        // The count shows as +8k for 8800 views, and a click shows the exact number in a toast.
        assertEquals("+8k", a.ratingText.getText().toString());
        a.viewCountLayout.performClick();
        assertEquals("تعداد بازدید: 8800", toastText());
    }
}
