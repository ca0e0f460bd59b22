package com.velrono.android.module.main.ui.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animators of the entry folder: it grows out of the tapped icon and fades away when hidden.
 */
public final class AnimatorUtil {

    private static final long DURATION_SHOW = 250;
    private static final long DURATION_HIDE = 200;

    private AnimatorUtil() {
    }

    /**
     * Scales and fades the folder in from the icon's location on screen ({x, y}); without a
     * location it grows from its centre.
     */
    public static Animator getShowFolderAnimator(final View folder, int[] iconLocInScreen) {
        if (folder == null) {
            return null;
        }
        int[] folderLoc = new int[2];
        folder.getLocationOnScreen(folderLoc);
        if (iconLocInScreen != null && iconLocInScreen.length >= 2) {
            folder.setPivotX(iconLocInScreen[0] - folderLoc[0]);
            folder.setPivotY(iconLocInScreen[1] - folderLoc[1]);
        } else {
            folder.setPivotX(folder.getWidth() / 2f);
            folder.setPivotY(folder.getHeight() / 2f);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(folder, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(folder, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(folder, View.ALPHA, 0f, 1f));
        set.setDuration(DURATION_SHOW);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                folder.setVisibility(View.VISIBLE);
            }
        });
        return set;
    }

    /**
     * Fades the folder out and leaves it INVISIBLE, restored to full size and opacity.
     */
    public static Animator getHideFolderAnimator(final View folder) {
        if (folder == null) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(folder, View.ALPHA, folder.getAlpha(), 0f);
        animator.setDuration(DURATION_HIDE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                folder.setVisibility(View.INVISIBLE);
                folder.setAlpha(1f);
                folder.setScaleX(1f);
                folder.setScaleY(1f);
            }
        });
        return animator;
    }
}
