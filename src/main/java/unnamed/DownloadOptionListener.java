/*
 * Handles a tap on one of a title's download choices. Kind 0 queues the URL with the system
 * DownloadManager into the public Downloads folder. Every other kind puts the URL on the clipboard
 * as plain text. Both paths end with a CardToastHelper toast, and the activity supplies the system
 * services and the title.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Download options of a title: kind 0 downloads the file in the app (the system download
 * manager, into Downloads), kind 1 copies the link for another downloader.
 */
public final class DownloadOptionListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final String url;
    public final int kind;

    public DownloadOptionListener(DetailsActivity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Uri uri = Uri.parse(url);
                // The file is named after the URL's last path segment. A URL with no path, such as
                // a bare host, falls back to the title, which then names both the notification and
                // the file.
                String fileName = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : activity.contentTitle;
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle(activity.contentTitle);
                request.setDescription(fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // The id returned by enqueue is not kept, so nothing here tracks or cancels this
                // download later.
                manager.enqueue(request);
                CardToastHelper.showMessage(activity, "دانلود شروع شد", true);
                return;
            }
            default: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
                CardToastHelper.showMessage(activity, "لینک دانلود کپی شد", true);
            }
        }
    }
}
