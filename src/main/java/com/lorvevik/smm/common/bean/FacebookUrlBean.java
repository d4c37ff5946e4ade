/*
 * Builds Facebook page, avatar and app tab URLs, and packs preview parameters into an encrypted
 * token. encodePreviewParams formats campaign id, expiry and a preview flag as a query string and
 * encrypts it through EncryptionBean under the app secret; decodePreviewParams decrypts such a
 * token and hands the text to parseQueryString. The app id and secret come from injected
 * configuration properties.
 */
package com.lorvevik.smm.common.bean;

import com.lorvevik.scapi.rs.v2.domain.FacebookConnectedPage;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaign;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class FacebookUrlBean {

    private static final Logger logger = Logger.getLogger(FacebookUrlBean.class);

    /**
     * Of these keys, encodePreviewParams writes the campaign id, expires and preview ones.
     */
    public static final String PARAM_SITE_OWNER_ID = "siteOwnerUid";
    public static final String PARAM_CAMPAIGN_ID = "socialCampaignId";
    public static final String PARAM_SESSION_ID = "sessionId";
    public static final String PARAM_PAGE_ID = "pageId";
    public static final String PARAM_EXPIRES = "expires";
    public static final String PARAM_PREVIEW = "preview";

    @Value("${com.lorvevik.smm.facebook.appId}")
    private String facebookAppId;

    @Value("${com.lorvevik.smm.facebook.appSecret}")
    private String facebookAppSecret;

    @Autowired
    EncryptionBean encryptionBean;

    /**
     * Slugifies the name in three passes: "A & B" becomes "A-&-B", then "A--B" once the ampersand
     * is stripped, then "A-B", so id 42 gives a path ending pages/A-B/42.
     */
    public static String generatePageUrl(final String pageId, final String pageName, boolean useSsl) {

        // encode the pageName that is going to be part of the page URL
        String urlsafePageName = pageName.replaceAll("\\s+", "-"); // change any spaces to dashes
        urlsafePageName = urlsafePageName.replaceAll("[^A-Za-z0-9_-]", ""); // strip out any other characters
        urlsafePageName = urlsafePageName.replaceAll("-+", "-"); // collapse multiple dashes into one

        StringBuffer sb = new StringBuffer(useSsl ? "https" : "http");
        sb.append("://www.facebook.com/pages/");
        sb.append(urlsafePageName).append("/").append(pageId);

        return sb.toString();

    }
    
    
    public String generateWelcomeTabUrl(String pageId, String pageName, boolean useSsl) {
        
        // Builds the page URL over https and adds the sk parameter naming this app.
        String welcomeTabUrl = generatePageUrl(pageId, pageName, true);
        return welcomeTabUrl + "?sk=app_" + facebookAppId;
        
    }

    public static String generateAvatarUrl(String pageId) {
        return "https://graph.facebook.com/" + pageId + "/picture";
    }

    public String generatePagePreviewUrl(String pageId, String pageName, boolean useSsl) {
        return generatePageUrl(pageId, pageName, useSsl) + "?sk=app_" + facebookAppId;
    }

    /**
     * The token is URL-safe Base64 without padding, so it follows app_data= unescaped.
     */
    public String generatePagePreviewUrl(FacebookConnectedPage page, SocialCampaign socialCampaign, long expires) {

        return generatePagePreviewUrl(page.getPageId(),
                page.getPageName(), true)
                + "&app_data="
                + encodePreviewParams(facebookAppSecret, socialCampaign.getId(), expires);
    }

    /**
     * Produces plaintext such as socialCampaignId=abc&expires=500&preview=true before encrypting;
     * values are appended as they are, without URL-encoding.
     */
    public String encodePreviewParams(String appSecret, String socialCampaignId, long expires) {
        StringBuffer buff = new StringBuffer();
        buff.append(PARAM_CAMPAIGN_ID).append("=").append(socialCampaignId);
        buff.append("&").append(PARAM_EXPIRES).append("=").append(expires);
        buff.append("&").append(PARAM_PREVIEW).append("=").append("true");

        // encrypt that stuffs
        return encryptionBean.encode(buff.toString(), appSecret);
    }

    /**
     * A wrong secret or damaged token throws DecryptionFailedException from EncryptionBean.decode
     * rather than yielding an empty map.
     */
    public Map<String, String> decodePreviewParams(String appSecret, String previewParams) {

        String paramsDecoded = encryptionBean.decode(previewParams, appSecret);
        return parseQueryString(paramsDecoded);
    }

    /**
     * Null or empty input gives an empty map. Each piece must split into exactly two parts: "a=1"
     * is kept, while "a=" (split drops the trailing empty part) and "a=1=2" are skipped; a
     * repeated key keeps its last value, and URL-decoding turns "+" into a space.
     */
    public Map<String, String> parseQueryString(String queryString) {
        Map<String, String> params = new HashMap<String, String>();
        if (queryString != null && queryString.length() > 0) {
            String[] paramArray = queryString.split("&");
            for (String param : paramArray) {
                if (param != null) {
                    String[] pair = param.split("=");
                    if (pair != null && pair.length == 2) {
                        try {
                            String key = URLDecoder.decode(pair[0], "UTF-8");
                            String value = URLDecoder.decode(pair[1], "UTF-8");
                            params.put(key, value);
                        }
                        catch (UnsupportedEncodingException e) {
                            logger.warn("Could not parse query string: " + queryString, e);
                        }
                    }
                }
            }
        }
        return params;
    }

}
