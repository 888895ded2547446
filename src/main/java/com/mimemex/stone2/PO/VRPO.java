package com.mimemex.stone2.PO;

/**
 * A VR or live link: its name and url.
 */
public class VRPO {
    /**
     * The setters let entries be built in code as well as parsed from a reply.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
