package com.ez.door.lock.screen.pattern.Others;

import com.ez.door.lock.screen.pattern.R;

/**
 * Maps a theme position of SetBackgroundActvity's grid to the lock screen's background.
 */
public class ThemeManager {
    /**
     * In the order of SetBackgroundActvity.themeImages.
     */
    private static final int[] THEMES = {R.drawable.anim1};

    /**
     * -1 (no theme chosen) gives the default background.
     */
    public static int getThemeResId(int position) {
        return position == -1 ? R.drawable.theme_default : THEMES[position];
    }
}
