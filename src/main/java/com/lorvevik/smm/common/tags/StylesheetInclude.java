package com.lorvevik.smm.common.tags;

/**
 * A stylesheet queued by StylesheetIncludeTag for StylesheetIncludeRendererTag: either a file
 * (href and type) or inline content.
 */
public class StylesheetInclude
{

	/** The URI to the stylesheet */
	private String href;

	/** The type attribute for the link tag */
	private String type;

	/** Inline styles, written in place of an href */
	private String content;


	public StylesheetInclude( String href, String type )
	{
		this.href = href;
		this.type = type;
	}


	public StylesheetInclude( String content )
	{
		this.content = content;
	}


	public String getHref()
	{
		return href;
	}


	public String getType()
	{
		return type;
	}


	public String getContent()
	{
		return content;
	}

}
