// Stand-in for the campaign API's domain class of the same name, which no registry serves:
// only the members that smm-common calls, with setters so a caller can fill it.
package com.lorvevik.scapi.rs.v2.domain;

public class SyndicationActivity extends SocialCampaignActivity {

    private String id;
    private SocialCampaignActivityType type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SocialCampaignActivityType getType() {
        return type;
    }

    public void setType(SocialCampaignActivityType type) {
        this.type = type;
    }
}
