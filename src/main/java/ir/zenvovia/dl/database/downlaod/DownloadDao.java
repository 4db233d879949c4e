/*
 * Declares the operations on stored DownloadInfo rows: insert, update and delete one item, delete
 * all, look one up by id, and observe the whole list.
 */
package ir.zenvovia.dl.database.downlaod;

import androidx.lifecycle.LiveData;

import ir.zenvovia.dl.models.DownloadInfo;

import java.util.List;

public interface DownloadDao {

    void insertDownloadInfo(DownloadInfo download);

    void updateDownload(DownloadInfo download);

    LiveData<List<DownloadInfo>> getAllDownloads();

    DownloadInfo getDownloadById(long id);

    void deleteAll();

    void deleteDownload(DownloadInfo item);
}
