/*
 * Handles the replies of the details screen's four request types, picked by kind, and writes the
 * results straight into the activity's public fields, lists and views. Kind 0 handles a
 * FavoriteModel status reply and then calls verifyRating. Kind 1 fills the whole screen from a
 * SingleDetails reply: texts, images, cast, genre and country tags, related series and seasons
 * with their episodes. Kind 2 turns a RatingModel reply into button states, counts and a
 * percentage. Any other kind replaces a list of replies. Kinds 0 and 2 both write the activity's
 * ratingState, and onFailure restores the rating controls for those two kinds.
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
import ir.zenvovia.dl.models.single_details.Cast;
import ir.zenvovia.dl.models.single_details.Country;
import ir.zenvovia.dl.models.single_details.Episode;
import ir.zenvovia.dl.models.single_details.Genre;
import ir.zenvovia.dl.models.single_details.RelatedMovie;
import ir.zenvovia.dl.models.single_details.Season;
import ir.zenvovia.dl.models.single_details.SingleDetails;
import ir.zenvovia.dl.network.model.FavoriteModel;
import ir.zenvovia.dl.network.model.RatingModel;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailsResponseCallback implements Callback {
    public final DetailsActivity activity;
    /**
     * Picks the branch in both onFailure and onResponse: 0, 1 and 2 have their own cases, and
     * every other value goes to the default case. It is fixed at construction, so each instance
     * serves one request type.
     */
    public final int kind;

    public DetailsResponseCallback(DetailsActivity detailsActivity, int kind) {
        this.kind = kind;
        this.activity = detailsActivity;
    }

    private void handleError(Call call, Throwable error) {
    }

    private void handleFailure(Call call, Throwable error) {
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        int kind = this.kind;
        DetailsActivity detailsActivity = this.activity;
        // On a failed call, kind 0 restores the rating controls and shows a red error toast. Kind
        // 2 only restores the controls. Kind 1 and every other kind leave the screen as it is.
        switch (kind) {
            case 0:
                detailsActivity.ratingLayout.setVisibility(View.VISIBLE);
               detailsActivity.commentProgress.setVisibility(View.GONE);
                String errorText = detailsActivity.getString(R.string.server_connect_error);
                // The toast gets a custom view, inflated with a null root because it has no
                // parent. Its message and icon are filled in, and then CardToastHelper shows it
                // with the given color and card.
                Toast toast = CardToastHelper.newToast(detailsActivity, Toast.LENGTH_LONG);
                LayoutInflater layoutInflater = (LayoutInflater) detailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                ((TextView) toastView.findViewById(R.id.message)).setText(errorText);
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.cancel);
               CardToastHelper.showCardToast(detailsActivity, R.color.color_red_transparent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
                return;
            case 1:
                break;
            case 2:
                detailsActivity.ratingLayout.setVisibility(View.VISIBLE);
                detailsActivity.commentProgress.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String displayText;
        switch (this.kind) {
            case 0:
                DetailsActivity detailsActivity = this.activity;
                // Only HTTP 200 reads the body. Any other code gets the same connection-error
                // toast and control reset that onFailure gives kind 0.
                if (response.code() == 200) {
                    // The body must be non-null on a 200 reply, since getStatus is called on it
                    // directly. The status is compared to "success" case-insensitively.
                    if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        // Success sets ratingState to 2, while the rating reply sets it to 1 or 0,
                        // so the last reply to arrive decides its value.
                        detailsActivity.ratingState = 2;
                        LayoutInflater layoutInflater = (LayoutInflater) detailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = CardToastHelper.newToast(detailsActivity, Toast.LENGTH_LONG);
                        View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                        ((TextView) toastView.findViewById(R.id.message)).setText(message);
                        ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.check);
                       CardToastHelper.showCardToast(detailsActivity, R.color.assets_seekbarPlayed, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
                        // Both buttons are set to the same drawables that kind 2 uses as its
                        // neutral state, before verifyRating runs.
                        detailsActivity.dislikeButton.setImageDrawable(detailsActivity.getResources().getDrawable(R.drawable.favorite_69));
                        detailsActivity.likeButton.setImageDrawable(detailsActivity.getResources().getDrawable(R.drawable.il));
                        detailsActivity.verifyRating();
                    } else {
                        // A 200 reply whose status is not success still shows the server's own
                        // message, but with the cancel icon and red color, and the rating controls
                        // come back.
                        detailsActivity.ratingLayout.setVisibility(View.VISIBLE);
                       detailsActivity.commentProgress.setVisibility(View.GONE);
                        LayoutInflater layoutInflater = (LayoutInflater) detailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = CardToastHelper.newToast(detailsActivity, Toast.LENGTH_LONG);
                        View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                        ((TextView) toastView.findViewById(R.id.message)).setText(message);
                        ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.cancel);
                       CardToastHelper.showCardToast(detailsActivity, R.color.color_red_transparent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
                    }
                } else {
                    detailsActivity.ratingLayout.setVisibility(View.VISIBLE);
                   detailsActivity.commentProgress.setVisibility(View.GONE);
                    String errorText = detailsActivity.getString(R.string.server_connect_error);
                    Toast toast = CardToastHelper.newToast(detailsActivity, Toast.LENGTH_LONG);
                    LayoutInflater layoutInflater = (LayoutInflater) detailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(errorText);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.cancel);
                   CardToastHelper.showCardToast(detailsActivity, R.color.color_red_transparent, (CardView) toastView.findViewById(R.id.cardToast), toast, toastView);
                    return;
                }
                return;
            case 1:
                DetailsActivity activity = this.activity;
                // These locals are the activity's own lists, not copies, so every add below fills
                // the activity's state directly. castList receives season models, popularList
                // receives season names and downloadList receives related items.
                ArrayList<SesonModel> seasons = activity.castList;
                ArrayList<String> seasonNames = activity.popularList;
                ArrayList<CommonModels> relatedItems = activity.downloadList;
                // There is no branch for other codes: a non-200 reply leaves the screen as it is
                // and the overlay never fades.
                if (response.code() == 200) {
                    activity.commentsButton.setVisibility(View.VISIBLE);

                    SingleDetails body = (SingleDetails) response.body();
                    // The paid flag is used twice: handleSubscriptionStatus gets it here, and
                    // later every episode stores it through setghofl.
                    String isPaid = body.getIsPaid();
                    activity.handleSubscriptionStatus(isPaid);
                    activity.contentTitle = body.getTitle();
                    activity.titleText.setText(activity.contentTitle);
                    // "0" means no value. Otherwise the value is shown with a fixed text suffix
                    // built from char codes.
                    if (!body.getage_movie().equals("0")) {
                        activity.countText.setVisibility(View.VISIBLE);
                        activity.countText.setText(body.getage_movie() + " " + (char) 1602 + (char) 1587 + (char) 1605 + (char) 1578);
                    }
                    // A schedule value of "0" leaves broadcastDayText as it is. Any other value is
                    // shown after a fixed label.
                    if (!body.getjadvalpakhsh().equals("0")) {
                        activity.broadcastDayText.setText("\u0631\u0648\u0632 \u067e\u062e\u0634: " + body.getjadvalpakhsh());
                    }
                    // The two section headers get fixed texts, whatever the reply holds.
                    activity.aboutHeaderText.setText("\u062f\u0631\u0628\u0627\u0631\u0647 \u0633\u0631\u06cc\u0627\u0644");
                    activity.castHeaderText.setText("\u0639\u0648\u0627\u0645\u0644 \u0633\u0631\u06cc\u0627\u0644");

                    // These are static fields, so they outlive this screen. streamUrl is only
                    // overwritten when the reply has a non-null, non-empty link; otherwise it
                    // keeps the value from an earlier reply.
                    DetailsActivity.currentTitle = body.getads_video_go_link();
                    if (!(body.getads_video_link() == null || body.getads_video_link().equals(""))) {
                        DetailsActivity.streamUrl = body.getads_video_link();
                    }
                    // parseInt throws NumberFormatException if total_view is not a plain integer.
                    // Counts up to 10 are shown exactly. Larger ones are rounded down to a bucket,
                    // for example 57 gives "+50", 345 gives "+300", 4567 gives "+4k" and 2500000
                    // gives "+2m". The last test is always true once the earlier ones fail.
                    int viewCount = Integer.parseInt(body.gettotal_view());
                    if (viewCount <= 10) {
                        activity.ratingText.setText(String.valueOf(viewCount));
                    } else if (viewCount < 100) {
                        TextView ratingText = activity.ratingText;
                        ratingText.setText("+" + (viewCount / 10) + "0");
                    } else if (viewCount < 1000) {
                        TextView ratingText = activity.ratingText;
                        ratingText.setText("+" + (viewCount / 100) + "00");
                    } else if (viewCount < 1000000) {
                        TextView ratingText = activity.ratingText;
                        ratingText.setText("+" + (viewCount / 1000) + "k");
                    } else if (viewCount >= 1000000) {
                        TextView ratingText = activity.ratingText;
                        ratingText.setText("+" + (viewCount / 1000000) + "m");
                    }
                    activity.viewCountLayout.setOnClickListener(new DetailsClickListener2(body,0));
                    activity.imageUrl = body.getThumbnailUrl();
                    activity.marqueeTitle.setText(activity.contentTitle);
                    // A value of "0" hides the runtime, release or IMDb section. The texts are
                    // still set below, so a hidden section keeps its text. An empty runtime hides
                    // its section as well.
                    if (body.getRuntime().equals("0")) {
                        activity.runtimeLayout.setVisibility(View.GONE);
                    }
                    if (body.getRelease().equals("0")) {
                        activity.infoLayout.setVisibility(View.GONE);
                    }
                    if (body.getimdbrating().equals("0")) {
                        activity.imdbLayout.setVisibility(View.GONE);
                    }
                    activity.runtimeText.setText(body.getRuntime());
                    if (body.getRuntime().equals("")) {
                        activity.runtimeLayout.setVisibility(View.GONE);
                    }
                    activity.releaseText.setText(body.getRelease());
                    activity.imdbText.setText(body.getimdbrating());
                    activity.summaryText.setText(body.getDescription());
                    // All three images load through MyAppClass.context rather than the activity.
                    // The thumbnail URL feeds both posterImage, with ic_logo as the placeholder,
                    // and loadingBackground, while the poster URL goes into trailerImage.
                    Glide.with(MyAppClass.context).load(body.getThumbnailUrl()).placeholder(R.drawable.ic_logo).into(activity.posterImage);
                    Glide.with(MyAppClass.context).load(body.getPosterUrl()).into(activity.trailerImage);
                    Glide.with(MyAppClass.context).load(body.getThumbnailUrl()).into(activity.loadingBackground);
                    // The trailer URL lands in the static currentPosterUrl, and the badge test
                    // below reads it from there.
                    DetailsActivity.currentPosterUrl = body.getTrailerUrl();
                    activity.imageUrl = body.getThumbnailUrl();

                    // The badge is hidden first, so it only shows when the trailer test below
                    // passes.
                    activity.reportButtonLayout.setVisibility(View.GONE);
                    activity.trailerBadgeIcon.setVisibility(View.GONE);
                    activity.trailerBadgeLayout.setVisibility(View.GONE);

                    String trailerUrl = DetailsActivity.currentPosterUrl;
                    // The badge shows only for a non-null trailer URL that is neither blank nor
                    // "0" after trimming. For example, " 0 " counts as absent.
                    if (!(trailerUrl == null || trailerUrl.trim().isEmpty() || DetailsActivity.currentPosterUrl.trim().equals("0"))) {
                        activity.trailerBadgeLayout.setVisibility(View.VISIBLE);
                        activity.trailerBadgeIcon.setVisibility(View.VISIBLE);
                    }

                    // An empty cast hides seasonLayout. Cast entries named "0" are skipped in the
                    // loop, but they still count toward this size test.
                    if (body.getCast().size() == 0) {
                        activity.seasonLayout.setVisibility(View.GONE);
                    }
                    for (int castIndex = 0; castIndex < body.getCast().size(); castIndex++) {
                        Cast cast = body.getCast().get(castIndex);
                        if (!cast.getName().equals("0")) {
                            CastCrew castCrew = new CastCrew();
                            castCrew.setId(cast.getStarId());
                            castCrew.setName(cast.getName());
                            castCrew.setUrl(cast.getUrl());
                            castCrew.setbirthday_actor(cast.getbirthday_actor());
                            castCrew.setbirthplace_actor(cast.getbirthplace_actor());
                            castCrew.setImageUrl(cast.getImageUrl());
                            activity.relatedList.add(castCrew);
                        }
                    }
                    // The adapter is told once, after all cast entries are added, rather than once
                    // per entry.
                    activity.relatedListAdapter.notifyDataSetChanged();
                    // The genre tags get their own horizontal layout manager, stored in
                    // episodesLayoutManager, and a TagAdapter of mode 1.
                    activity.episodesLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    TagAdapter genreAdapter = new TagAdapter(1, body.getGenre());
                    activity.tagAdapter = genreAdapter;
                    activity.tagsRecycler.setHasFixedSize(true);
                    activity.tagsRecycler.setAdapter(activity.tagAdapter);
                    activity.tagsRecycler.setLayoutManager(activity.episodesLayoutManager);

                    // Genre names are appended to whatever contentSubtitle already holds, joined
                    // by " , ", and the last index gets no separator. Starting from empty, genres
                    // A, B and C give "A , B , C". Entries named "0" are skipped, so a last entry
                    // named "0" leaves a trailing " , ".
                    for (int genreIndex = 0; genreIndex < body.getGenre().size(); genreIndex++) {
                        Genre genre = body.getGenre().get(genreIndex);
                        if (!genre.getName().equals("0")) {
                            if (genreIndex == body.getGenre().size() - 1) {
                                StringBuilder subtitleBuilder = new StringBuilder();
                                subtitleBuilder.append(activity.contentSubtitle);
                                subtitleBuilder.append(genre.getName());
                                activity.contentSubtitle = subtitleBuilder.toString();
                            } else if (genreIndex == body.getGenre().size() - 1) {
                                activity.contentSubtitle = activity.contentSubtitle + genre.getName();
                            } else {
                                StringBuilder subtitleBuilder = new StringBuilder();
                                subtitleBuilder.append(activity.contentSubtitle);
                                subtitleBuilder.append(genre.getName());
                                subtitleBuilder.append(" , ");
                                activity.contentSubtitle = subtitleBuilder.toString();
                            }
                        }
                    }
                    // Country names build contentYear the same way genres build contentSubtitle: "
                    // , " between names, none after the last index, and "0" names skipped.
                    for (int countryIndex = 0; countryIndex < body.getCountry().size(); countryIndex++) {
                        Country country = body.getCountry().get(countryIndex);
                        if (!country.getName().equals("0")) {
                            if (countryIndex == body.getCountry().size() - 1) {
                                StringBuilder yearBuilder = new StringBuilder();
                                yearBuilder.append(activity.contentYear);
                                yearBuilder.append(country.getName());
                                activity.contentYear = yearBuilder.toString();
                            } else if (countryIndex == body.getCountry().size() - 1) {
                                activity.contentYear = activity.contentYear + country.getName();
                            } else {
                                StringBuilder yearBuilder = new StringBuilder();
                                yearBuilder.append(activity.contentYear);
                                yearBuilder.append(country.getName());
                                yearBuilder.append(" , ");
                                activity.contentYear = yearBuilder.toString();
                            }
                        }
                    }
                    // The country tags use a second horizontal layout manager and a TagAdapter of
                    // mode 0, held in commentsLayoutManager and relatedTagAdapter.
                    activity.commentsLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    TagAdapter countryAdapter = new TagAdapter(0, body.getCountry());
                    activity.relatedTagAdapter = countryAdapter;
                    activity.keywordsRecycler.setHasFixedSize(true);
                    activity.keywordsRecycler.setAdapter(activity.relatedTagAdapter);
                    activity.keywordsRecycler.setLayoutManager(activity.commentsLayoutManager);
                    // Each related series becomes a CommonModels entry with video type "tvseries"
                    // and is added to the activity's downloadList.
                    for (int relatedIndex = 0; relatedIndex < body.getRelatedTvseries().size(); relatedIndex++) {
                        RelatedMovie relatedMovie = body.getRelatedTvseries().get(relatedIndex);
                        CommonModels commonModels = new CommonModels();
                        commonModels.setTitle(relatedMovie.getTitle());
                        commonModels.setImageUrl(relatedMovie.getThumbnailUrl());
                        commonModels.setId(relatedMovie.getVideosId());
                        commonModels.setVideoType("tvseries");
                        commonModels.setIsPaid(relatedMovie.getIsPaid());
                        commonModels.setisPersian(relatedMovie.getisPersian());
                        commonModels.setimdb(relatedMovie.getimdbrating());
                        commonModels.setReleaseDate(relatedMovie.getRelease());
                        relatedItems.add(commonModels);
                    }
                    // The size test covers the whole activity list, including any entries it held
                    // before this reply.
                    if (relatedItems.size() == 0) {
                        activity.relatedHeaderText.setVisibility(View.GONE);
                    }
                    activity.downloadAdapter.notifyDataSetChanged();
                    // Each season is written to four places: a CommonModels entry holding its
                    // episodes goes into serverList, a SesonModel goes into seasons, and its name
                    // goes into both seasonNames and genreList. All four stay in step by index.
                    for (int seasonIndex = 0; seasonIndex < body.getSeason().size(); seasonIndex++) {
                        Season season = body.getSeason().get(seasonIndex);
                        CommonModels seasonEntry = new CommonModels();
                        SesonModel sesonModel = new SesonModel();
                        String seasonsName = season.getSeasonsName();
                        seasonEntry.setTitle(season.getSeasonsName());
                        sesonModel.setName(season.getSeasonsName());
                        sesonModel.setquality(season.getquality());
                        sesonModel.setsubtype(season.getsubtype());
                        sesonModel.setcapacity(season.getcapacity());
                        seasonNames.add(season.getSeasonsName());
                        activity.genreList.add(season.getSeasonsName());
                        ArrayList<EpiModel> episodes = new ArrayList<>();
                        // Each episode copies the series-wide values too: title, download flag,
                        // thumbnail and paid flag.
                        for (int episodeIndex = 0; episodeIndex < body.getSeason().get(seasonIndex).getEpisodes().size(); episodeIndex++) {
                            Episode episode = body.getSeason().get(seasonIndex).getEpisodes().get(episodeIndex);
                            EpiModel epiModel = new EpiModel();
                            epiModel.setSeson(seasonsName);
                            epiModel.setEpi(episode.getEpisodesName());
                            epiModel.setvideo_type("tvseries");
                            epiModel.setid(episode.getEpisodesId());
                            epiModel.setserial(body.getTitle());
                            epiModel.setdown(body.getEnableDownload());
                            epiModel.setStreamURL(episode.getFileUrl());
                            epiModel.setServerType(episode.getFileType());
                            epiModel.setImageUrl(episode.getImageUrl());
                            epiModel.setSubtitleList(episode.getSubtitle());
                            epiModel.settumbnail(body.getThumbnailUrl());
                            epiModel.setghofl(isPaid);
                            epiModel.setdescription(episode.getdescription());
                            episodes.add(epiModel);
                            // The same list object is set again on each pass, so after the loop
                            // the SesonModel holds every episode. A season with no episodes never
                            // has setList called.
                            sesonModel.setList(episodes);
                            episode.getEpisodesId();
                        }
                        seasonEntry.setListEpi(episodes);
                        activity.serverList.add(seasonEntry);
                        seasons.add(sesonModel);
                    }
                    // showRelatedList is only called when at least one season was read. A series
                    // without seasons hides contentLayout instead.
                    if (seasonNames.size() > 0) {
                        activity.showRelatedList(seasons);
                    } else {
                        activity.contentLayout.setVisibility(View.GONE);
                    }
                    // A summary of at most three lines hides genreText and directorText.
                    if (activity.summaryText.getLineCount() <= 3) {
                        activity.genreText.setVisibility(View.GONE);
                        activity.directorText.setVisibility(View.GONE);
                    }

                    // The notice starts from the update text, unless that text is empty or "0".
                    // Fixed lines are then added for coming-soon and missing-subtitle flags. For
                    // example, an empty update with coming_soon "1" leaves only the coming-soon
                    // line once trimmed.
                    if (!body.getmovie_update_text().equals("") && !body.getmovie_update_text().equals("0")) {
                        displayText = body.getmovie_update_text();
                    } else {
                        displayText = "";
                    }

                    String noticeText=displayText;
                    // Any coming_soon value other than "0" also hides contentLayout, whatever the
                    // season test decided.
                    if (!body.getcoming_soon().equals("0")) {
                        noticeText += "\n \u0644\u06cc\u0646\u06a9 \u0647\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0647\u0646\u0648\u0632 \u0645\u0646\u062a\u0634\u0631 \u0646\u0634\u062f\u0647! (\u0628\u0632\u0648\u062f\u06cc)";
                        activity.contentLayout.setVisibility(View.GONE);
                    }
                    if (!body.getnot_sub().equals("0")) {
                        noticeText += "\n \u0646\u0633\u062e\u0647 \u0628\u062f\u0648\u0646\u0647 \u0632\u06cc\u0631\u0646\u0648\u06cc\u0633 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f";
                    }


                    // A notice that is empty after trimming hides its layout. Otherwise the
                    // trimmed text is shown, which drops the leading newline of an added line.
                    if (noticeText.trim().equals("")) {
                        activity.updateNoticeLayout.setVisibility(View.GONE);
                    } else {
                        activity.updateNoticeText.setText(noticeText.trim());
                    }

                    // No code stores COUNTRY, so a missing entry counts as "IR".
                    if (!Hawk.get("COUNTRY", "IR").equals("IR")) {
                        // Any stored value other than "IR" hides the play card, the content and
                        // the report button, overriding the visibility set above.
                        activity.playCard.setVisibility(View.GONE);
                        activity.contentLayout.setVisibility(View.GONE);
                        activity.reportButtonLayout.setVisibility(View.GONE);
                    }

                    // Only the exact value "on" shows downloadLayout. Any other value leaves it as
                    // it was.
                    if (body.gethas_dubbed().equals("on")) {
                        activity.downloadLayout.setVisibility(View.VISIBLE);
                    }
                    activity.recommendText.setText("\u0622\u06cc\u0627 \u0627\u06cc\u0646 \u0633\u0631\u06cc\u0627\u0644 \u0631\u0627 \u0628\u0647 \u062f\u06cc\u06af\u0631\u0627\u0646 \u062a\u0648\u0635\u06cc\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f\u061f");
                    // The overlay fades to fully transparent over 400 ms, and this callback is
                    // passed to the listener.
                    activity.seasonsOverlay.animate().alpha(0.0f).setDuration(400L).setListener(new AnimatorCallback(5, this));
                }
                return;
            case 2:
                this.activity.ratingLayout.setVisibility(View.VISIBLE);
               this.activity.commentProgress.setVisibility(View.GONE);
                // The rating controls come back on every reply, but buttons and counts only change
                // on HTTP 200.
                if (response.code() == 200) {
                    this.activity.likeButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.il));
                    this.activity.dislikeButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.favorite_69));
                    // Both buttons are reset to neutral first, and then only the one matching the
                    // status is highlighted. A status other than "1" or "0" leaves both neutral
                    // and ratingState unchanged.
                    if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("1")) {
                        this.activity.likeButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.im));
                        this.activity.ratingState = 1;
                    } else if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("0")) {
                        this.activity.dislikeButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ik));
                        this.activity.ratingState = 0;
                    }
                    // The count strings are shown as received. They are parsed below only to work
                    // out the percentage.
                    this.activity.likeCountText.setText(((RatingModel) response.body()).getuser_likes_count());
                    this.activity.dislikeCountText.setText(((RatingModel) response.body()).getuser_dislikes_count());
                    // A rates count of "0" skips the division and shows a fixed message.
                    // parseFloat throws NumberFormatException on non-numeric counts.
                    if (!((RatingModel) response.body()).getuser_rates_count().equals("0")) {
                        float ratesCount = Float.parseFloat(((RatingModel) response.body()).getuser_rates_count());
                        float likesCount = Float.parseFloat(((RatingModel) response.body()).getuser_likes_count());
                        // The percentage is likes over rates, rounded to the nearest whole number.
                        // For example, 7 likes out of 9 rates gives 77.78, shown as 78.
                        int likePercent = Math.round((likesCount / ratesCount) * 100.0f);
                        DetailsActivity ratingScreen;
                        // The fixed suffix after the percentage depends only on whether videoType
                        // equals "tvseries". Both branches write to the same activity.
                        if (this.activity.videoType.equals("tvseries")) {
                            ratingScreen = this.activity;
                            displayText = " \u062f\u0631\u0635\u062f \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0627\u06cc\u0646 \u0633\u0631\u06cc\u0627\u0644 \u0631\u0627 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u06a9\u0631\u062f\u0647 \u0627\u0646\u062f.";
                        } else {
                            ratingScreen = this.activity;
                            displayText = " \u062f\u0631\u0635\u062f \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0627\u06cc\u0646 \u0641\u06cc\u0644\u0645 \u0631\u0627 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u06a9\u0631\u062f\u0647 \u0627\u0646\u062f.";
                        }
                        ratingScreen.ratingCountText.setText(likePercent + displayText);
                        return;
                    }
                    this.activity.ratingCountText.setText("\u0647\u0646\u0648\u0632 \u0627\u0645\u062a\u06cc\u0627\u0632\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647.");
                    return;
                }
                return;
            default:
                // On HTTP 200 the reply list is cleared before addAll, so it is replaced rather
                // than appended to. The body must be a Collection of strings.
                ArrayList<String> replies = this.activity.qualityItems;
                if (response.code() == 200) {
                    replies.clear();
                    this.activity.dialogRecycler.removeAllViews();
                    replies.addAll((Collection) response.body());
                    this.activity.episodeAdapter.notifyDataSetChanged();
                    // The count is followed by a fixed suffix built from char codes.
                    this.activity.messageText.setText(replies.size() + " " + (char) 1662 + (char) 1575 + (char) 1587 + (char) 1582 + (char) 32);
                    // At 100 or more entries loginLayout becomes visible. Fewer entries leave it
                    // as it was.
                    if (replies.size() >= 100) {
                        this.activity.loginLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
        }
    }
}
