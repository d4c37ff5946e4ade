package com.lorvevik.smm.common.tags;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Allows a page author to 'include' Javascript files on a JSP page.  The tag allows for fle includes,
 * as well as inline javacsript.  Paired with a ScriptIncludeRendererTag, it allows a page author to place
 * Javascript where they want in a page without having to render it in the correct order.  The renderer tag
 * should be placed lower in the page and will place the scripts where the renderer tag is located.
 * 
 * Use parameter 'id' to configure several sets of Javascript files and render as necessary.  The renderer
 * tag can render as many sets as required.
 * 
 * Example:  <b>URI: /WEB-INF/pages/example.jsp</b>
 * <code>
 * <pre>
	&lt;%@ taglib prefix="cui" uri="/cui" %&gt;

	&lt;h1&gt;Body Content&gt;/h1&gt;
	&lt;p&gt;This is some text for the body.&lt;/p&gt;
	
	&lt;cui:script src="/js/foo.js" /&gt;
	&lt;cui:script id="a"&gt;
		// This will be rendered as inline javascript.
		if ( scope === null )
		{
			scope = null;
		}
	&lt;/cui:script&gt;
	&lt;cui:script id="b" src="/js/another.js" /&gt;
	
	&lt;h2&gt;More Body Content&lt;/h2&gt;
	&lt;p&gt;This is some text for the body.&lt;/p&gt;
	&lt;p&gt;More description.&lt;/p&gt;
	
	&lt;cui:scriptRenderer id="b" /&gt;&lt;!-- This will render /js/another.js. --&gt;
	&lt;cui:scriptRenderer id="a" /&gt;&lt;!-- This will render all inline script tags. --&gt;
</pre>
 * </code>
 * 
 * Note that this tag can be used as a pair or with just the start tag. In other words, you can use:
 * <code>&lt;cui:script id="Tag1" src="/js/example.js" /&gt;</code> -- or --
 * <pre>&lt;cui:script id="Tag1"&gt;
 *     $( function() 
 *     {
 *     	// Inline script.
 *     } ); 
 *}</pre>
 */
public class ScriptIncludeTag extends AbstractRepeatableRegionTag<ScriptInclude>
{

	/**
	 * This request attribute holds all script regions. ScriptIncludeRendererTag reads the same
	 * key.
	 */
	public static final String REQUEST_ATTRIBUTE_ID = "__scui.page.context.javascripts";
	
	/** Used to link rendering tag to target rendering region */
	private String id;

	/** The URI to the Javascript file */
	private String src;

	/** The type attribute for the script tag */
	private String type = "text/javascript";


	public String getId()
	{
		return id;
	}


	public void setId( String id )
	{
		this.id = id;
	}


	public String getSrc()
	{
		return src;
	}


	public void setSrc( String src )
	{
		this.src = src;
	}

	
	public String getType()
	{
		return type;
	}

	public void setType( String type )
	{
		this.type = type;
	}


	@Override
	public String getRequestAttributeId()
	{
		return ScriptIncludeTag.REQUEST_ATTRIBUTE_ID;
	}


	/**
	 * Called on open tag
	 */
	public int doStartTag()
		throws JspException
	{
		// If there is no source, go ahead and include the body.
		if ( this.getSrc() == null )
		{
			// The body is buffered so that doAfterBody can capture it as inline script instead of
			// writing it out.
			return EVAL_BODY_BUFFERED;
		}
		
		// When src is set the body is never evaluated. The file include is queued under id, and a
		// null id is a region of its own.
		ArrayList<ScriptInclude> scriptIncludes = this.getRepeatableRegion( this.getId() );
		scriptIncludes.add( new ScriptInclude( this.getSrc(), this.getType() ) );

		return SKIP_BODY;
	}
	
	
	/**
	 * Called on body content.
	 */
	public int doAfterBody()
		throws JspException
	{
		BodyContent content = this.getBodyContent();
		if ( content != null )
		{
			ArrayList<ScriptInclude> scriptIncludes = this.getRepeatableRegion( this.getId() );
			// The body text is queued without the type attribute.
			scriptIncludes.add( new ScriptInclude( content.getString() ) );

			// The body is cleared so the captured script is not also written where this tag sits.
			content.clearBody();
		}
		
		// Returning SKIP_BODY means the body is evaluated only once.
		return SKIP_BODY; 
	}

}
