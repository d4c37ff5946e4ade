// Stand-in for the campaign API's domain class of the same name, which no registry serves:
// only the members that smm-common calls, with setters so a caller can fill it.
package com.lorvevik.scapi.rs.v2.domain;

public enum SocialCampaignActivityType {
    FACEBOOK, TWITTER
}
