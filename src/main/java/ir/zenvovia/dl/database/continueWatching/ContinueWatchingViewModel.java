/*
 * Wraps the DAO of the singleton database. Reads come back as LiveData from the DAO, and each
 * write is queued on a background executor instead of running on the calling thread.
 */
package ir.zenvovia.dl.database.continueWatching;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The screens' access to the continue-watching store. Writes run on one background thread, in
 * the order they were asked for; the list is observed as LiveData.
 */
public class ContinueWatchingViewModel extends AndroidViewModel {

    /**
     * Static, so a single thread serves every instance in the process and is never shut down.
     * Writes from all screens therefore run one after another.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final ContinueWatchingDao dao;

    public ContinueWatchingViewModel(@NonNull Application application) {
        super(application);
        dao = ContinueWatchingDatabase.getInstance(application).continueWatchingDao();
    }

    public LiveData<List<ContinueWatchingModel>> getAllContents() {
        return dao.getAllContent();
    }

    public void insert(ContinueWatchingModel model) {
        // The model is captured, not copied, so changing it before the task runs changes what is
        // written.
        writer.execute(() -> dao.insertInfo(model));
    }

    public void update(ContinueWatchingModel model) {
        writer.execute(() -> dao.updateInfo(model));
    }

    public void delete(ContinueWatchingModel model) {
        writer.execute(() -> dao.delete(model));
    }

    public void deleteAll() {
        writer.execute(dao::deleteAll);
    }
}
