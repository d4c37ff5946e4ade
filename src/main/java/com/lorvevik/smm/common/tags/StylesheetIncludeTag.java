package com.lorvevik.smm.common.tags;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Allows a page author to 'include' stylesheets on a JSP page, as files (href) or as inline styles
 * (the body).  Paired with a StylesheetIncludeRendererTag of the same 'id', which writes them where it
 * is placed.  Works like ScriptIncludeTag.
 */
public class StylesheetIncludeTag extends AbstractRepeatableRegionTag<StylesheetInclude>
{

	/**
	 * This request attribute holds all stylesheet regions. StylesheetIncludeRendererTag reads the
	 * same key.
	 */
	public static final String REQUEST_ATTRIBUTE_ID = "__scui.page.context.styles";
	
	/** Used to link rendering tag to target rendering region */
	private String id;

	/** The URI to the stylesheet */
	private String href;

	/** The type attribute for the link or style tag */
	private String type = "text/css";


	public String getId()
	{
		return id;
	}


	public void setId( String id )
	{
		this.id = id;
	}


	public String getHref()
	{
		return href;
	}


	public void setHref( String href )
	{
		this.href = href;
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
		return StylesheetIncludeTag.REQUEST_ATTRIBUTE_ID;
	}


	/**
	 * Called on open tag
	 */
	public int doStartTag()
		throws JspException
	{
		// If there is no href, buffer the body so doAfterBody can capture it as inline styles.
		if ( this.getHref() == null )
		{
			return EVAL_BODY_BUFFERED;
		}
		
		ArrayList<StylesheetInclude> stylesheetIncludes = this.getRepeatableRegion( this.getId() );
		stylesheetIncludes.add( new StylesheetInclude( this.getHref(), this.getType() ) );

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
			ArrayList<StylesheetInclude> stylesheetIncludes = this.getRepeatableRegion( this.getId() );
			stylesheetIncludes.add( new StylesheetInclude( content.getString() ) );

			// The body is cleared so the captured styles are not also written where this tag sits.
			content.clearBody();
		}
		
		return SKIP_BODY; 
	}

}
