/*
 * Builds a small Spring context that scans the bean package and supplies the Facebook app id and
 * secret as properties, then tests FacebookUrlBean against them. It checks the static page URL
 * builder, a preview URL whose app_data decodes back to its parameters with the same secret, and
 * the query-string parser. The context is created once for the class and closed after the last
 * test.
 */
package com.lorvevik.smm.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvevik.scapi.rs.v2.domain.FacebookConnectedPage;
import com.lorvevik.scapi.rs.v2.domain.SocialCampaign;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

public class FacebookUrlBeanTest {

    private static final String APP_SECRET = "00112233445566778899aabbccddeeff";

    private static AnnotationConfigApplicationContext context;
    private static FacebookUrlBean facebookUrlBean;

    @BeforeClass
    public static void startContext() {
        Map<String, Object> settings = new HashMap<String, Object>();
        settings.put("com.lorvevik.smm.facebook.appId", "1234");
        settings.put("com.lorvevik.smm.facebook.appSecret", APP_SECRET);
        context = new AnnotationConfigApplicationContext();
        // addFirst puts this map ahead of every other property source, so these two values win
        // over any others the environment holds.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("smm", settings));
        // Scanning must come before refresh, because refresh is what creates the beans that are
        // found.
        context.scan("com.lorvevik.smm.common.bean");
        context.refresh();
        facebookUrlBean = context.getBean(FacebookUrlBean.class);
    }

    @AfterClass
    public static void closeContext() {
        context.close();
    }

    @Test
    public void pageUrlTurnsTheNameIntoASlug() {
        // As asserted, the apostrophe and other punctuation drop out and the run of spaces, '&'
        // and '-' collapses into one dash: "Joe's  Bar & - Grill!" becomes "Joes-Bar-Grill". The
        // last argument chooses the scheme, http for false and https for true.
        assertEquals("http://www.facebook.com/pages/Joes-Bar-Grill/99",
                FacebookUrlBean.generatePageUrl("99", "Joe's  Bar & - Grill!", false));
        assertEquals("https://www.facebook.com/pages/Cafe/99", FacebookUrlBean.generatePageUrl("99", "Cafe", true));
    }

    @Test
    public void previewUrlCarriesParamsTheAppSecretReadsBack() {
        FacebookConnectedPage page = new FacebookConnectedPage();
        page.setPageId("99");
        page.setPageName("Cafe");
        SocialCampaign campaign = new SocialCampaign();
        campaign.setId("c-7");

        String url = facebookUrlBean.generatePagePreviewUrl(page, campaign, 1700000000000L);
        // The page URL, then sk=app_ followed by the app id "1234", then the encoded app_data.
        String prefix = "https://www.facebook.com/pages/Cafe/99?sk=app_1234&app_data=";
        assertTrue(url, url.startsWith(prefix));
        // The pattern \S+ fails on any whitespace, including a line break inside the encoded data.
        assertTrue("no line breaks in the URL: " + url, url.matches("\\S+"));

        // Decoded with the same secret the context was given.
        Map<String, String> params = facebookUrlBean.decodePreviewParams(APP_SECRET, url.substring(prefix.length()));
        assertEquals("c-7", params.get(FacebookUrlBean.PARAM_CAMPAIGN_ID));
        assertEquals("1700000000000", params.get(FacebookUrlBean.PARAM_EXPIRES));
        assertEquals("true", params.get(FacebookUrlBean.PARAM_PREVIEW));
        assertEquals(3, params.size());
    }

    @Test
    public void parseQueryStringDropsAPairWithoutEquals() {
        // The middle pair "broken" has no '=' and is dropped, and %20 in the value of b is decoded
        // to a space.
        Map<String, String> params = facebookUrlBean.parseQueryString("a=1&broken&b=x%20y");
        assertEquals(2, params.size());
        assertEquals("1", params.get("a"));
        assertEquals("x y", params.get("b"));
    }
}
