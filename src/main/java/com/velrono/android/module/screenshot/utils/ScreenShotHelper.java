/*
 * Detects new screenshots while a BaseActivity is in the foreground and shows a small floating
 * thumbnail with a share button. onResume registers a ContentObserver on the external images
 * collection. Each matching change runs process, which reads the newest row; if its path looks
 * like a screenshot taken within the last few seconds, process posts ShowFloatWindowRunnable to a
 * main-thread Handler. The runnable keeps retrying the thumbnail load until the file decodes, then
 * showFloatWindow displays a popup that dismisses itself after five seconds. The runnable's path
 * and retry count and the single popup are shared across screenshots; onPause unregisters the
 * observer and onDestory cancels pending retries and drops the activity.
 */
package com.velrono.android.module.screenshot.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.runtimepermission.PermissionManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseActivity;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.basicarc.util.ShareUtil;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.thirdparty.share.ShareItem;

import java.io.File;
import java.util.List;

public class ScreenShotHelper {
    /**
     * Activity used for resources, permissions, the popup anchor and logging. It is set to null by
     * clearContext, after which registering, unregistering and showing the popup return early.
     */
    private BaseActivity context;

    public ScreenShotHelper(BaseActivity context) {
        this.context = context;
    }

    private static final String EXTERNAL_CONTENT_URI_MATCHER =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "(" + File.separator + "\\d+)?";
    /**
     * Columns queried for the changed URI; process reads DATA and DATE_TAKEN from the first row.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };
    /**
     * Newest first, so when the observer reports the whole collection URI the first row is the
     * most recent image.
     */
    private static final String SORT_ORDER = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";

    private ContentObserver contentObserver;

    protected PopupWindow mPopupWindow;

    /**
     * Created on the first share click and reused; only localImageUrl is overwritten on each later
     * click.
     */
    protected ShareItem mShareItem;

    /**
     * Number of seconds a row's DATE_TAKEN may differ from the current time and still count as a
     * fresh screenshot.
     */
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 5;

    /**
     * Delay between attempts to decode the screenshot file while it may still be being written.
     */
    private static final long SHOW_FLOAT_DELAYED = 200;//ms

    /**
     * A single runnable is reused for every screenshot, and its path and retry count are
     * overwritten each time. A new screenshot therefore replaces any pending retries for an older
     * one.
     */
    private ShowFloatWindowRunnable mRunnable = new ShowFloatWindowRunnable();

