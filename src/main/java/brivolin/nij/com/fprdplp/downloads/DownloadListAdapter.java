/*
 * Shows the stored downloads as list rows with native or banner ad rows mixed in between them. The
 * constructor builds and starts a DownloadController, reads every stored task and lays it out with
 * ad rows inserted according to remote-config counts, then indexes each task's urlHash to its list
 * position. getView picks or reuses a view for each row kind, and download rows are drawn by
 * bindTask from the task's record in the controller's database. Task events come back through
 * bindInfo, updateItem, updateItemView and refresh, which posts a redraw to the UI thread of the
 * registered activity or of the adapter's own context. The class also caches video thumbnails and
 * durations and starts interstitial ad loads that count calls in shared preferences.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import downloader.asdlibs.DownloadController;
import downloader.asdlibs.database.model.DownloadInfo;
import downloader.asdlibs.progress.callback.ProgressDispatcher;
import downloader.asdlibs.progress.callback.TaskListener;
import brivolin.nij.com.fprdplp.R;
import app.browser.homepage.ui.ImageViewLonger;
import brivolin.nij.com.fprdplp.update.RemoteConfig;
import brivolin.nij.com.fprdplp.base.BaseActivity;
import brivolin.nij.com.fprdplp.base.NativeAppInstallAdHolder;
import brivolin.nij.com.fprdplp.base.NativeContentAdHolder;

/**
 * Four row kinds map to the constants below; getItemViewType returns -1 for any other object, and
 * getView treats such a row as a download.
 */
public final class DownloadListAdapter extends BaseAdapter implements View.OnClickListener {
  private static final int ITEM_VIEW_TYPE_ITEM = 0;
  private static final int ITEM_VIEW_TYPE_APP_INSTALL = 1;
  private static final int ITEM_VIEW_TYPE_CONTENT = 2;
  private static final int ITEM_VIEW_TYPE_BANNER = 3;
  /**
   * Returned by getViewTypeCount; the ListView keeps a recycle pool for each type, so this must
   * exceed the largest type value, here 3.
   */
  private static final int MENU_ITEM_VIEW_TYPE_COUNT = 4;

  Context context;
  /**
   * Mixed rows: DownloadInfo tasks plus NativeAppInstallAd, NativeContentAd and AdView objects, so
   * positions must be rebuilt after anything is inserted into or removed from it.
   */
  List items;
  DownloadController controller;
  private LayoutInflater inflater;
  private static final StringPair hashPair = new StringPair("#", "%23");
  private static final StringPair plusPair = new StringPair("+", "%20");
  /**
   * Maps a task's urlHash to its index in items; rebuildIndex replaces it, and updateItem and
   * bindInfo look tasks up in it.
   */
  private HashMap positions = new HashMap();
  /**
   * Tasks keyed by urlHash as last bound or handed back, read by bindHolder to attach a row's
   * holder to its task.
   */
  private SparseArray infosByHash;
  public int selected;
  /** Start mode handed to controller.startTask when a paused row resumes. */
  int mode;
  /** Lowest index the next native ad row can be inserted at. */
  int offset;
  /** The activity registered for list refreshes, if any. */
  private static BaseActivity host;
  /**
   * Built with this adapter; handed both to each task addDownload creates and to the controller's
   * dispatcher.
   */
  TaskListener taskListener;
  /**
   * Static, so each new interstitial load from any adapter or static call replaces the one held
   * before.
   */
  static InterstitialAd interstitial;
  /**
   * Folder where createThumbnail writes PNG frames and bindTask decodes them back, each file named
   * by the hash code of the task's file name.
   */
  private String privateDir =
      Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ".private";

  /**
   * Each pair maps one character to its percent-encoded form.
   */
  private static final StringPair[] fileNameReplacements = {
      plusPair, hashPair, new StringPair("/", "%2F"), new StringPair("?", "%3F"),
      new StringPair("%", "%25"), new StringPair("&", "%26"), new StringPair("=", "%3D"),
  };

  private static final String DEFAULT_SAVE_DIR =
      Environment.getExternalStorageDirectory().getPath() + "/download/";
  private Handler handler;

