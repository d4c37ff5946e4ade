package com.lorvevik.smm.common.tags;

/**
 * A script queued by ScriptIncludeTag for ScriptIncludeRendererTag: either a file (src and type)
 * or inline content.
 */
public class ScriptInclude
{

	/** The URI to the Javascript file */
	private String src;

	/** The type attribute for the script tag */
	private String type;

	/** Inline script, written in place of a src */
	private String content;


	public ScriptInclude( String src, String type )
	{
		this.src = src;
		this.type = type;
	}


	public ScriptInclude( String content )
	{
		this.content = content;
	}


	public String getSrc()
	{
		return src;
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
