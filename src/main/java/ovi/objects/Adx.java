package ovi.objects;

/**
 * One ad entry of the sheet: which app (pk) and screen it belongs to, its format, its network,
 * the network's ad id, whether it is enabled and its position among the screen's entries.
 */
public class Adx {
    private String pk;

    private String screen;

    private String format;

    private String network;

    private String id;

    private Boolean enable;

    private Integer index;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "ClassPojo [pk = " + pk + ", screen = " + screen + ", format = " + format + ", network = " + network + ", id = " + id + ", enable = " + enable + ", index = " + index + "]";
    }
}
