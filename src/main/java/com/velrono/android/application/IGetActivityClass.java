package com.velrono.android.application;

/**
 * Names the activity classes that shared code starts without depending on the screens' modules.
 */
public interface IGetActivityClass {

    Class<?> getMainTabActivity();

    Class<?> getViewUserGuide();

    Class<?> getOptionActivity();

    Class<?> getGenderSelectedActivity();
}
