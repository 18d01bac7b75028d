package com.ez.door.lock.screen.pattern.Others;

/**
 * One entry of the theme grid: its thumbnail drawable and whether it is the chosen theme.
 */
public class MyTheme {
    private final int imageResId;
    private boolean isSelected;

    public MyTheme(int imageResId, boolean isSelected) {
        this.imageResId = imageResId;
        this.isSelected = isSelected;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