    /**
     * Bound to the main looper so popup work runs on the UI thread even though the observer
     * callback does not.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted 5000 ms after the popup is shown. The isShowing guard matters because the user may
     * already have closed it by tapping outside or sharing.
     */
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null && mPopupWindow.isShowing()) mPopupWindow.dismiss();
        }
    };

    /**
     * The observer is created once and reused, so calling this again after unregistering
     * re-registers the same instance. notifyForDescendants is true so changes to single image rows
     * are reported, not only changes to the collection URI.
     */
    protected void addScreenShotReceiver() {
        if (context == null) {
            return;
        }
        final ContentResolver contentResolver = context.getContentResolver();
        if (null == contentObserver) {
            // A null handler makes onChange run on a binder thread rather than the main thread,
            // which is why process only posts work to mHandler.
            contentObserver = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    if (uri.toString().matches(EXTERNAL_CONTENT_URI_MATCHER)) {
                        // Reading the row needs the storage permissions. If any is missing, the
                        // permission flow starts instead, and process only runs once all are
                        // granted.
                        if (PermissionManager.hasPermissions(context, PERMISSIONS)) {
                            process(contentResolver, uri, false);
                        } else {
                            UserActLogCenter.onEvent(context, "perm_ss_s");
                            PermissionManager.getInstance(context).requestPermissions(R.string
                                    .write_external_sdcard_perm_rationale, new PermissionManager.PermissionCallbacks() {
                                @Override
                                public void onSomePermissionsDenied(List<String> perms, List<String> deniednoask) {
                                    UserActLogCenter.onEvent(context, "perm_ss_d");
                                    VelronoToast.makeText(VelronoApplication.instance, R.string
                                                    .external_storage_perm_alert_msg,
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSomePermissionsPermanentlyDenied
                                        (List<String> perms, List<String> deniednoask, List<String>
                                                permanentlyDeniedPerms) {
                                    UserActLogCenter.onEvent(context, "perm_ss_pd");
                                    VelronoToast.makeText(VelronoApplication.instance, R.string
                                                    .external_storage_perm_alert_msg,
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onAllPermissionsGranted() {
                                    UserActLogCenter.onEvent(context, "perm_ss_g");
                                    // fromPermAcquire true skips the five-second age check, since
                                    // the user may take longer than that to answer the permission
                                    // dialog.
                                    process(contentResolver, uri, true);
                                }
                            }, PERMISSIONS);
                        }

                    }
                    super.onChange(selfChange, uri);
                }
            };
        }
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, contentObserver);
    }

    /**
     * Storage permissions checked before each query and requested when missing.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 最后，处理获取到的第一行数据
     */
    private void process(final ContentResolver contentResolver, final Uri uri,
                         final boolean fromPermAcquire) {
        // Only the first row of the sorted query is inspected. A null cursor or empty result shows
        // nothing, and any exception from the query or column access is caught and printed, so a
        // bad row is dropped.
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, PROJECTION, null, null, SORT_ORDER);
            if (cursor != null && cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex
                        (MediaStore.Images.ImageColumns.DATA));
                // DATE_TAKEN is in milliseconds, so dividing by 1000 compares whole seconds.
                // Example: taken at 12,500 ms and now at 15,000 ms give 12 and 15, a difference of
                // 3, which is within the 5-second window.
                long dateTaken = cursor.getLong(cursor.getColumnIndex
                        (MediaStore.Images.ImageColumns.DATE_TAKEN)) / 1000;
                long now = System.currentTimeMillis() / 1000;

                // 截屏文件名中包含Screenshot或“截屏”
                if ((data.toLowerCase().contains("screenshot") || data.contains("截屏"))
                        && (fromPermAcquire || Math.abs(now - dateTaken) <= DEFAULT_DETECT_WINDOW_SECONDS)) {
                    // Cancels any retry loop for a previous screenshot before reusing the runnable
                    // with the new path and a zeroed retry count.
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable.path = data;
                    mRunnable.retryCount = 0;
                    mHandler.post(mRunnable);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Paired with addScreenShotReceiver; onPause calls this, so screenshots are only detected
     * while the activity is resumed.
     */
    protected void unRegisterScrennShotReceiver() {
        if (context == null) {
            return;
        }
        context.getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * Called by the runnable on each attempt. A null thumbnail means the file is not readable yet,
     * so the same runnable is re-posted after SHOW_FLOAT_DELAYED. On success, pending retries are
     * removed and the count reset before the popup is shown.
     */
    protected void onScreenShoted(final String path) {
        final Bitmap bitmap = ImageUtil.subSamplizeBitmap(path, Utils.dip2px(context, 70),
                Utils.dip2px(context, 60));

        // 拿不到截图load出来的bitmap时(系统没完成存储),先不管，把这个func加入mHandler的消息队列,继续load
        if (bitmap == null) {
            mHandler.postDelayed(mRunnable, SHOW_FLOAT_DELAYED);
        } else {
            mHandler.removeCallbacks(mRunnable);
            mRunnable.retryCount = 0;
            showFloatWindow(path);
        }
    }

    /**
     * First notifies local receivers with the action_screen_shot broadcast, then decodes the
     * thumbnail again within 70 by 60 dp bounds.
     */
    protected void showFloatWindow(final String path) {
        if (context == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_screen_shot"));

        UserActLogCenter.onEvent(context, "src_icon_display");
        final Bitmap bitmap = ImageUtil.subSamplizeBitmap(path, Utils.dip2px(context, 70),
                Utils.dip2px(context, 60));
        // The popup and its layout are built only on first use and then reused. Outside-touch and
        // focus settings let a tap elsewhere dismiss it.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(context);
            mPopupWindow.setWidth(Utils.dip2px(context, 71));
            mPopupWindow.setHeight(Utils.dip2px(context, 100));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            final View view = LayoutInflater.from(context).inflate
                    (R.layout.sreenshot_float_window_layout, null, false);
            mPopupWindow.setContentView(view);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final View contentView = mPopupWindow.getContentView();
        final TextView shareTv = (TextView) contentView.findViewById(R.id.share_tv);
        final ImageView imageView = (ImageView) contentView.findViewById(R.id.screen_shot_iv);
        imageView.setImageBitmap(bitmap);


        // The listener is replaced on each show so it captures the latest path.
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActLogCenter.onEvent(context, "src_share_click");
                mPopupWindow.dismiss();
                if (mShareItem == null) {
                    mShareItem = new ShareItem();
                }
                // The full-size file is decoded here, at click time. The share flow is launched
                // only if a non-empty share path was produced.
                mShareItem.localImageUrl = ImageUtil.getScreenShotSharePath(context.getApplicationContext
                        (), BitmapFactory.decodeFile(path), 25, "screenshot_share.jpg");
                if (!TextUtils.isEmpty(mShareItem.localImageUrl)) {
                    ShareUtil.processScreenshotShareScheme(context, mShareItem);
                }
            }
        });

        // Anchored to the activity's content view at the right edge, vertically centered, inset 6
        // dp from the right.
        mPopupWindow.showAtLocation((View) context.findViewById(android.R.id.content),
                Gravity.RIGHT | Gravity.CENTER_VERTICAL, Utils.dip2px
                (context, 6), 0);
        // Removing first restarts the five-second timer when a new screenshot arrives while the
        // popup is already up.
        mHandler.removeCallbacks(mDismissRunnable);
        mHandler.postDelayed(mDismissRunnable, 5000);
    }

    /**
     * Retry state for one screenshot; run stops once retryCount exceeds MAX_RETRY_COUNT. Counting
     * from 0, the check passes for 0 through 10, giving at most 11 decode attempts about 200 ms
     * apart. The fields are volatile because process writes them from the observer's thread.
     */
    public class ShowFloatWindowRunnable implements Runnable {
        public volatile String path;
        public volatile int retryCount;
        public int MAX_RETRY_COUNT = 10;

        @Override
        public void run() {
            if (retryCount > MAX_RETRY_COUNT) return;
            onScreenShoted(path);
            retryCount++;
        }
    }

    public void onPause() {
        unRegisterScrennShotReceiver();
    }

    public void onResume() {
        addScreenShotReceiver();
    }

    /**
     * Dismisses the popup, cancels pending retries and clears the context. Afterwards,
     * registering, unregistering and showing the popup return early.
     */
    public void onDestory() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mHandler.removeCallbacks(mRunnable);
        clearContext();
    }

    public void clearContext() {
        this.context = null;
    }
}
