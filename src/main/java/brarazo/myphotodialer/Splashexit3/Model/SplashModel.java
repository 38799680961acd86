package brarazo.myphotodialer.Splashexit3.Model;

/** An app offered in the app lists: its name and the address of its icon. */
public class SplashModel {
    private final String appName;
    private final String appUrl;

    public SplashModel(String appName, String appUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
