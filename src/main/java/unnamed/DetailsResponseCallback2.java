/*
 * Receives the results of several Retrofit requests made by DetailsActivity, with mode picking the
 * kind of request. Mode 0 reports a request tied to the rating controls, mode 1 fills the whole
 * details screen from SingleDetails, mode 2 reports a watchlist removal, and any other value
 * appends one page of movies to actorMovies. The branches write straight into the activity's
 * fields and views, some of them static, and report outcomes with card toasts that are all built
 * the same way. Both callbacks switch on the same mode, so a branch added to one needs its
 * counterpart in the other.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CastCrew;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.EpiModel;
import ir.zenvovia.dl.models.SesonModel;
import ir.zenvovia.dl.models.SubtitleModel;
import ir.zenvovia.dl.models.single_details.Cast;
import ir.zenvovia.dl.models.single_details.Country;
import ir.zenvovia.dl.models.single_details.Genre;
import ir.zenvovia.dl.models.single_details.RelatedMovie;
import ir.zenvovia.dl.models.single_details.SingleDetails;
import ir.zenvovia.dl.models.single_details.Subtitle;
import ir.zenvovia.dl.models.single_details.Video;
import ir.zenvovia.dl.network.model.FavoriteModel;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailsResponseCallback2 implements Callback {
   /**
    * Activity whose fields and views the branches update.
    */
   public final DetailsActivity activity;
   /**
    * Fixed at construction. Values other than 0, 1 and 2 fall to the default page-loading branch
    * in both callbacks.
    */
   public final int mode;

   public DetailsResponseCallback2(DetailsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   private final void handleFailure(Call call, Throwable e) {
   }

   @Override
   public final void onFailure(Call call, Throwable e) {
      // On failure, mode 1 does nothing. Modes 0 and 2 show an error toast (mode 2 after
      // bringing the watchlist button back), and any other mode only clears isPageLoading and
      // loadingBar.
      DetailsActivity activity = this.activity;
      switch (this.mode) {
      case 0: {
         activity.ratingLayout.setVisibility(View.VISIBLE);
         DetailsActivity.commentProgress.setVisibility(View.GONE);
         // Toasts here are built in five steps: inflate custom_toast with no parent, set the
         // message text and the icon, then give CardToastHelper the card view, a color and the
         // toast to show. Errors use icon_toast_error with colorAccent, and successes use
         // icon_toast with colorAccentLogin.
         LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         String text = activity.getString(R.string.messageError);
         Toast toast = CardToastHelper.newToast(activity, 1);
         View toastView = inflater.inflate(R.layout.custom_toast, null);
         ((TextView) toastView.findViewById(R.id.message)).setText(text);
         ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
         CardToastHelper.showCardToast(activity, R.color.colorAccent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
         return;
      }
      case 1:
         break;
      case 2: {
         // The button comes back and the progress goes, so the user can try again.
         activity.watchlistButton.setVisibility(View.VISIBLE);
         DetailsActivity.favoriteProgress.setVisibility(View.GONE);
         LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         String text = activity.getString(R.string.favorite_remove_failed);
         Toast toast = CardToastHelper.newToast(activity, 1);
         View toastView = inflater.inflate(R.layout.custom_toast, null);
         ((TextView) toastView.findViewById(R.id.message)).setText(text);
         ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
         CardToastHelper.showCardToast(activity, R.color.colorAccent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
         break;
      }
      default:
         activity.isPageLoading = false;
         activity.loadingBar.setVisibility(View.GONE);
      }
   }

   @Override
   public final void onResponse(Call call, Response response) {
      DetailsActivity activity = this.activity;
      switch (this.mode) {
      case 0:
         // Only an HTTP 200 reads the body. Any other code restores the rating controls and shows
         // the generic messageError toast without looking at the body.
         if (response.code() == 200) {
            // The status check ignores case, so "SUCCESS" also passes. Both outcomes show the
            // server's own message; only the color and icon differ.
            if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
               LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               String message = ((FavoriteModel) response.body()).getMessage();
               Toast toast = CardToastHelper.newToast(activity, 1);
               View toastView = inflater.inflate(R.layout.custom_toast, null);
               ((TextView) toastView.findViewById(R.id.message)).setText(message);
               ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast);
               CardToastHelper.showCardToast(activity, R.color.colorAccentLogin, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
               boolean isFree = DetailsActivity.isFree;
               // On success ratingLayout and commentProgress are left as they are, and the
               // activity's verifyRating runs next.
               activity.verifyRating();
            } else {
               // A non-success status puts ratingLayout back and hides commentProgress, the same
               // as a transport failure does in onFailure.
               activity.ratingLayout.setVisibility(View.VISIBLE);
               DetailsActivity.commentProgress.setVisibility(View.GONE);
               LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               String message = ((FavoriteModel) response.body()).getMessage();
               Toast toast = CardToastHelper.newToast(activity, 1);
               View toastView = inflater.inflate(R.layout.custom_toast, null);
               ((TextView) toastView.findViewById(R.id.message)).setText(message);
               ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
               CardToastHelper.showCardToast(activity, R.color.colorAccent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
            }
         } else {
            activity.ratingLayout.setVisibility(View.VISIBLE);
            DetailsActivity.commentProgress.setVisibility(View.GONE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String text = activity.getString(R.string.messageError);
            Toast toast = CardToastHelper.newToast(activity, 1);
            View toastView = inflater.inflate(R.layout.custom_toast, null);
            ((TextView) toastView.findViewById(R.id.message)).setText(text);
            ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
            CardToastHelper.showCardToast(activity, R.color.colorAccent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
         }
         return;
      case 1: {
         // Local aliases of the activity's lists, so every add below lands in the activity's own
         // list. Nothing here clears them, so items are appended to whatever they already hold.
         ArrayList castList = activity.castList;
         ArrayList popularList = activity.popularList;
         ArrayList downloadList = activity.downloadList;
         // A non-200 reply changes nothing at all, not even the seasons overlay, which fades only
         // at the end of this branch.
         if (response.code() == 200) {
            activity.commentsButton.setVisibility(View.VISIBLE);
            SingleDetails details = (SingleDetails) response.body();
            activity.handleSubscriptionStatus(details.getIsPaid());
            // The static currentPosterUrl takes the trailer URL, and that value decides the
            // trailer badge below.
            DetailsActivity.currentPosterUrl = details.getTrailerUrl();
            activity.imageUrl = details.getThumbnailUrl();
            // With no cast entries seasonLayout is hidden, and nothing in this branch shows it
            // again.
            if (details.getCast().size() == 0) {
               activity.seasonLayout.setVisibility(View.GONE);
            }

            // Cast entries named "0" are skipped and the rest become CastCrew items in
            // relatedList. For names A, 0, B the list gains two items.
            for (int i = 0; i < details.getCast().size(); i++) {
               Cast cast = (Cast) details.getCast().get(i);
               if (!cast.getName().equals("0")) {
                  CastCrew crew = new CastCrew();
                  crew.setId(cast.getStarId());
                  crew.setName(cast.getName());
                  crew.setUrl(cast.getUrl());
                  crew.setbirthday_actor(cast.getbirthday_actor());
                  crew.setbirthplace_actor(cast.getbirthplace_actor());
                  crew.setImageUrl(cast.getImageUrl());
                  activity.relatedList.add(crew);
               }
            }

            activity.relatedListAdapter.notifyDataSetChanged();
            String trailerUrl = DetailsActivity.currentPosterUrl;
            // The badge shows only for a non-null URL that is neither blank nor "0" after
            // trimming. For example, " 0 " and "  " both hide it.
            if (trailerUrl != null && !trailerUrl.trim().isEmpty() && !DetailsActivity.currentPosterUrl.trim().equals("0")) {
               activity.trailerBadgeLayout.setVisibility(View.VISIBLE);
               activity.trailerBadgeIcon.setVisibility(View.VISIBLE);
            } else {
               activity.trailerBadgeIcon.setVisibility(View.GONE);
               activity.trailerBadgeLayout.setVisibility(View.GONE);
            }

            String title = activity.contentTitle = details.getTitle();
            activity.titleText.setText(title);
            // currentTitle is filled from getads_video_go_link, not from the title read above.
            DetailsActivity.currentTitle = details.getads_video_go_link();
            // streamUrl is static and is only overwritten when the link is non-empty; otherwise it
            // keeps whatever value it held before.
            if (details.getads_video_link() != null && !details.getads_video_link().equals("")) {
               DetailsActivity.streamUrl = details.getads_video_link();
            }

            // The view count must be an integer string, or parseInt throws NumberFormatException.
            // Up to 10 it is shown as is; above that it is rounded down with a plus, so 57 gives
            // +50, 342 gives +300 and 2500 gives +2k. The million test comes before the thousand
            // test, so 3400000 gives +3m rather than +3400k.
            int viewCount = Integer.parseInt(details.gettotal_view());
            if (viewCount <= 10) {
               activity.ratingText.setText(String.valueOf(viewCount));
            } else if (viewCount < 100) {
               activity.ratingText.setText("+" + viewCount / 10 + "0");
            } else if (viewCount < 1000) {
               activity.ratingText.setText("+" + viewCount / 100 + "00");
            } else if (viewCount >= 1000000) {
               activity.ratingText.setText("+" + viewCount / 1000000 + "m");
            } else if (viewCount >= 1000) {
               activity.ratingText.setText("+" + viewCount / 1000 + "k");
            }

            activity.viewCountLayout.setOnClickListener(new DetailsClickListener2(details, 1));
            activity.marqueeTitle.setText(activity.contentTitle);
            // "0" marks an absent runtime, release or imdbrating, and each hides its layout. The
            // texts are still set below, and the runtime layout also hides for an empty string.
            if (details.getRuntime().equals("0")) {
               activity.runtimeLayout.setVisibility(View.GONE);
            }

            if (details.getRelease().equals("0")) {
               activity.infoLayout.setVisibility(View.GONE);
            }

            if (details.getimdbrating().equals("0")) {
               activity.imdbLayout.setVisibility(View.GONE);
            }

            activity.runtimeText.setText(details.getRuntime());
            if (details.getRuntime().equals("")) {
               activity.runtimeLayout.setVisibility(View.GONE);
            }

            activity.releaseText.setText(details.getRelease());
            activity.imdbText.setText(details.getimdbrating());
            activity.summaryText.setText(details.getDescription());

            // Glide is given the application instance rather than the activity, so these loads
            // follow the application's lifecycle. The thumbnail goes to both posterImage and
            // loadingBackground, with ic_logo as placeholder only on the first, and the poster URL
            // goes to trailerImage.
            Glide.with(MyAppClass.instance).load(details.getThumbnailUrl()).placeholder(R.drawable.ic_logo).into(activity.posterImage);
            Glide.with(MyAppClass.instance).load(details.getPosterUrl()).into(activity.trailerImage);
            Glide.with(MyAppClass.instance).load(details.getThumbnailUrl()).into(activity.loadingBackground);

            // A LayoutManager can't be attached to two RecyclerViews, so each list gets its own.
            // Genres go to tagsRecycler and countries to keywordsRecycler, both laid out
            // horizontally.
            activity.episodesLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            activity.tagAdapter = new TagAdapter(1, details.getGenre());
            activity.tagsRecycler.setHasFixedSize(true);
            activity.tagsRecycler.setAdapter(activity.tagAdapter);
            activity.tagsRecycler.setLayoutManager(activity.episodesLayoutManager);
            activity.commentsLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            activity.relatedTagAdapter = new TagAdapter(0, details.getCountry());
            activity.keywordsRecycler.setHasFixedSize(true);
            activity.keywordsRecycler.setAdapter(activity.relatedTagAdapter);
            activity.keywordsRecycler.setLayoutManager(activity.commentsLayoutManager);
            // serverSelectAdapter may not exist yet, hence the null check.
            if (activity.serverSelectAdapter != null) {
               activity.serverSelectAdapter.notifyDataSetChanged();
            }

            // Related movies become CommonModels of type movie in downloadList, in the response's
            // order.
            for (int i = 0; i < details.getRelatedMovie().size(); i++) {
               RelatedMovie movie = (RelatedMovie) details.getRelatedMovie().get(i);
               CommonModels models = new CommonModels();
               models.setTitle(movie.getTitle());
               models.setImageUrl(movie.getThumbnailUrl());
               models.setId(movie.getVideosId());
               models.setVideoType("movie");
               models.setIsPaid(movie.getIsPaid());
               models.setisPersian(movie.getisPersian());
               models.setimdb(movie.getimdbrating());
               models.setReleaseDate(movie.getRelease());
               downloadList.add(models);
            }

            // relatedHeaderText hides when the response has no related movies.
            if (downloadList.size() == 0) {
               activity.relatedHeaderText.setVisibility(View.GONE);
            }

            activity.downloadAdapter.notifyDataSetChanged();

            // Genre names other than "0" are appended to contentSubtitle, with " , " between them
            // and none after the last. For example, Drama and Crime add "Drama , Crime" to
            // whatever contentSubtitle held.
            for (int i = 0; i < details.getGenre().size(); i++) {
               Genre genre = (Genre) details.getGenre().get(i);
               if (!genre.getName().equals("0")) {
                  if (i == details.getGenre().size() - 1) {
                     activity.contentSubtitle = activity.contentSubtitle + genre.getName();
                  } else if (i == details.getGenre().size() - 1) {
                     activity.contentSubtitle = activity.contentSubtitle + genre.getName();
                  } else {
                     activity.contentSubtitle = activity.contentSubtitle + genre.getName() + " , ";
                  }
               }
            }

            // Country names are joined the same way onto contentYear.
            for (int i = 0; i < details.getCountry().size(); i++) {
               Country country = (Country) details.getCountry().get(i);
               if (!country.getName().equals("0")) {
                  if (i == details.getCountry().size() - 1) {
                     activity.contentYear = activity.contentYear + country.getName();
                  } else if (i == details.getCountry().size() - 1) {
                     activity.contentYear = activity.contentYear + country.getName();
                  } else {
                     activity.contentYear = activity.contentYear + country.getName() + " , ";
                  }
               }
            }

            // One server entry and one season are created under the same fixed label. The label is
            // also added to popularList and genreList, and the two entries will hold every video
            // of this title.
            CommonModels serverModel = new CommonModels();
            SesonModel season = new SesonModel();
            serverModel.setTitle("\u062a\u0645\u0627\u0634\u0627 + \u062f\u0627\u0646\u0644\u0648\u062f");
            season.setName("\u062a\u0645\u0627\u0634\u0627 + \u062f\u0627\u0646\u0644\u0648\u062f");
            season.setsubtype("");
            popularList.add("\u062a\u0645\u0627\u0634\u0627 + \u062f\u0627\u0646\u0644\u0648\u062f");
            activity.genreList.add("\u062a\u0645\u0627\u0634\u0627 + \u062f\u0627\u0646\u0644\u0648\u062f");

            // Each video becomes an EpiModel with an empty season and type movie. Label, file id,
            // capacity, subtype, URL and file type come from the video; title, download flag,
            // thumbnail and paid flag come from the details.
            ArrayList<EpiModel> episodes = new ArrayList<>();
            ArrayList videos = new ArrayList<>(details.getVideos());
            for (int i = 0; i < videos.size(); i++) {
               Video video = (Video) videos.get(i);
               EpiModel episode = new EpiModel();
               episode.setSeson("");
               episode.setEpi(video.getLabel());
               episode.setvideo_type("movie");
               episode.setid(video.getVideoFileId());
               episode.setcapacity(video.getcapacity());
               episode.setsubtype(video.getsubtype());
               episode.setserial(details.getTitle());
               episode.setdown(details.getEnableDownload());
               episode.setStreamURL(video.getFileUrl());
               episode.setServerType(video.getFileType());
               episode.settumbnail(details.getThumbnailUrl());
               episode.setghofl(details.getIsPaid());
               ArrayList subtitles = new ArrayList<>(((Video) details.getVideos().get(i)).getSubtitle());
               // A video with no subtitles gets an empty list, never null.
               if (subtitles.size() != 0) {
                  ArrayList<SubtitleModel> subtitleModels = new ArrayList<>();

                  for (int j = 0; j < subtitles.size(); j++) {
                     Subtitle subtitle = (Subtitle) subtitles.get(j);
                     SubtitleModel subtitleModel = new SubtitleModel();
                     subtitleModel.setUrl(subtitle.getUrl());
                     subtitleModel.setLanguage(subtitle.getLanguage());
                     subtitleModels.add(subtitleModel);
                  }

                  // Only the first video's subtitles are copied into activity.subtitleList.
                  if (i == 0) {
                     activity.subtitleList.addAll(subtitleModels);
                  }

                  episode.setSubtitleList(subtitleModels);
               } else {
                  episode.setSubtitleList(new ArrayList<>());
               }

               episodes.add(episode);
               // setList gets the same growing episodes list on each pass, so the season ends up
               // with all episodes. With no videos it is never called.
               season.setList(episodes);
            }

            // The filled server entry goes to serverList and the season to castList, before
            // showRelatedList receives castList.
            serverModel.setListEpi(episodes);
            activity.serverList.add(serverModel);
            castList.add(season);
            if (popularList.size() > 0) {
               activity.showRelatedList(castList);
            } else {
               activity.contentLayout.setVisibility(View.GONE);
            }

            // A summary of three lines or fewer hides genreText and directorText.
            if (activity.summaryText.getLineCount() <= 3) {
               activity.genreText.setVisibility(View.GONE);
               activity.directorText.setVisibility(View.GONE);
            }

            String updateText;
            // The update notice starts from the server's text unless that text is empty or "0".
            if (!details.getmovie_update_text().equals("") && !details.getmovie_update_text().equals("0")) {
               updateText = details.getmovie_update_text();
            } else {
               updateText = "";
            }

            // A coming_soon value other than "0" appends a fixed notice and hides contentLayout,
            // and a not_sub value other than "0" appends another. Each notice starts with a
            // newline, which the trim below drops when the notice comes first.
            if (!details.getcoming_soon().equals("0")) {
               updateText = updateText + "\n \u0644\u06cc\u0646\u06a9 \u0647\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0647\u0646\u0648\u0632 \u0645\u0646\u062a\u0634\u0631 \u0646\u0634\u062f\u0647! (\u0628\u0632\u0648\u062f\u06cc)";
               activity.contentLayout.setVisibility(View.GONE);
            }

            if (!details.getnot_sub().equals("0")) {
               updateText = updateText + "\n \u0646\u0633\u062e\u0647 \u0628\u062f\u0648\u0646\u0647 \u0632\u06cc\u0631\u0646\u0648\u06cc\u0633 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f";
            }

            // If the combined text is empty or whitespace only, updateNoticeLayout hides instead.
            if (updateText.trim().equals("")) {
               activity.updateNoticeLayout.setVisibility(View.GONE);
            } else {
               activity.updateNoticeText.setText(updateText.trim());
            }

            // A missing "COUNTRY" entry counts as "IR". Any value other than "IR" hides three sections.
            if (!Hawk.get("COUNTRY", "IR").equals("IR")) {
               activity.playCard.setVisibility(View.GONE);
               activity.contentLayout.setVisibility(View.GONE);
               activity.reportButtonLayout.setVisibility(View.GONE);
            }

            // A has_dubbed value of "on" shows the static downloadLayout; nothing here hides it.
            if (details.gethas_dubbed().equals("on")) {
               DetailsActivity.downloadLayout.setVisibility(View.VISIBLE);
            }

            // The seasons overlay fades out over 400 ms as the last step of a successful load.
            activity.seasonsOverlay.animate().alpha(0.0F).setDuration(400L).setListener(new AnimatorCallback(6, this));
         }
         return;
      }
      case 2:
         // Any reply shows watchlistButton and hides favoriteProgress. On a 200 the status then
         // sets isFavorite and the button icon.
         activity.watchlistButton.setVisibility(View.VISIBLE);
         DetailsActivity.favoriteProgress.setVisibility(View.GONE);
         if (response.code() == 200) {
            if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
               // Here a success status means the removal went through, so the button shows the
               // empty heart; any other status keeps the filled icon. A non-200 reply changes
               // neither isFavorite nor the icon and shows no toast.
               activity.isFavorite = false;
               LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               String message = ((FavoriteModel) response.body()).getMessage();
               Toast toast = CardToastHelper.newToast(activity, 1);
               View toastView = inflater.inflate(R.layout.custom_toast, null);
               ((TextView) toastView.findViewById(R.id.message)).setText(message);
               ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast);
               CardToastHelper.showCardToast(activity, R.color.colorAccentLogin, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
               activity.watchlistButton.setImageResource(R.drawable.ic_favorite_border);
            } else {
               activity.isFavorite = true;
               LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               String message = ((FavoriteModel) response.body()).getMessage();
               Toast toast = CardToastHelper.newToast(activity, 1);
               View toastView = inflater.inflate(R.layout.custom_toast, null);
               ((TextView) toastView.findViewById(R.id.message)).setText(message);
               ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
               CardToastHelper.showCardToast(activity, R.color.colorAccent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
               activity.watchlistButton.setImageResource(R.drawable.ic_favorite_filled);
            }
         }
         return;
      default:
         if (response.code() == 200) {
            activity.isPageLoading = false;
            activity.loadingBar.setVisibility(View.GONE);
            // The body is read again on every pass. A null body fails requireNonNull before any
            // item is added.
            int i = 0;
            while (true) {
               List pageItems = (List) response.body();
               Objects.requireNonNull(pageItems);
               if (i >= pageItems.size()) {
                  break;
               }

               ir.zenvovia.dl.models.home_content.Video video = (ir.zenvovia.dl.models.home_content.Video) ((List) response.body()).get(i);
               CommonModels models = new CommonModels();
               models.setImageUrl(video.getThumbnailUrl());
               models.setTitle(video.getTitle());
               // Both quality and imdb take the imdbrating value.
               models.setQuality(video.getimdbrating());
               models.setimdb(video.getimdbrating());
               models.setReleaseDate(video.getRelease());
               models.setisPersian(video.getisPersian());
               // Only "1" marks the item as tvseries; any other value makes it a movie.
               if (video.getIsTvseries().equals("1")) {
                  models.setVideoType("tvseries");
               } else {
                  models.setVideoType("movie");
               }

               models.setId(video.getVideosId());
               activity.actorMovies.add(models);
               i++;
            }

            // A page with fewer than 15 items sets isLastActorPage to true.
            if (((List) response.body()).size() < 15) {
               activity.isLastActorPage = true;
            }

            // The list is refreshed and commentsRecycler is shown only after a 200.
            activity.commentsAdapter.notifyDataSetChanged();
            activity.commentsRecycler.setVisibility(View.VISIBLE);
            return;
         }

         // A non-200 reply stops the loading indicator but adds nothing and leaves isLastActorPage
         // unchanged.
         activity.isPageLoading = false;
         activity.loadingBar.setVisibility(View.GONE);
      }
   }
}
