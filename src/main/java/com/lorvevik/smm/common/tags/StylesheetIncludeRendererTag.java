/*
 * Writes the stylesheets stored under this tag's id in the request attribute keyed by
 * StylesheetIncludeTag.REQUEST_ATTRIBUTE_ID, in the order they were added. Each entry becomes
 * either an inline style element or a link element. Entries added by tags after this renderer in
 * the page are not written.
 */
package com.lorvevik.smm.common.tags;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;

public class StylesheetIncludeRendererTag extends AbstractRepeatableRegionTag<StylesheetInclude>
{

	private String id;


	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}


	/**
	 * @param id the id to set
	 */
	public void setId( String id )
	{
		this.id = id;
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
		try
		{
			List<StylesheetInclude> stylesheetIncludes = this.getRepeatableRegion( this.getId() );
			// When the id has no region yet, getRepeatableRegion stores an empty list, so an
			// unmatched id writes nothing.
			if ( ( stylesheetIncludes == null ) || ( stylesheetIncludes.size() == 0 ) )
			{
				return SKIP_BODY;
			}
			
			for ( StylesheetInclude stylesheet : stylesheetIncludes )
			{
				// An entry with content becomes a style element holding that content, and any href
				// is ignored. Otherwise it becomes a self-closing link with rel="stylesheet".
				boolean hasContent = ( stylesheet.getContent() != null );
				String tagStart = ( hasContent ) ? "<style" : "<link";
				
				StringBuffer sb = new StringBuffer( tagStart );
				if ( stylesheet.getType() != null )
				{
					sb.append( " type=\"" ).append( stylesheet.getType() ).append("\"");
				}
				
				if ( hasContent )
				{
					sb.append(">").append( stylesheet.getContent() ).append("</style>");
				}
				else
				{
					// A fixed placeholder string is used as the href when none is set.
					String href = ( stylesheet.getHref() != null ) ? stylesheet.getHref() : "?????";
					sb.append( " rel=\"stylesheet\" href=\"" ).append( href ).append("\" />");
				}
				
				// Each element is written as soon as it is built, so an IOException partway
				// through leaves the earlier elements already in the output.
				pageContext.getOut().write( sb.toString() );
			}

			return SKIP_BODY;
		}
		catch( IOException ioe )
		{
			throw new JspException("Error writing to pageContext: " + ioe.getMessage(), ioe);
		}
	}
	
}
