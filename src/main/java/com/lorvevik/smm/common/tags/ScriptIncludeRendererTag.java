/*
 * Writes one script element at the renderer tag's position for each ScriptInclude stored under
 * this tag's id, in the order they were added. ScriptIncludeTag fills that list through the same
 * request attribute, so only includes placed earlier in the page than this renderer get written
 * here.
 */
package com.lorvevik.smm.common.tags;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;

public class ScriptIncludeRendererTag extends AbstractRepeatableRegionTag<ScriptInclude>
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
		return ScriptIncludeTag.REQUEST_ATTRIBUTE_ID;
	}


	/**
	 * Called on open tag
	 */
	public int doStartTag()
		throws JspException
	{
		try
		{
			List<ScriptInclude> scriptIncludes = this.getRepeatableRegion( this.getId() );
			// getRepeatableRegion stores a new empty list when the id has none, so in that case
			// nothing is written.
			if ( ( scriptIncludes == null ) || ( scriptIncludes.size() == 0 ) )
			{
				return SKIP_BODY;
			}
			
			for ( ScriptInclude script : scriptIncludes )
			{
				StringBuffer sb = new StringBuffer();
				sb.append("<script");

				if ( script.getType() != null )
				{
					sb.append( " type=\"" ).append( script.getType() ).append("\"");
				}
				
				// Inline content wins: when it is present, no src attribute is written even if one
				// is set.
				if ( script.getContent() != null )
				{
					sb.append(">").append( script.getContent() );
				}
				else
				{
					// A fixed placeholder string is written when neither content nor src is set.
					String src = ( script.getSrc() != null ) ? script.getSrc() : "?????";
					sb.append( " src=\"" ).append( src ).append("\">");
				}
				
				sb.append("</script>");
				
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
