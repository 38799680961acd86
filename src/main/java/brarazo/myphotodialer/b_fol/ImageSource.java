package brarazo.myphotodialer.b_fol;

/**
 * Width and height of the photo last decoded for SetPhotoActivity, or null when decoding failed.
 */
public class ImageSource {
    public static int[] data;
}
