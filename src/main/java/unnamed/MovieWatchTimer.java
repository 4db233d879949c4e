/*
 * Marks a movie as watched after five minutes. The timer counts 300000 ms in 1000 ms ticks and
 * does nothing per tick. On finish it shows the holder's watched badge and appends the movie id to
 * the list stored under "movie_watch". The stored list is reloaded into the parent's history
 * before appending, so ids saved elsewhere are kept.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.models.CommonModels;

import java.util.List;

public final class MovieWatchTimer extends CountDownTimer {
   public final MovieHolder holder;
   public final CommonModels models;
   public final MovieParent parent;

   public MovieWatchTimer(MovieParent parent, MovieHolder holder, CommonModels models) {
      super(300000L, 1000L);
      this.holder = holder;
      this.models = models;
      this.parent = parent;
   }

   @Override
   public final void onFinish() {
      this.holder.watchedBadge.setVisibility(View.VISIBLE);
      WatchHistory history = this.parent.history;
      // The stored list must already exist, since add is called on whatever Hawk returns.
      history.watched = (List) Hawk.get("movie_watch");
      history.watched.add(this.models.getId());
      Hawk.put("movie_watch", history.watched);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }
}
