/*
 * Tests SocialCampaignBean on campaigns built from the stub domain classes. The campaign helper
 * places the landing page's start and end a given number of days from now and sets updatedOn to
 * the start. The tests cover how status and dates decide active or completed, including null
 * input, how syndication activities are filtered by type and keyed by id, and the order given by
 * the start-date and updated-on comparators.
 */
package com.lorvevik.smm.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvevik.scapi.rs.v2.domain.LandingPageActivity;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaign;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaignActivity;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaignActivityType;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaignStatus;
import com.lorvevik.scapi.rs.v2.domain.SyndicationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SocialCampaignBeanTest {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final SocialCampaignBean bean = new SocialCampaignBean();

    /**
     * Negative day counts put a date in the past. For example, (-1, 1) runs from yesterday to
     * tomorrow.
     */
    private static SocialCampaign campaign(SocialCampaignStatus status, long startInDays, long endInDays) {
        LandingPageActivity landingPage = new LandingPageActivity();
        landingPage.setStartOn(new Date(System.currentTimeMillis() + startInDays * DAY));
        landingPage.setEndOn(new Date(System.currentTimeMillis() + endInDays * DAY));
        SocialCampaign campaign = new SocialCampaign();
        campaign.setStatus(status);
        campaign.setLandingPageActivity(landingPage);
        // Making updatedOn equal the start date lets the comparator test expect the same order
        // from both comparators.
        campaign.setUpdatedOn(landingPage.getStartOn());
        return campaign;
    }

    private static SyndicationActivity syndication(String id, SocialCampaignActivityType type) {
        SyndicationActivity activity = new SyndicationActivity();
        activity.setId(id);
        activity.setType(type);
        return activity;
    }

    @Test
    public void activeAndCompletedFollowStatusAndLandingPageDates() {
        // DONE counts as completed even though the end date is still a day ahead.
        SocialCampaign done = campaign(SocialCampaignStatus.DONE, -1, 1);
        assertTrue(bean.isSocialCampaignCompleted(done));
        assertFalse(bean.isSocialCampaignActive(done));

        // ACTIVE status with an end date already past still counts as completed.
        SocialCampaign ended = campaign(SocialCampaignStatus.ACTIVE, -2, -1);
        assertTrue(bean.isSocialCampaignCompleted(ended));
        assertFalse(bean.isSocialCampaignActive(ended));

        // With the dates spanning now, SCHEDULED status does not stop the campaign from counting
        // as active.
        SocialCampaign running = campaign(SocialCampaignStatus.SCHEDULED, -1, 1);
        assertTrue(bean.isSocialCampaignActive(running));
        assertFalse(bean.isSocialCampaignCompleted(running));

        SocialCampaign openEnded = campaign(SocialCampaignStatus.ACTIVE, -1, 1);
        // Without an end date the campaign is never reported as completed.
        openEnded.getLandingPageActivity().setEndOn(null);
        assertFalse(bean.isSocialCampaignCompleted(openEnded));

        SocialCampaign noLandingPage = campaign(SocialCampaignStatus.ACTIVE, -1, 1);
        noLandingPage.setLandingPageActivity(null);
        // Both a null campaign and one without a landing page must give false from both checks,
        // with no exception.
        for (SocialCampaign neither : Arrays.asList(null, noLandingPage)) {
            assertFalse(bean.isSocialCampaignActive(neither));
            assertFalse(bean.isSocialCampaignCompleted(neither));
        }
    }

    @Test
    public void syndicationActivitiesAreFilteredByTypeAndKeyedById() {
        SyndicationActivity facebook = syndication("f1", SocialCampaignActivityType.FACEBOOK);
        SyndicationActivity twitter = syndication("t1", SocialCampaignActivityType.TWITTER);
        SocialCampaign campaign = campaign(SocialCampaignStatus.ACTIVE, -1, 1);
        campaign.setSyndicationActivities(Arrays.asList(facebook, twitter));

        List<SocialCampaignActivity> found = bean.findSyndicationActivitiesOfType(campaign, SocialCampaignActivityType.TWITTER);
        // Only the TWITTER activity remains, and the result is a list equal to one holding just
        // that activity.
        assertEquals(Arrays.<SocialCampaignActivity>asList(twitter), found);

        Map<String, SyndicationActivity> byId = bean.convertActivityListToMap(campaign.getSyndicationActivities());
        assertEquals(2, byId.size());
        // assertSame requires the map to hold the same instance that was in the list.
        assertSame(facebook, byId.get("f1"));
    }

    @Test
    public void comparatorsSortInChronologicalOrder() {
        SocialCampaign later = campaign(SocialCampaignStatus.SCHEDULED, 3, 4);
        // The two campaigns differ only in start date, day 3 against day 1. Both end on day 4.
        SocialCampaign earlier = campaign(SocialCampaignStatus.SCHEDULED, 1, 4);
        List<SocialCampaign> campaigns = new ArrayList<SocialCampaign>(Arrays.asList(later, earlier));

        campaigns.sort(new SocialCampaignBean.SocialCampaignStartDateComparator());
        assertEquals(Arrays.asList(earlier, later), campaigns);

        // A fresh list in the unsorted order, so the second comparator is tested from the same
        // starting point.
        campaigns = new ArrayList<SocialCampaign>(Arrays.asList(later, earlier));
        campaigns.sort(new SocialCampaignBean.SocialCampaignUpdatedOnComparator());
        assertEquals(Arrays.asList(earlier, later), campaigns);
    }
}
