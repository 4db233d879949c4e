/*
 * Declares continue-watching table access: an observable list of all rows, a lookup by id, insert,
 * update, and delete of one or all rows.
 */
package ir.zenvovia.dl.database.continueWatching;

import androidx.lifecycle.LiveData;

public interface ContinueWatchingDao {

    LiveData<java.util.List<ContinueWatchingModel>> getAllContent();

    void insertInfo(ContinueWatchingModel continueWatchingModel);

    void updateInfo(ContinueWatchingModel continueWatchingModel);

    ContinueWatchingModel getContent(String Id);

    void deleteAll();

    void delete(ContinueWatchingModel continueWatchingModel);


}
