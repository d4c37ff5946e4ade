// Stand-in for the campaign API's domain class of the same name, which no registry serves:
// only the members that smm-common calls, with setters so a caller can fill it.
package com.lorvevik.scapi.rs.v2.domain;

import java.util.Date;
import java.util.List;

public class SocialCampaign {

    private String id;
    private SocialCampaignStatus status;
    private LandingPageActivity landingPageActivity;
    private List<SyndicationActivity> syndicationActivities;
    private Date updatedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SocialCampaignStatus getStatus() {
        return status;
    }

    public void setStatus(SocialCampaignStatus status) {
        this.status = status;
    }

    public LandingPageActivity getLandingPageActivity() {
        return landingPageActivity;
    }

    public void setLandingPageActivity(LandingPageActivity landingPageActivity) {
        this.landingPageActivity = landingPageActivity;
    }

    public List<SyndicationActivity> getSyndicationActivities() {
        return syndicationActivities;
    }

    public void setSyndicationActivities(List<SyndicationActivity> syndicationActivities) {
        this.syndicationActivities = syndicationActivities;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
