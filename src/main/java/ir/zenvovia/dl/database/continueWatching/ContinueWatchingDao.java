package ir.zenvovia.dl.database.continueWatching;

import androidx.lifecycle.b;

/**
 * getContent returns null when no row has that id. insertInfo replaces a conflicting row.
 */
public interface ContinueWatchingDao {

    b getAllContent();

    void insertInfo(ContinueWatchingModel continueWatchingModel);

    void updateInfo(ContinueWatchingModel continueWatchingModel);

    ContinueWatchingModel getContent(String Id);

    void deleteAll();

    void delete(ContinueWatchingModel continueWatchingModel);


}
