package brarazo.myphotodialer.utils;

import brarazo.myphotodialer.R;

/**
 * The keypad's art. A theme index picks the key image, call button and label colour at the same
 * position; a default background number picks from backgrounds.
 */
public class ThemeResources {
    public static final int[] backgrounds = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};
    public static final int[] keyBackgrounds = {R.drawable.key_1, R.drawable.key_2, R.drawable.key_3};
    public static final int[] callButtons = {R.drawable.call_1, R.drawable.call_2, R.drawable.call_3};
    public static final int[] textColors = {R.color.theme_text_1, R.color.theme_text_2, R.color.theme_text_3};
}
