/*
 * Keeps the user's chosen gender in one process-wide object, loads it from preferences on first
 * use and writes it back on each change, and tells weakly held listeners about it. The stored int
 * is the enum ordinal, so the constants 0, 1 and 2 line up with NO_SELECTED, FEMALE and MALE.
 */
package com.velrono.android.basicarc.manager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.io.VelronoPerference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GenderManager {
    public static final int GENDER_NO_SELECTED = 0;
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_MALE = 2;

    private static GenderManager instance;

    private TypeGender mLastGender;

    /**
     * Holds listeners weakly, so registering does not keep them alive; cleared references stay in
     * the list and are skipped when notifying.
     */
    private final List<WeakReference<GenderChangeListener>> mListenerList;

    private GenderManager() {
        mListenerList = new ArrayList<>();
        int gender = VelronoPerference.getInt(VelronoApplication.instance.getApplicationContext(), "gender_selected",
                GENDER_NO_SELECTED);
        // The stored value must be 0 to 2; any other int makes the array index fail and the
        // constructor throw.
        mLastGender = TypeGender.values()[gender];
    }

    public static GenderManager getInstance() {
        if (instance == null) {
            synchronized (GenderManager.class) {
                if (instance == null) {
                    instance = new GenderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Needs a non-null gender unless it equals the current one. Setting the same value again saves
     * nothing and notifies no one; otherwise the value is saved before listeners hear of it, and
     * each receives the ordinal, e.g. MALE as 2.
     */
    public void setGender(TypeGender gender) {

        if (mLastGender == gender) {
            return;
        }

        int genderValue = gender.ordinal();

        VelronoPerference.saveInt(VelronoApplication.instance, "gender_selected",
                genderValue);

        mLastGender = gender;

        for (WeakReference<GenderChangeListener> listener : mListenerList) {
            if (listener != null) {
                GenderChangeListener changeListener = listener.get();
                if (changeListener != null) {
                    changeListener.onChange(genderValue);
                }
            }
        }
    }

    public int getGender() {
        return mLastGender.ordinal();
    }

    public void registerListener(GenderChangeListener listener) {
        mListenerList.add(new WeakReference<>(listener));
    }

    /**
     * Matches by identity and removes every entry for that listener, including duplicates from
     * repeated registration.
     */
    public void unregisterListener(GenderChangeListener listener) {
        Iterator<WeakReference<GenderChangeListener>> iterator = mListenerList.iterator();
        while (iterator.hasNext()) {
            WeakReference<GenderChangeListener> weakReference = iterator.next();
            if (listener == weakReference.get()) {
                iterator.remove();
            }
        }
    }

    public enum TypeGender {
        /**
         * 未选择
         */
        NO_SELECTED,

        /**
         * 女性
         */
        FEMALE,

        /**
         * 男性
         */
        MALE
    }

    public interface GenderChangeListener {
        void onChange(int gender);
    }
}