  public DownloadListAdapter(final Context context) {
    this(context, null);
  }

  /**
   * The order matters: taskListener must exist before initController passes it to the dispatcher,
   * and the controller must be initialised before its database is read.
   */
  public DownloadListAdapter(final Context context, AbsListView listView) {
    this.handler = new Handler(Looper.getMainLooper());
    new MainMessageHandler(this);
    this.taskListener = new DownloadTaskListener(this);
    this.infosByHash = new SparseArray();
    this.selected = 0;
    this.context = context;
    final LayoutInflater inflater = LayoutInflater.from(context);
    this.inflater = inflater;
    this.items = new ArrayList();
    initController();

    // replaceItems also assigns items itself, so this assignment stores the same list it built.
    items = replaceItems(controller.database.getAll());
    rebuildIndex(items);
  }

  /**
   * Indexes only task rows: a list [ad, taskA, taskB] yields A to 1 and B to 2. A fresh map
   * replaces the old one, so hashes of removed tasks do not survive.
   */
  private void rebuildIndex(final List items) {
    positions = new HashMap<>();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) instanceof DownloadInfo) {
        positions.put(((DownloadInfo) items.get(i)).urlHash, i);
      }
    }
  }

  /**
   * Counts ad rows as well as tasks.
   */
  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(final int position) {
    return items.get(position);
  }

  @Override
  public int getItemViewType(int position) {
    if (items.get(position) instanceof DownloadInfo) {
      return ITEM_VIEW_TYPE_ITEM;
    } else if (items.get(position) instanceof NativeAppInstallAd) {
      return ITEM_VIEW_TYPE_APP_INSTALL;
    } else if (items.get(position) instanceof NativeContentAd) {
      return ITEM_VIEW_TYPE_CONTENT;
    } else if (items.get(position) instanceof AdView) {
      return ITEM_VIEW_TYPE_BANNER;
    } else {
      // Any other object falls through to -1, and getView then handles it as a download row.
      return -1;
    }
  }

  public final long getItemId(final int position) {
    return position;
  }

  /**
   * Each ad branch inflates a fresh view when there is no recycled view or its tag holds a
   * different holder class, and otherwise rebinds the recycled view.
   */
  public final View getView(final int position, View convertView, final ViewGroup parent) {
    if (getItemViewType(position) == ITEM_VIEW_TYPE_APP_INSTALL
        || (convertView != null && convertView.getTag() instanceof NativeAppInstallAdHolder)) {
      if (convertView == null || !(convertView.getTag() instanceof NativeAppInstallAdHolder)) {
        convertView = newAppInstallAdView(inflater, parent);
      }
      populateAppInstallAdView((NativeAppInstallAd) getItem(position),
          ((NativeAppInstallAdHolder) convertView.getTag()).nativeAppInstallAdView);
    } else if (getItemViewType(position) == ITEM_VIEW_TYPE_CONTENT
        || (convertView != null && convertView.getTag() instanceof NativeContentAdHolder)) {
      if (convertView == null || !(convertView.getTag() instanceof NativeContentAdHolder)) {
        convertView = newContentAdView(inflater, parent);
      }
      populateContentAdView((NativeContentAd) getItem(position),
          ((NativeContentAdHolder) convertView.getTag()).nativeContentAdView);
    } else if (getItemViewType(position) == ITEM_VIEW_TYPE_BANNER
        || (convertView != null && convertView.getTag() instanceof ItemViewHolder)) {
      // A reused container drops the banner it held and gets this row's AdView.
      if (convertView == null || !(convertView.getTag() instanceof ItemViewHolder)) {
        convertView = newBannerAdView(parent);
      }
      AdView adView = (AdView) getItem(position);
      // The holder's itemView is the container inflated by newBannerAdView.
      ViewGroup adCardView = (ViewGroup) ((ItemViewHolder) convertView.getTag()).itemView;

      // The AdView may already have a parent if it was recycled.
      if (adCardView.getChildCount() > 0) {
        // An AdView can have only one parent, so the container is emptied and the banner detached
        // from wherever it sat before it is added here.
        adCardView.removeAllViews();
      }
      if (adView.getParent() != null) {
        ((ViewGroup) adView.getParent()).removeView(adView);
      }

      // Add the banner ad to the ad view.
      adCardView.addView(adView);
      return convertView;
    } else {
      // Anything the ad branches did not match is cast to DownloadInfo.
      final DownloadInfo info = (DownloadInfo) getItem(position);

      DownloadItemHolder holder;

      if (convertView == null) {
        // The holder layout is inflated once per recycled view and its children are cached in a
        // DownloadItemHolder tag, so later binds skip the lookups.
        convertView = inflater.inflate(R.layout.holder, parent, false);

        holder = new DownloadItemHolder(this);
        convertView.findViewById(R.id.card_view);
        holder.coverImage = (ImageViewLonger) convertView.findViewById(R.id.imageview);
        holder.titleView = (TextView) convertView.findViewById(R.id.duration);
        holder.subtitleView = (TextView) convertView.findViewById(R.id.title);
        holder.dateView = (TextView) convertView.findViewById(R.id.speed);
        holder.sizeView = (TextView) convertView.findViewById(R.id.size);
        holder.thumbnailView = (ImageView) convertView.findViewById(R.id.remove);
        holder.actionView = (ImageView) convertView.findViewById(R.id.Img_clic);
        holder.badgeView = (ImageView) convertView.findViewById(R.id.share);
        holder.statusView = (TextView) convertView.findViewById(R.id.percent);
        holder.percentView = (TextView) convertView.findViewById(R.id.message);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);

        convertView.setTag(holder);
      } else {
        holder = (DownloadItemHolder) convertView.getTag();
      }

      // Registers the task under its urlHash so bindHolder just below can find it and attach this
      // holder.
      putTask(info);

      // The holder's position field carries the task's urlHash, not a list index.
      holder.position = info.getUrlHash();

      bindHolder(holder.position, holder);

      if (info != null) {
        // Re-reads the task from the database so the row reflects the stored record rather than
        // the list's copy.
        final DownloadInfo taskInfo = controller.database.get(info.getUrlHash());
        final int state = taskInfo != null ? taskInfo.state : 0;

        // The stored task's figures, as its last event left them, so a downloading row keeps its
        // progress when it is bound again.
        bindTask(info, holder, taskInfo.getDownloadedSize(), taskInfo.size, taskInfo.getSpeed());
      }
    }
    return convertView;
  }

  /**
   * Fills the assets every app install ad carries, then shows price, store and star rating only
   * when present; INVISIBLE keeps their layout space, so rows keep one height. setNativeAd is
   * called after the assets are set so the view registers the filled children.
   */
  private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
      NativeAppInstallAdView adView) {
    // Some assets are guaranteed to be in every NativeAppInstallAd.
    ((ImageView) adView.getIconView()).setImageDrawable(
        nativeAppInstallAd.getIcon().getDrawable());
    ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
    ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
    ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

    // Some aren't guaranteed, however, and should be checked.
    if (nativeAppInstallAd.getPrice() == null) {
      adView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
    }

    if (nativeAppInstallAd.getStore() == null) {
      adView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
    }

    if (nativeAppInstallAd.getStarRating() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    // Assign native ad object to the native view.
    adView.setNativeAd(nativeAppInstallAd);
  }

  /**
   * Fills text assets, the first image and the logo. With no images the image view keeps whatever
   * it showed before, which on a recycled view is the previous ad's image.
   */
  private void populateContentAdView(NativeContentAd nativeContentAd,
      NativeContentAdView adView) {
    // Some assets are guaranteed to be in every NativeContentAd.
    ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
    ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
    ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
    ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

    // Some aren't guaranteed, however, and should be checked.
    List<NativeAd.Image> images = nativeContentAd.getImages();

    if (images.size() > 0) {
      ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
    }

    // Some aren't guaranteed, however, and should be checked.
    NativeAd.Image logoImage = nativeContentAd.getLogo();

    if (logoImage == null) {
      adView.getLogoView().setVisibility(View.INVISIBLE);
    } else {
      ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
      adView.getLogoView().setVisibility(View.VISIBLE);
    }

    // Assign native ad object to the native view.
    adView.setNativeAd(nativeContentAd);
  }

  /**
   * Inflates a new app install ad view.
   */
  private View newAppInstallAdView(LayoutInflater inflater, ViewGroup parent) {
    // The holder tag lets getView recognise this view as an app install view when it is recycled.
    View view = inflater.inflate(R.layout.ad_app_install, parent, false);
    view.setTag(new NativeAppInstallAdHolder(view));
    return view;
  }

  /**
   * Creates a new Adview
   */
  private View newBannerAdView(ViewGroup parent) {
    // Inflates an empty container; getView adds the row's AdView into it each time it binds.
    View view = inflater.inflate(R.layout.banner_ad_container, parent, false);
    ItemViewHolder holder = new ItemViewHolder(this, view);
    view.setTag(holder);
    return view;
  }

  /**
   * Inflates a new content ad view.
   */
  private View newContentAdView(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.ad_content, parent, false);
    view.setTag(new NativeContentAdHolder(view));
    return view;
  }

  /**
   * Two passes over the file: the first reads only the bounds, the second decodes with a
   * power-of-two sample size that keeps both sides at least 230 pixels. Example: 1920x1080 halves
   * to 960x540 and then 480x270, then stops because 270/2 is below 230, so scale is 4. A missing
   * file returns null without a trace, and other I/O errors print and return null.
   */
  private static Bitmap decodeThumnail(File file) {
    try {
      final int THUMBNAIL_SIZE = 230;
      BitmapFactory.Options opt = new BitmapFactory.Options();
      opt.inJustDecodeBounds = true;
      FileInputStream fis = new FileInputStream(file);
      BitmapFactory.decodeStream(fis, null, opt);
      fis.close();

      int scale = 1;
      int width = opt.outWidth;
      int height = opt.outHeight;
      while (true) {
        if (width / 2 < THUMBNAIL_SIZE || height / 2 < THUMBNAIL_SIZE) {
          break;
        }
        width /= 2;
        height /= 2;
        scale *= 2;
      }
      opt = new BitmapFactory.Options();
      opt.inSampleSize = scale;
      fis = new FileInputStream(file);
      Bitmap bm = BitmapFactory.decodeStream(fis, null, opt);
      fis.close();
      return bm;
    } catch (FileNotFoundException fne) {
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    return null;
  }

  /**
   * Rebuilding afterwards recomputes every entry from items, so the map ends up matching the list
   * whatever the removal did.
   */
  final void removePosition(long id) {
    positions.remove(positions.get((int) id));
    rebuildIndex(items);
  }

  /**
   * Asks the controller to remove each stored task by urlHash, then clears items entirely, which
   * drops ad rows as well as tasks.
   */
  public final void clearAll() {
    List items = controller.database.getAll();
    for (int i = 0; i < items.size(); i++) {
      controller.remove(((DownloadInfo) items.get(i)).getUrlHash(), true);
      this.items.remove(items.get(i));
    }
    this.items.clear();
    notifyDataSetChanged();
  }

  public final void onClick(View v) {
  }

  /**
   * Runs an ad check before the first task and after each task, so insertAds sees the growing
   * size. With the banner branch and itemsPerAd 3 the list grows [ad], [ad,t1], [ad,t1,t2,ad], so
   * a banner follows every two tasks.
   */
  private List replaceItems(List menuItems) {
    // Assigns the field directly because insertAds reads and appends to this.items.
    items = new ArrayList<>();
    insertAds();

    for (int i = 0; i < menuItems.size(); i++) {
      items.add(menuItems.get(i));
      insertAds();
    }
    return items;
  }

  /**
   * Remote config picks the ad kind: when isNavStopped is true a native ad load starts, else when
   * isNav2Stopped is true a banner AdView is appended at once and loaded. Either happens only when
   * the current row count is a multiple of getItemsPerAd.
   */
  private void insertAds() {
    try {
      String token = context.getResources().getString(R.string.hello_world);
      token.equals("1");
    } catch (Exception e) {
    }
    if (RemoteConfig.getInstance(context).isNavStopped()) {
      if (items.size() % RemoteConfig.getInstance(context).getItemsPerAd() == 0) {
        // Load native ads.
        new AdLoader(context);
        // No row is added here; a loaded ad reaches the adapter only through these listeners, each
        // built with this adapter.
        new AdLoader.Builder(context, "ca-app-pub-0000000000000000/2222222222")
            .forAppInstallAd(new NativeAppAdListener(this)).forContentAd(new NativeAdListener(this))
            .withAdListener(new NativeAdLoadListener(this)).build()
            .loadAd(new AdRequest.Builder().build());
      }
    } else if (RemoteConfig.getInstance(context).isNav2Stopped()) {
      if (items.size() % RemoteConfig.getInstance(context).getItemsPerAd() == 0) {
        AdView adView = new AdView(context);
        // BANNER when isVideoStopped is true, else SMART_BANNER, which stretches to the screen
        // width.
        if (RemoteConfig.getInstance(context).isVideoStopped()) {
          adView.setAdSize(AdSize.BANNER);
        } else {
          adView.setAdSize(AdSize.SMART_BANNER);
        }
        adView.setAdUnitId(RemoteConfig.getInstance(context).getAdBanner());
        items.add(adView);

        // The index points at the banner appended above; the listener is attached before loadAd so
        // the load's callbacks reach it.
        int index = items.size() - 1;
        if (index < items.size()) {
          Object o = items.get(index);
          if (!(o instanceof AdView)) {
            throw new ClassCastException(
                "Expected item at index " + index + " to be a banner ad" + " ad.");
          }

          AdView currentAd = (AdView) o;
          currentAd.setAdListener(new BannerAdLoadListener(this));
          // Load a banner ad.
          currentAd.loadAd(new AdRequest.Builder().build());
        }
      }
    }
  }

  /**
   * Derives a file name, creates a task that reports to taskListener, appends it followed by an ad
   * check, starts it and redraws. A null URL falls back to savePath. Non-URL strings keep word
   * characters, dots and hyphens and take the given extension: "my clip#1" with "mp4" becomes
   * "my_clip_1.mp4".
   */
  public final void addDownload(String fileUrl, String savePath, String extension) {
    String saveName;
    if (null == fileUrl) {
      fileUrl = savePath;
    }
    if (isUrl(fileUrl)) {
      // URL names come from URLUtil.guessFileName, with the extension taken from the URL, and are
      // then cleaned with the same character rule.
      saveName = URLUtil.guessFileName(fileUrl, null, MimeTypeMap.getFileExtensionFromUrl(
          fileUrl)).replaceAll("[^\\w.-]", "_");
    } else {
      saveName = fileUrl.replaceAll("[^\\w.-]", "_") + "." + extension;
    }
    DownloadInfo task =
        controller.createTask(saveName, savePath, false, true, extension, taskListener);
    items.add(task);
    insertAds();
    try {
      // A start failure is only logged; the row stays in the list.
      controller.start(task);
    } catch (IOException e) {
      e.printStackTrace();
    }
    ((Activity) context).runOnUiThread(new AdapterRefreshRunnable(this));
    this.notifyDataSetChanged();
  }

  public final void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  private void initController() {
    this.controller = new DownloadController(context);
    // Tasks that this launch resumes but did not create report to the rows too.
    this.controller.dispatcher = new ProgressDispatcher(taskListener);
    // The controller gets a chunk folder and the Downloads directory name followed by a slash,
    // plus 12 as its third argument.
    this.controller.init("downloadManagerThunder/.chuncks",
        Environment.DIRECTORY_DOWNLOADS + "/", 12);
  }

  /**
   * Reads the file's duration in milliseconds, cuts it to whole seconds and formats it as HH:MM:SS
   * from one hour up, else MM:SS. Example: 3725000 ms gives 3725 s and "01:02:05"; 125000 ms gives
   * "02:05". The result goes into info.extension, and any failure, such as a missing file or no
   * duration key, leaves extension unchanged and returns it as is.
   */
  final String loadDuration(DownloadInfo info) {
    MediaMetadataRetriever uriRetriever = new MediaMetadataRetriever();
    try {
      String path = info.altSaveAddress + "/" + info.name;
      uriRetriever.setDataSource(path);
      long duration = Integer.parseInt(uriRetriever.extractMetadata(
          MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
      String hourTime = String.format("%02d:%02d:%02d", (long) Math.ceil(duration / 3600),
          (long) Math.ceil((duration % 3600) / 60), (duration % 60));
      String minuteTime = String.format("%02d:%02d", (long) Math.ceil(duration / 60),
          (duration % 60));
      info.extension = duration / 3600 > 0 ? hourTime : minuteTime;

      // Persisting the duration means bindTask finds extension filled on later binds and skips the
      // retriever.
      this.controller.database.save(info);
    } catch (final IllegalArgumentException ex) {
    } catch (final Exception e) {
    } finally {
      // release() declares IOException on newer SDKs; a failed release leaves nothing to undo.
      try {
        uriRetriever.release();
      } catch (IOException e) {
      }
    }
    return info.extension;
  }

  /**
   * Grabs a mini video frame from the saved file and writes it as PNG under privateDir, named by
   * the file name's hash code, which is where bindTask later decodes it from. PNG is lossless, so
   * the quality 85 has no effect. With no frame an empty file is still created, and the method
   * returns null.
   */
  final Bitmap createThumbnail(DownloadInfo info) {
    String path = info.altSaveAddress + "/" + info.name;
    Bitmap source = ThumbnailUtils.createVideoThumbnail(new File(path).getAbsolutePath(),
        MediaStore.Video.Thumbnails.MINI_KIND);
    File imei_no = new File(privateDir);
    if (!imei_no.exists()) {
      imei_no.mkdirs();
    }
    File mypath = new File(imei_no, "" + info.name.hashCode());
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(mypath);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    if (source != null && fos != null) {
      source.compress(Bitmap.CompressFormat.PNG, 85, fos);
    }
    try {
      if (fos != null) {
        fos.flush();
        fos.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return source;
  }

  /**
   * Reads the "countads" counter (1 when unset), loads an interstitial only if remote config
   * approves that count, and stores count plus one whether or not an ad loads. context must be an
   * Activity for the cast.
   */
  public final void onCountAds() {
    Context context = this.context;

    SharedPreferences preferences = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    long timesAppsCalled = preferences.getLong("countads", 1);

    // should we even show ads.
    if (RemoteConfig.getInstance(context).shouldShowV2Ads(timesAppsCalled)) {
      interstitial = new InterstitialAd((Activity) context);
      interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitial.loadAd(adRequest);

      interstitial.setAdListener(new InterstitialAdListener(this));
    }
    editor.putLong("countads", timesAppsCalled + 1).commit();
  }

  /**
   * Shares the "countads" counter with onCountAds but loads the interstitial every time, with a
   * listener that holds no adapter.
   */
  public static void showInterstitial(Context context) {

    SharedPreferences preferences = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    long timesAppsCalled = preferences.getLong("countads", 1);

    interstitial = new InterstitialAd((Activity) context);
    interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitial.loadAd(adRequest);

    interstitial.setAdListener(new ShowInterstitialListener());
    editor.putLong("countads", timesAppsCalled + 1).commit();
  }

  /**
   * Keeps its own "countadss" counter and asks shouldShowAds rather than shouldShowV2Ads before
   * loading.
   */
  public static void showInterstitialV2(Context context) {

    SharedPreferences preferences = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    long timesAppsCalled = preferences.getLong("countadss", 1);

    // should we even show ads.
    if (RemoteConfig.getInstance(context).shouldShowAds(timesAppsCalled)) {
      interstitial = new InterstitialAd((Activity) context);
      interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitial.loadAd(adRequest);

      interstitial.setAdListener(new ShowInterstitialV2Listener());
    }
    editor.putLong("countadss", timesAppsCalled + 1).commit();
  }

  public final void putTask(DownloadInfo info) {
    // Replaces any earlier entry with the same urlHash.
    this.infosByHash.put(info.getUrlHash(), info);
  }

  public final void removeTask(int taskId) {
    this.infosByHash.remove(taskId);
  }

  /**
   * Keeps the activity a download is being set up from for list refreshes, until the next page
   * change or download button click unregisters it.
   */
  public static void register(BaseActivity activity) {
    host = activity;
  }

  /**
   * Clears only when this same activity is still registered, so a late call from an older activity
   * doesn't drop a newer one.
   */
  public static void unregister(BaseActivity activity) {
    if (host == activity) {
      host = null;
    }
  }

  /**
   * Posts a redraw of the list to the UI thread of the registered activity, else of the adapter's
   * own context, so any thread may call it.
   */
  public final void refresh() {
    ((Activity) (host != null ? host : context)).runOnUiThread(new AdapterRefreshRunnable(this));
  }

  /**
   * Rebuilds the index and redraws every row; bindTask reads each row's state from the store.
   */
  final void reload() {
    rebuildIndex(items);
    notifyDataSetChanged();
  }

  /**
   * Redraws the list when the task is one of its rows.
   */
  final void updateItem(int urlHash) {
    // positions holds only task rows, so events for tasks outside the list cause no redraw; a
    // match redraws the whole list, not one row.
    if (positions.containsKey(urlHash)) {
      refresh();
    }
  }

  /**
   * A task handed back by the controller takes the place of its old entry, so bindHolder ties the
   * row to the object its events carry.
   */
  final void bindInfo(DownloadInfo info) {
    // Stores the new object by urlHash and, if the task has a row, swaps it in at that index; a
    // task without a row is only stored.
    putTask(info);
    Object index = positions.get(info.urlHash);
    if (index != null) {
      items.set((Integer) index, info);
    }
  }

  /**
   * Binds one row for a task event: the info takes the event's state, then bindTask draws it with
   * the byte counts and speed.
   */
  static void updateItemView(DownloadListAdapter adapter, DownloadInfo info, int state,
      DownloadItemHolder holder, long downloadedSize, long totalSize, int speed) {
    info.state = state;
    adapter.bindTask(info, holder, downloadedSize, totalSize, speed);
  }

  public final void bindHolder(int taskId, DownloadItemHolder holder) {
    // Only tasks stored earlier by putTask or bindInfo receive the holder; unknown ids are
    // ignored.
    DownloadInfo task = (DownloadInfo) this.infosByHash.get(taskId);
    if (task != null) {
      task.setTag(holder);
    }
  }

  /**
   * Wires the share, delete and action buttons, with tags carrying the task or holder for their
   * listeners, then draws by the state of the database record, not by info's own state. The states
   * -1 and 1 to 5 each have a layout; any other value leaves the row as it was last bound.
   */
  void bindTask(DownloadInfo info, DownloadItemHolder holder, long downloadedSize,
      long totalSize, int speed) {
    holder.badgeView.setTag(info);
    holder.badgeView.setOnClickListener(new ShareClickListener(this));
    holder.thumbnailView.setTag(info);
    holder.thumbnailView.setOnClickListener(new DeleteClickListener(this));
    holder.actionView.setTag(holder);
    holder.actionView.setOnClickListener(new ItemClickListener(this));
    final DownloadInfo ti = controller.database.get(info.getUrlHash());
    switch (ti.state) {
      case -1:
        holder.subtitleView.setText(ti.name);
        holder.percentView.setText("Get Information File");
        holder.progressBar.setIndeterminate(true);
        holder.sizeView.setText(Formatter.formatFileSize(context, totalSize));
        holder.dateView.setText("0");
        holder.titleView.setText("");
        holder.actionView.setImageResource(R.drawable.pause128);
        holder.statusView.setText(String.valueOf(ti.percent) + "%");
        break;
      case 1:
        holder.actionView.setImageResource(R.drawable.pause128);
        holder.subtitleView.setText(ti.name);
        holder.percentView.setText("Download Ready ...");
        holder.titleView.setText("");
        holder.sizeView.setText(Formatter.formatFileSize(context, totalSize));
        holder.dateView.setText(speed + "");
        holder.progressBar.setIndeterminate(false);
        holder.progressBar.setProgress(ti.percent);
        holder.statusView.setText(String.valueOf(ti.percent) + "%");
        holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.coverImage.setImageResource(R.drawable.mp4);

        break;
      case 2:
        // Float fraction of bytes so far: 25 MB of 100 MB gives 0.25, shown as 25 in the bar and
        // the text. A total of 0 yields NaN (cast to 0) or infinity (cast to Integer.MAX_VALUE)
        // instead of throwing.
        float percent = (float) downloadedSize / totalSize;
        holder.actionView.setImageResource(R.drawable.pause128);
        holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.coverImage.setImageResource(R.drawable.mp4);
        holder.subtitleView.setText(ti.name);
        holder.sizeView.setText(Formatter.formatFileSize(context, downloadedSize));
        holder.dateView.setText(speed + "");
        holder.percentView.setText("Donwloading " + (int) (percent * 100) + " % , Speed " + speed + " Kb/s");
        holder.progressBar.setIndeterminate(false);
        holder.progressBar.setProgress((int) (percent * 100));
        holder.statusView.setText(String.valueOf((int) (percent * 100)) + "%");
        holder.progressBar.setVisibility(View.VISIBLE);
        break;
      case 3:
        holder.actionView.setImageResource(R.drawable.play128);
        // Paused rows show the stored downloaded byte count; with no stored record, -1 is
        // formatted.
        final DownloadInfo stored = controller.database.get(ti.getUrlHash());
        holder.sizeView.setText(Formatter.formatFileSize(context,
            stored == null ? -1 : stored.getDownloadedSize()));
        holder.subtitleView.setText(ti.name);
        holder.titleView.setText("");
        holder.percentView.setText("Download Paused...");
        holder.progressBar.setMax(100);
        holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.coverImage.setImageResource(R.drawable.mp4);
        holder.percentView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setIndeterminate(true);
        holder.progressBar.setProgress(ti.percent);
        holder.statusView.setText(String.valueOf(ti.percent));
        break;

      case 4:
        holder.actionView.setImageResource(R.drawable.pause128);
        holder.subtitleView.setText(ti.name);
        holder.percentView.setText("Download Finished...");
        holder.progressBar.setIndeterminate(true);
        holder.progressBar.setProgress(ti.percent);
        holder.statusView.setText("100 %");
        break;
      // Finished rows take the cover from the bitmap cached on the record, else from the PNG
      // createThumbnail wrote, else the default mp4 picture.
      case 5:
        holder.actionView.setImageResource(R.drawable.popup);
        holder.sizeView.setText(Formatter.formatFileSize(context, ti.size));
        holder.dateView.setText("" + ti.getSpeed());
        holder.subtitleView.setText(ti.name);
        holder.percentView.setText("saved to " + ti.altSaveAddress);
        holder.progressBar.setMax(100);
        holder.progressBar.setIndeterminate(false);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressBar.setProgress(ti.percent);
        holder.statusView.setText("100%");
        // Decoded once and cached on the record object; a miss stays null, so the decode is
        // retried on the next bind.
        if (ti.thumbnail == null) {
          File imei_no = new File(privateDir, "" + ti.name.hashCode());
          ti.thumbnail = decodeThumnail(imei_no);
        }
        Bitmap source = ti.thumbnail;
        if (ti.thumbnail != null) {
          holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
          holder.coverImage.setImageBitmap(ti.thumbnail);
        } else {
          holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
          holder.coverImage.setImageResource(R.drawable.mp4);
        }

        // An empty extension triggers duration loading and ends the case before the title is set,
        // so the duration first shows on the following bind.
        if (ti.extension.equals("")) {
          ti.extension = loadDuration(ti);
          break;
        }
        // An extension still equal to "mp4" hides the title instead of showing the file type; a
        // duration shows it again on a row view another row had hidden it on.
        if (ti.extension.equals("mp4")) {
          holder.titleView.setVisibility(View.GONE);
        } else {
          holder.titleView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(ti.extension);
        break;
      default:

        break;
    }
  }

  @Override
  public int getViewTypeCount() {
    return MENU_ITEM_VIEW_TYPE_COUNT;
  }

  private static boolean isUrl(String fileUrl) {
    try {
      String regex =
          "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
      Pattern p = Pattern.compile(regex);
      Matcher m = p.matcher(fileUrl);
      if (m.find()) {
        System.out.println("String contains URL");
        return true;
      }
      return false;
    } catch (Exception e) {
      return URLUtil.isValidUrl(fileUrl);
    }
  }
}
