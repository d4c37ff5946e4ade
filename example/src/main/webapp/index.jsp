<%@ page contentType="text/html;charset=UTF-8" import="java.net.URLEncoder,java.util.Properties,
    org.springframework.context.ApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils,
    org.springframework.web.util.HtmlUtils,com.lorvevik.smm.common.bean.FacebookUrlBean,
    com.lorvevik.scapi.rs.v2.domain.FacebookConnectedPage,com.lorvevik.scapi.rs.v2.domain.SocialCampaign" %>
<%@ taglib prefix="cui" uri="/cui" %>
<%
    ApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext( application );
    FacebookUrlBean facebookUrlBean = context.getBean( FacebookUrlBean.class );

    FacebookConnectedPage fbPage = new FacebookConnectedPage();
    fbPage.setPageId( request.getParameter( "pageId" ) != null ? request.getParameter( "pageId" ) : "1234" );
    fbPage.setPageName( request.getParameter( "pageName" ) != null ? request.getParameter( "pageName" ) : "Joe's Cafe" );
    SocialCampaign campaign = new SocialCampaign();
    campaign.setId( request.getParameter( "campaignId" ) != null ? request.getParameter( "campaignId" ) : "42" );

    String previewUrl = facebookUrlBean.generatePagePreviewUrl( fbPage, campaign, System.currentTimeMillis() + 3600000L );
    String appData = previewUrl.substring( previewUrl.indexOf( "&app_data=" ) + "&app_data=".length() );
%>
<cui:stylesheet id="head" href="example.css" />
<cui:stylesheet id="head">
    h1 { font-family: sans-serif; }
</cui:stylesheet>
<cui:script id="lib" src="example.js" />
<cui:script id="inline">
    document.getElementById( "inline" ).textContent = "inline script ran";
</cui:script>
<html>
<head>
    <title><cui:propertyValue key="com.lorvevik.smm.example.title" /></title>
    <cui:stylesheetRenderer id="head" />
</head>
<body>
<h1><cui:propertyValue key="com.lorvevik.smm.example.title" /></h1>
<p>Missing property with default: <cui:propertyValue key="missing" defaultValue="the default" /></p>
<p id="file">example.js did not run</p>
<p id="inline">inline script did not run</p>

<h2>FacebookUrlBean</h2>
<p>Page URL: <%= HtmlUtils.htmlEscape( FacebookUrlBean.generatePageUrl( fbPage.getPageId(), fbPage.getPageName(), true ) ) %></p>
<p>Preview URL: <%= HtmlUtils.htmlEscape( previewUrl ) %></p>
<p><a href="?app_data=<%= URLEncoder.encode( appData, "UTF-8" ) %>">Decode this preview's app_data</a></p>
<% if ( request.getParameter( "app_data" ) != null ) {
    Properties smm = context.getBean( "smmProperties", Properties.class ); %>
<p>decodePreviewParams( app_data ): <%= HtmlUtils.htmlEscape( String.valueOf( facebookUrlBean.decodePreviewParams(
    smm.getProperty( "com.lorvevik.smm.facebook.appSecret" ), request.getParameter( "app_data" ) ) ) ) %></p>
<% } %>

<cui:scriptRenderer id="lib" />
<cui:scriptRenderer id="inline" />
</body>
</html>
