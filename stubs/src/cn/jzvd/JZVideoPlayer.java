// Stand-in for the JiaoZi video player (cn.jzvd), not served by the registries we reach: a
// FrameLayout that plays one url into the shared TextureView, with the state, screen and hook
// methods that subclasses (the app's PureVideoView) override.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnTouchListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static boolean SAVE_PROGRESS = true;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public Object[] dataSourceObjects;
    public int currentUrlMapIndex = 0;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer = new FrameLayout(context);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomContainer = new FrameLayout(context);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        textureViewContainer.setOnTouchListener(this);
    }

    /**
     * @param url        the video's path or url
     * @param screen     one of the SCREEN_WINDOW_* values
     * @param objects    extra values (the title first)
     */
    public void setUp(String url, int screen, Object... objects) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("URL_KEY_DEFAULT", url);
        Object[] sources = new Object[1 + (objects == null ? 0 : objects.length)];
        sources[0] = map;
        if (objects != null) {
            System.arraycopy(objects, 0, sources, 1, objects.length);
        }
        dataSourceObjects = sources;
        currentUrlMapIndex = 0;
        currentScreen = screen;
        onStateNormal();
    }

    public void startVideo() {
        releaseAllVideos();
        JZVideoPlayerManager.setCurrentJzvd(this);
        initTextureView();
        addTextureView();
        JZMediaManager.instance().setDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
        onStatePreparing();
        if (JZMediaManager.savedSurfaceTexture != null) {
            JZMediaManager.instance().prepare();
        }
    }

    public void initTextureView() {
        removeTextureView();
        JZMediaManager.textureView = new android.view.TextureView(getContext());
        JZMediaManager.textureView.setSurfaceTextureListener(JZMediaManager.instance());
    }

    public void addTextureView() {
        if (JZMediaManager.textureView == null) {
            return;
        }
        textureViewContainer.addView(JZMediaManager.textureView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void removeTextureView() {
        JZMediaManager.savedSurfaceTexture = null;
        if (JZMediaManager.textureView != null && JZMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JZMediaManager.textureView.getParent()).removeView(JZMediaManager.textureView);
        }
    }

    void onPrepared() {
        onStatePlaying();
    }

    void onError(int what, int extra) {
        onStateError();
        JZMediaManager.instance().releaseMediaPlayer();
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    public void onAutoCompletion() {
        onEvent(6);
        onStateAutoComplete();
        JZMediaManager.instance().releaseMediaPlayer();
        JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), 0);
    }

    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex),
                    JZMediaManager.instance().getCurrentPosition());
        }
        onStateNormal();
        removeTextureView();
        JZMediaManager.instance().releaseMediaPlayer();
        if (JZVideoPlayerManager.getCurrentJzvd() == this) {
            JZVideoPlayerManager.setCurrentJzvd(null);
        }
    }

    /**
     * Hook for user-action statistics; nothing is recorded here.
     */
    public void onEvent(int type) {
    }

    public void startDismissControlViewTimer() {
    }

    public void cancelDismissControlViewTimer() {
    }

    public void cancelProgressTimer() {
    }

    public void dismissVolumeDialog() {
    }

    public void dismissProgressDialog() {
    }

    public void dismissBrightnessDialog() {
    }

    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void showBrightnessDialog(int brightnessPercent) {
    }

    public void showWifiDialog(int action) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public static void releaseAllVideos() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null) {
            current.onCompletion();
        }
        JZMediaManager.instance().releaseMediaPlayer();
    }

    public static void goOnPlayOnPause() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null && current.currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.instance().pause();
            current.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.instance().start();
            current.onStatePlaying();
        }
    }
}
