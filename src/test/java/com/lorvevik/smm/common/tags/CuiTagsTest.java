/*
 * Runs the page tags in the way a JSP container does, using Spring's servlet mocks, and checks
 * what they write. The include tags queue files or inline bodies under an id in a request
 * attribute, and a renderer tag with that id writes them out later. This works because every run
 * shares one request while each run gets a new response and page context. A further test covers
 * PropertyValueTag's lookup, default, append, URL-encode and var options.
 */
package com.lorvevik.smm.common.tags;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class CuiTagsTest
{

	/** One request, as one page shares it between its include and renderer tags. */
	private final MockHttpServletRequest request = new MockHttpServletRequest();

	/**
	 * Holds the context from the latest run, so a test can read an attribute the tag stored there.
	 */
	private MockPageContext pageContext;


	@After
	public void resetProps()
	{
		// Props set through one instance are seen by another in the tests, so they are cleared
		// after each test to keep later tests from seeing them.
		new PropertyValueTag().setProps( null );
	}


	/** Runs a tag as a JSP container does, with the given body, and returns what it wrote. */
	private String run( TagSupport tag, String body ) throws Exception
	{
		MockHttpServletResponse response = new MockHttpServletResponse();
		pageContext = new MockPageContext( null, request, response );
		tag.setPageContext( pageContext );
		// A body is supplied only when doStartTag asks for it to be buffered, as a container
		// would. doAfterBody runs once and its return value is ignored.
		if ( tag.doStartTag() == BodyTag.EVAL_BODY_BUFFERED )
		{
			( (BodyTag) tag ).setBodyContent( new MockBodyContent( body, response ) );
			tag.doAfterBody();
		}
		tag.doEndTag();
		// Only what the tag wrote to this run's response is returned.
		return response.getContentAsString();
	}


	@Test
	public void scriptRenderersWriteTheirOwnIdsIncludesInOrder() throws Exception
	{
		ScriptIncludeTag file = new ScriptIncludeTag();
		file.setId( "a" );
		file.setSrc( "/js/a.js" );
		ScriptIncludeTag inline = new ScriptIncludeTag();
		inline.setId( "a" );
		ScriptIncludeTag other = new ScriptIncludeTag();
		other.setId( "b" );
		other.setSrc( "/js/b.js" );
		other.setType( "module" );
		// Include tags write nothing where they sit. A tag with no src has its body queued as an
		// inline script.
		assertEquals( "", run( file, null ) + run( inline, "go();" ) + run( other, null ) );

		ScriptIncludeRendererTag renderer = new ScriptIncludeRendererTag();
		renderer.setId( "a" );
		// The queue for "a" is written in the order it was filled. The file comes first, with the
		// default type text/javascript, and the inline body follows in a bare script tag.
		assertEquals( "<script type=\"text/javascript\" src=\"/js/a.js\"></script><script>go();</script>",
			run( renderer, null ) );
		renderer.setId( "b" );
		assertEquals( "<script type=\"module\" src=\"/js/b.js\"></script>", run( renderer, null ) );
		renderer.setId( "none" );
		// An id that has no queue writes nothing.
		assertEquals( "", run( renderer, null ) );
	}


	@Test
	public void stylesheetRenderersWriteTheirOwnIdsIncludesInOrder() throws Exception
	{
		StylesheetIncludeTag file = new StylesheetIncludeTag();
		file.setId( "head" );
		file.setHref( "/css/a.css" );
		StylesheetIncludeTag inline = new StylesheetIncludeTag();
		inline.setId( "head" );
		StylesheetIncludeTag other = new StylesheetIncludeTag();
		other.setId( "print" );
		other.setHref( "/css/print.css" );
		assertEquals( "", run( file, null ) + run( inline, "p { color: red; }" ) + run( other, null ) );

		StylesheetIncludeRendererTag renderer = new StylesheetIncludeRendererTag();
		renderer.setId( "head" );
		assertEquals( "<link type=\"text/css\" rel=\"stylesheet\" href=\"/css/a.css\" /><style>p { color: red; }</style>",
			run( renderer, null ) );
		renderer.setId( "print" );
		// With no type set, the link carries the default text/css.
		assertEquals( "<link type=\"text/css\" rel=\"stylesheet\" href=\"/css/print.css\" />", run( renderer, null ) );
		renderer.setId( "none" );
		assertEquals( "", run( renderer, null ) );
	}


	@Test
	public void propertyValueWritesTheInjectedPropsValue() throws Exception
	{
		Properties props = new Properties();
		props.setProperty( "site.name", "Joe's Cafe" );
		// Set through a separate instance, the props are still used by the tag below.
		new PropertyValueTag().setProps( props );

		PropertyValueTag tag = new PropertyValueTag();
		tag.setKey( "site.name" );
		assertEquals( "Joe's Cafe", run( tag, null ) );

		tag.setKey( "missing" );
		tag.setUrlEncode( true );
		// A missing key with no default writes nothing, whether URL encoding is on or off.
		assertEquals( "", run( tag, null ) );
		tag.setAppendValue( "-x" );
		assertEquals( "-x", run( tag, null ) );

		tag.setAppendValue( null );
		tag.setUrlEncode( false );
		tag.setDefaultValue( "fallback" );
		// The default value is written when the key is missing.
		assertEquals( "fallback", run( tag, null ) );

		tag.setKey( "site.name" );
		tag.setAppendValue( " & co" );
		tag.setUrlEncode( true );
		// The appended text is encoded along with the value, with a space as '+', the apostrophe
		// as %27 and '&' as %26.
		assertEquals( "Joe%27s+Cafe+%26+co", run( tag, null ) );

		tag.setVar( "name" );
		// With var set, nothing is written and the encoded value is stored as a page attribute
		// under that name instead.
		assertEquals( "", run( tag, null ) );
		assertEquals( "Joe%27s+Cafe+%26+co", pageContext.getAttribute( "name" ) );
	}

}
