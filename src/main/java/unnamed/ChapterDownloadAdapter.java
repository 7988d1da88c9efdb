/*
 * Lists a comic's chapters with a download button per row and saves the chosen chapter's page
 * images to external storage, then records the comic and the chapter in the database. A button
 * click stores its row in selectedPosition. With storage permission held, downloadChapter derives
 * the fetch URL and the chapter number into adapter fields and starts a DownloadTask, which copies
 * those fields. The task scrapes image URLs, downloads them in sequence and counts finished files
 * on its dialog, and it saves the records when that count reaches the image total.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.melnonex.manga.R;
import com.melnonex.manga.activity.DetailComicActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class ChapterDownloadAdapter extends ArrayAdapter<ChapterItem> {
    /**
     * The same list handed to super; rows and the download code both index into it by position.
     */
    ArrayList<ChapterItem> chapters;
    public DetailComicActivity activity;
    public int selectedPosition;
    /**
     * Working values for the next download: downloadChapter writes them and each new DownloadTask
     * copies them, so a later click can overwrite them without touching a running task.
     */
    String chapterUrl = "";
    ChapterInfo chapterInfo;
    QueryResults<ComicBook> savedComics;
    int chapterNumber;
    DatabaseManager database;

    public ChapterDownloadAdapter(DetailComicActivity activity, int layoutID, ArrayList<ChapterItem> items) {
        super(activity, layoutID, items);
        this.activity = activity;
        this.chapters = items;
        database = DatabaseManager.getInstance();
    }

    /**
     * selectedPosition must be a valid index into chapters; each call starts another task even if
     * one is already running.
     */
    public void downloadChapter() {
        chapterInfo = new ChapterInfo();
        chapterUrl = chapters.get(selectedPosition).url;
        // Drops the URL's last character before adding the suffix, e.g. .../chapter-5/ becomes
        // .../chapter-5-1000-1; an empty url makes substring throw.
        chapterUrl = chapterUrl.substring(0, chapterUrl.length() - 1);
        chapterUrl += "-1000-1";
        // pageIndex and the position are joined as digits, and positions below 10 get a zero pad:
        // pageIndex 3 with position 7 gives 307, and with position 12 gives 312.
        if (selectedPosition >= 10 || selectedPosition < 0) {
            chapterNumber = Integer.parseInt(activity.pageIndex + "" + selectedPosition);
        } else {
            chapterNumber = Integer.parseInt(activity.pageIndex + "0" + selectedPosition);
        }
        new DownloadTask().execute();
    }

    /**
     * Returns true only if writing to storage is already allowed. On API 23+ without the grant it
     * asks for it (request code 1) and returns false; once granted, the activity starts the download
     * through ChapterComicFragment.permissionCallback.
     */
    public boolean checkStoragePermission() {
        boolean ret = true;
        // Below API 23 the permission comes with installation, so the check is skipped and true is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ret = false;
            ActivityCompat.requestPermissions(activity, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            }, 1);
        }
        return ret;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) view = activity.getLayoutInflater().inflate(R.layout.item_chap_comic, null);
        else {
            view = convertView;
        }
        TextView textView = view.findViewById(R.id.tvNameComic);
        LinearLayout button = view.findViewById(R.id.btnDownload);

        // A new listener is set on every bind, so a recycled row's button always refers to the
        // position the row now shows.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                if (checkStoragePermission()) {
                    downloadChapter();
                }
            }
        });
        // A failing lookup leaves the text as it was, which on a recycled view is the earlier
        // row's title.
        try {
            textView.setText(chapters.get(position).title);
        } catch (Exception ex) {
        }
        return view;
    }

    /**
     * Fetches the chapter page off the UI thread and collects the image URLs. onPostExecute then
     * queues the image downloads. Each task keeps its own chapter, record and dialog, so a download
     * started after another's Cancel does not mix with it.
     */
    class DownloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Field initialisers run in the constructor, on the UI thread inside downloadChapter, so
         * these hold the adapter's values at that moment.
         */
        final ChapterInfo chapterInfo = ChapterDownloadAdapter.this.chapterInfo;
        final String chapterUrl = ChapterDownloadAdapter.this.chapterUrl;
        final int selectedPosition = ChapterDownloadAdapter.this.selectedPosition;
        final int chapterNumber = ChapterDownloadAdapter.this.chapterNumber;
        String pageTitle = "";
        ProgressDialog progressDialog;
        org.jsoup.nodes.Document document;
        ChapterImages imageList;

        @Override
        protected Void doInBackground(Void... params) {
            // An IOException from the fetch leaves document null, which onPostExecute treats as
            // failure.
            try {
                imageList = new ChapterImages();
                imageList.imageUrls = new ArrayList<>();
                document = Jsoup.connect(chapterUrl).get();
                try {
                    pageTitle = document.title();
                } catch (Exception ex) {
                }
                // Takes the src of every img inside elements of class image-box, in document
                // order, which is also the order in which files are queued and downloaded.
                for (org.jsoup.nodes.Element el : document.getElementsByClass("image-box").select("img")) {
                    Log.d("kestrel", "doInBackgrounda: " + el.attr("src"));
                    imageList.imageUrls.add(el.attr("src"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Goes ahead only with a fetched page and at least one image URL; otherwise the dialog
            // is cancelled and nothing is saved.
            if (document != null && imageList != null && imageList.imageUrls.size() != 0) {
                progressDialog.setMessage("Downloading " + chapters.get(selectedPosition).title);
                // Each chapter's images go into its own folder, named after the chapter URL, under
                // "Mcomic" on external storage, so pages with the same file name don't overwrite
                // each other.
                final File mcomicDir = new File(Environment.getExternalStorageDirectory() + "/Mcomic/" + chapterUrl.replaceAll("\\W", "_"));
                // The folder name replaces each non-word character with an underscore, e.g. a/b-1
                // becomes a_b_1; an existing folder is reused.
                if (!mcomicDir.exists()) {
                    mcomicDir.mkdirs();
                }
                FileDownloader.setup(activity);
                final FileDownloadQueueSet downloader = new FileDownloadQueueSet(new FileDownloadLargeFileListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // downloaded image paths are joined with "---"
                        chapterInfo.setArrImage(chapterInfo.getArrImage() + (String.valueOf(mcomicDir) + "/" + task.getFilename() + "---"));
                        // The dialog's progress is the count of finished files; a failing update
                        // is swallowed so the record can still be written.
                        try {
                            progressDialog.setProgress(progressDialog.getProgress() + 1);
                        } catch (Exception ex) {

                        }
                        // Reached on the last completion: with 12 images, the 12th finished file
                        // makes progress 12, equal to the list size, and triggers the save.
                        if (progressDialog.getProgress() == imageList.imageUrls.size()) {
                            progressDialog.dismiss();

                            //store
                            if (activity.comic != null) {
                                // Marks an already saved ComicBook with the same href as
                                // downloaded, or saves activity.comic with the flag set when none
                                // matches, so the comic is stored once.
                                boolean isContain = false;
                                try {
                                    database.beginTransaction();
                                    savedComics = database.query(ComicBook.class).findAll();
                                    for (int i = 0; i < savedComics.size(); i++) {
                                        if (savedComics.get(i).getHref().equals(activity.comic.getHref())) {
                                            savedComics.get(i).setDownload(true);
                                            isContain = true;
                                            break;
                                        }
                                    }
                                    if (!isContain) {
                                        activity.comic.setDownload(true);
                                        database.save(activity.comic);
                                    }
                                    // Any exception skips the commit and is swallowed, so the
                                    // chapter save below still runs.
                                    database.commitTransaction();
                                } catch (Exception ex1) {
                                }

                                // Links the chapter record to its comic by href and stores the
                                // derived fetch URL, the page title and the chapter number.
                                chapterInfo.setImageUrl(activity.comic.getHref());
                                chapterInfo.setChapUrl(chapterUrl);
                                chapterInfo.setTitle(pageTitle);
                                chapterInfo.setPosition(chapterNumber);

                                try {
                                    database.beginTransaction();
                                    database.save(chapterInfo);
                                    database.commitTransaction();
                                    Toast.makeText(activity, "Downloading Comics Success: " + chapters.get(selectedPosition).title, Toast.LENGTH_LONG).show();

                                } catch (Exception ex) {

                                }
                            }
                        }
                    }

                    // A warning or an error on any one file closes the dialog.
                    @Override
                    protected void warn(BaseDownloadTask task) {
                        progressDialog.cancel();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        progressDialog.cancel();
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }
                });

                // Must be set before any completion arrives, because completed compares progress
                // against this max.
                progressDialog.setMax(imageList.imageUrls.size());
                // One task per image URL; passing true to setPath treats the folder as a
                // directory, so the library picks each file name.
                List<BaseDownloadTask> tasks = new ArrayList<>();
                for (int i = 0; i < imageList.imageUrls.size(); i++) {
                    tasks.add(FileDownloader.getImpl().create(imageList.imageUrls.get(i)).setPath(mcomicDir.getPath(), true));
                }
                // Files download one after another, and each failed file is retried once before
                // error cancels the dialog.
                downloader.disableCallbackProgressTimes();
                downloader.setAutoRetryTimes(1);
                // Registers the tasks in list order; start must follow for anything to download.
                downloader.downloadSequentially(tasks);
                downloader.start();

            } else {
                progressDialog.cancel();
            }

        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog exists by the time
         * onPostExecute and the queue listener use it.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Downloading Comics");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            // Back and outside taps do not close it. The Cancel button only dismisses the dialog
            // and stops neither this task nor the queued files.
            progressDialog.setCancelable(false);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            progressDialog.setProgress(0);
            progressDialog.show();
            super.onPreExecute();

        }
    }
}
