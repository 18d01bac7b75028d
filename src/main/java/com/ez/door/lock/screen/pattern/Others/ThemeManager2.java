package com.ez.door.lock.screen.pattern.Others;

/**
 * Background for the value stored under "countrname"; it uses the same themes as ThemeManager.
 */
public class ThemeManager2 {
    public static int getThemeResId(int position) {
        return ThemeManager.getThemeResId(position);
    }
}
