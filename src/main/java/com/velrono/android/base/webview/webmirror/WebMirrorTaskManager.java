/*
 * Queues and launches WebMirrorTask instances in two independent modes. Serial tasks wait in a
 * deque and run one at a time: each task's wrapped listener schedules the next poll on the UI
 * thread when its first finish or failure arrives. A concurrent task starts at once while fewer
 * than five are running and is queued otherwise; each end decrements the running count and tries
 * to start one queued task. Task starts are posted to the UI thread, and queue access is
 * synchronized on the queue itself. Events 1, 2 and 3 go to the task's listener with its key on
 * serial start, concurrent start and queueing.
 */
package com.velrono.android.base.webview.webmirror;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.velrono.android.base.utils.ThreadUtils;
import com.velrono.android.base.utils.Utils;
import com.velrono.android.base.webview.webmirror.model.WebMirrorTaskData;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class WebMirrorTaskManager {
    private static final String TAG = "WebMirrorTaskManager";

    /**
     * Example: with five tasks counted as running, a sixth submission waits in
     * mConcurrentTaskQueue until one of the five ends.
     */
    private static final int MAX_CONCURRENT_TASK_SIZE = 5;

    private static final boolean DEBUG = false;

    private WebMirrorWebViewFactory mWebMirrorWebViewFactory;
    private final Deque<WebMirrorTask> mSerialTaskQueue = new ArrayDeque<>();
    /**
     * Head of the running serial chain; null means no chain is running, so the next
     * executeSerialTask call starts one.
     */
    private WebMirrorTask mActive;
    private WebMirrorTimeProvider mTimeProvider;

    /**
     * Counts concurrent tasks started and not yet ended; each task's wrapper decrements it once.
     */
    private final AtomicInteger mConcurrentTaskCounter = new AtomicInteger();
    private final Deque<WebMirrorTask> mConcurrentTaskQueue = new ArrayDeque<>();

    public WebMirrorTaskManager(WebMirrorWebViewFactory webMirrorWebViewFactory, WebMirrorTimeProvider timeProvider) throws NullPointerException {
        Utils.assertNotNull(webMirrorWebViewFactory);
        this.mWebMirrorWebViewFactory = webMirrorWebViewFactory;
        this.mTimeProvider = timeProvider;
    }

    public void executeSerialTask(final Activity activity, WebMirrorTaskData taskData, WebMirrorPredefinedDataProvider predefinedDataProvider, IWebMirror.WebMirrorListener listener) {
        if (taskData == null) {
            return;
        }

        // Enqueueing and the mActive check share the queue lock, so two callers cannot both see
        // null and start two chains.
        synchronized (mSerialTaskQueue) {
            final WebMirrorTask task = new WebMirrorTask(activity, taskData, mWebMirrorWebViewFactory, buildSerialTaskListener(listener), mTimeProvider, predefinedDataProvider);
            mSerialTaskQueue.offer(task);
            // Example: queue empty, submit A: A is offered, mActive becomes A, and the posted poll
            // takes A and starts it. B submitted while A runs is only offered, and A's end polls
            // B.
            if (mActive == null) {
                mActive = task;
                scheduleNextSerialTask();
            }
        }
    }

    public void executeConcurrentTask(final Activity activity, WebMirrorTaskData taskData, WebMirrorPredefinedDataProvider predefinedDataProvider, IWebMirror.WebMirrorListener listener) {
        if (taskData == null) {
            return;
        }

        final WebMirrorTask task = new WebMirrorTask(activity, taskData, mWebMirrorWebViewFactory, buildConcurrentTaskListener(listener), mTimeProvider, predefinedDataProvider);
        synchronized (mConcurrentTaskQueue) {
            if (canStartConcurrentTaskNow()) {
                // The slot is reserved before the start is posted. Example: with four running the
                // count becomes 5, so the next call queues.
                mConcurrentTaskCounter.incrementAndGet();
                // 在UI线程启动任务
                ThreadUtils.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        task.start();
                        notifyEventTask(task, 2);
                    }
                });
            } else {
                mConcurrentTaskQueue.offer(task);
                // Event 3 marks a task that is waiting for a concurrent slot.
                notifyEventTask(task, 3);
            }
        }
    }

    @NonNull
    private IWebMirror.WebMirrorListener buildSerialTaskListener(final IWebMirror.WebMirrorListener originalListener) {
        return new IWebMirror.WebMirrorListener() {
            // Per-task flag so one task's repeated end reports advance the queue only once.
            private volatile boolean mEnded = false;

            @Override
            public void onFinished(WebMirrorTaskData data, JSONArray responseCookie) {
                // The caller hears the result before the next task is scheduled.
                if (originalListener != null) {
                    originalListener.onFinished(data, responseCookie);
                }
                if (!mEnded) {
                    scheduleNextSerialTask();
                    mEnded = true;
                }
            }

            @Override
            public void onFailed(WebMirrorTaskData data, int type, String description, JSONArray responseCookie) {
                if (originalListener != null) {
                    originalListener.onFailed(data, type, description, responseCookie);
                }
                if (!mEnded) {
                    scheduleNextSerialTask();
                    mEnded = true;
                }
            }

            @Override
            public void onEvent(int event, Map<String, String> params) {
                if (originalListener != null) {
                    originalListener.onEvent(event, params);
                }
            }
        };
    }

    private void scheduleNextSerialTask() {
        // 在主线程取出并启动下一个任务
        ThreadUtils.runOnUI(new Runnable() {
            @Override
            public void run() {
                synchronized (mSerialTaskQueue) {
                    WebMirrorTask task = mSerialTaskQueue.poll();
                    mActive = task;
                    if (task != null) {
                        task.start();
                        notifyEventTask(task, 1);
                    }
                }
            }
        });
    }

    private IWebMirror.WebMirrorListener buildConcurrentTaskListener(final IWebMirror.WebMirrorListener originalListener) {
        return new IWebMirror.WebMirrorListener() {
            private volatile boolean mEnded = false;

            @Override
            public void onFinished(WebMirrorTaskData data, JSONArray responseCookie) {
                if (originalListener != null) {
                    originalListener.onFinished(data, responseCookie);
                }
                if (!mEnded) {
                    // Frees the slot before scheduling, so the posted capacity check can see room
                    // for a queued task.
                    mConcurrentTaskCounter.decrementAndGet();
                    scheduleNextConcurrentTask();
                    mEnded = true;
                }
            }

            @Override
            public void onFailed(WebMirrorTaskData data, int type, String description, JSONArray responseCookie) {
                if (originalListener != null) {
                    originalListener.onFailed(data, type, description, responseCookie);
                }
                if (!mEnded) {
                    mConcurrentTaskCounter.decrementAndGet();
                    scheduleNextConcurrentTask();
                    mEnded = true;
                }
            }

            @Override
            public void onEvent(int event, Map<String, String> params) {
                if (originalListener != null) {
                    originalListener.onEvent(event, params);
                }
            }
        };
    }

    private void scheduleNextConcurrentTask() {
        ThreadUtils.runOnUI(new Runnable() {
            @Override
            public void run() {
                synchronized (mConcurrentTaskQueue) {
                    // At most one queued task starts per ended task; nothing happens while the
                    // limit is reached or the queue is empty.
                    if (canStartConcurrentTaskNow()) {
                        WebMirrorTask task = mConcurrentTaskQueue.poll();
                        if (task != null) {
                            task.start();
                            notifyEventTask(task, 2);
                            mConcurrentTaskCounter.incrementAndGet();
                        }
                    }
                }
            }
        });
    }

    private boolean canStartConcurrentTaskNow() {
        return mConcurrentTaskCounter.get() < MAX_CONCURRENT_TASK_SIZE;
    }

    /**
     * The task's listener is the manager's wrapper, so the event reaches the caller's onEvent with
     * the task key under "key".
     */
    private void notifyEventTask(@NonNull WebMirrorTask task, int event) {
        WebMirrorTaskData data = task.getTaskData();
        IWebMirror.WebMirrorListener listener = task.getListener();
        Map<String, String> extras = new HashMap<>();
        if (data != null) {
            extras.put("key", data.getKey());
        }
        listener.onEvent(event, extras);
    }

}
