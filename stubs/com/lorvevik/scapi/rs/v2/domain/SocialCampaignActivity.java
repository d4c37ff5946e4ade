// Stand-in for the campaign API's domain class of the same name, which no registry serves:
// only the members that smm-common calls, with setters so a caller can fill it.
package com.lorvevik.scapi.rs.v2.domain;

import java.util.Date;

public class SocialCampaignActivity {

    private Date startOn;
    private Date endOn;

    public Date getStartOn() {
        return startOn;
    }

    public void setStartOn(Date startOn) {
        this.startOn = startOn;
    }

    public Date getEndOn() {
        return endOn;
    }

    public void setEndOn(Date endOn) {
        this.endOn = endOn;
    }
}
