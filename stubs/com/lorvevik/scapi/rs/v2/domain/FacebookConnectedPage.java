// Stand-in for the campaign API's domain class of the same name, which no registry serves:
// only the members that smm-common calls, with setters so a caller can fill it.
package com.lorvevik.scapi.rs.v2.domain;

public class FacebookConnectedPage {

    private String pageId;
    private String pageName;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
