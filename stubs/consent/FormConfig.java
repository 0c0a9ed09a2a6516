// Stand-in for the consent SDK (not rebuilt): the page of a consent form.
package consent;

public final class FormConfig {
    public final String baseUrl;
    public final String html;

    public FormConfig(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
