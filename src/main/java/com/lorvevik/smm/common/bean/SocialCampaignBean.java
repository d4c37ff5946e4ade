/*
 * Answers questions about a SocialCampaign's lifecycle and activities: filtering syndication
 * activities by type, indexing them by id, and deciding completion or activity from the campaign
 * status and the landing page activity's start and end dates against the current time.
 * isSocialCampaignActive delegates its date check to isLandingPageActivityActive. Two nested
 * comparators order campaigns by landing page start date or by last update.
 */
package com.lorvevik.smm.common.bean;

import com.lorvevik.scapi.rs.v2.domain.LandingPageActivity;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaign;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaignActivity;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaignActivityType;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaignStatus;
import com.lorvevik.scapi.rs.v2.domain.SyndicationActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class SocialCampaignBean {

    /**
     * Returns a new list, empty when the campaign or its activity list is null or empty; types are
     * matched by reference, so a null type selects activities whose type is null.
     */
    public List<SocialCampaignActivity> findSyndicationActivitiesOfType(SocialCampaign socialCampaign, SocialCampaignActivityType type) {

        List<SocialCampaignActivity> syndicationActivities = new ArrayList<SocialCampaignActivity>();

        if (socialCampaign == null || socialCampaign.getSyndicationActivities() == null || socialCampaign.getSyndicationActivities().size() == 0) {
            return syndicationActivities;
        }

        List<SyndicationActivity> activities = socialCampaign.getSyndicationActivities();
        for (SyndicationActivity sca : activities) {
            if (sca.getType() == type) {
                syndicationActivities.add(sca);
            }
        }

        return syndicationActivities;

    }

    /**
     * DONE counts as completed with no date check; any status other than ACTIVE or SCHEDULED is
     * not completed; otherwise the landing page end date must be set and already past, so an
     * ACTIVE campaign whose end date was yesterday is completed.
     */
    public boolean isSocialCampaignCompleted(SocialCampaign socialCampaign) {

        if (socialCampaign == null) {
            return false;
        }

        if (socialCampaign.getStatus() == SocialCampaignStatus.DONE) {
            return true;
        }

        if (socialCampaign.getStatus() != SocialCampaignStatus.ACTIVE && socialCampaign.getStatus() != SocialCampaignStatus.SCHEDULED) {
            return false;
        }

        LandingPageActivity landingPageActivity = socialCampaign.getLandingPageActivity();
        if (landingPageActivity == null) {
            return false;
        }

        return landingPageActivity.getEndOn() != null && new Date().after(landingPageActivity.getEndOn());

    }

    /**
     * Both dates must be set, and the comparisons are strict, so the exact instant of startOn or
     * endOn is not active.
     */
    public boolean isLandingPageActivityActive(LandingPageActivity activity) {

        if (activity == null) {
            return false;
        }

        Date now = new Date();
        if (activity.getStartOn() == null || activity.getEndOn() == null) {
            return false;
        }

        return activity.getStartOn().before(now) && activity.getEndOn().after(now);
    }

    /**
     * Unlike isSocialCampaignCompleted, DONE is rejected here; a SCHEDULED campaign whose window
     * has begun counts as active.
     */
    public boolean isSocialCampaignActive(SocialCampaign socialCampaign) {

        if (socialCampaign == null) {
            return false;
        }

        if (socialCampaign.getStatus() != SocialCampaignStatus.ACTIVE && socialCampaign.getStatus() != SocialCampaignStatus.SCHEDULED) {
            return false;
        }

        LandingPageActivity landingPageActivity = socialCampaign.getLandingPageActivity();
        if (landingPageActivity == null) {
            return false;
        }

        return isLandingPageActivityActive(socialCampaign.getLandingPageActivity());
    }

    /**
     * The list must not be null; activities sharing an id keep the last one in list order.
     */
    public Map<String, SyndicationActivity> convertActivityListToMap(List<SyndicationActivity> activities) {
        HashMap<String, SyndicationActivity> activityMap = new HashMap<String, SyndicationActivity>();
        for (SyndicationActivity a : activities) {
            activityMap.put(a.getId(), a);
        }
        return activityMap;

    }

    /**
     * A campaign with no landing page activity, or one without a start date, throws
     * NullPointerException; equal dates compare as 0.
     */
    public static class SocialCampaignStartDateComparator implements Comparator<SocialCampaign> {

        /**
         * Sort in chronological order of the landing page start date
         */
        @Override
        public int compare(SocialCampaign c1, SocialCampaign c2) {

            SocialCampaignActivity c1Activity = c1.getLandingPageActivity();
            SocialCampaignActivity c2Activity = c2.getLandingPageActivity();

            if (c1Activity.getStartOn().equals(c2Activity.getStartOn())) {
                return 0;
            }

            if (c1Activity.getStartOn().before(c2Activity.getStartOn())) {
                return -1;
            }

            return 1;

        }

    }

    /**
     * A campaign with a null updatedOn throws NullPointerException; equal dates compare as 0.
     */
    public static class SocialCampaignUpdatedOnComparator implements Comparator<SocialCampaign> {

        /**
         * Sort in chronological order of the last update
         */
        @Override
        public int compare(SocialCampaign c1, SocialCampaign c2) {

            if (c1.getUpdatedOn().equals(c2.getUpdatedOn())) {
                return 0;
            }

            if (c1.getUpdatedOn().before(c2.getUpdatedOn())) {
                return -1;
            }

            return 1;

        }

    }

}
