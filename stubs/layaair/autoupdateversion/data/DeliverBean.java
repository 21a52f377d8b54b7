// Stand-in for the LayaAir update data bean: only its url.
package layaair.autoupdateversion.data;

public class DeliverBean {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
