/*
 * Immutable record of one download's id, file name and progress; all three are set by the
 * constructor and only read afterwards.
 */
package ir.zenvovia.dl.models;

/**
 * One row of the download table.
 */
public class DownloadInfo {

    private long downloadId;
    private String fileName;
    /**
     * Whole-number progress that is stored as given and never clamped or checked, so its range is
     * whatever the caller passes.
     */
    private int percentage;

    public DownloadInfo(long downloadId, String fileName, int percentage) {
        this.downloadId = downloadId;
        this.fileName = fileName;
        this.percentage = percentage;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPercentage() {
        return percentage;
    }
}
