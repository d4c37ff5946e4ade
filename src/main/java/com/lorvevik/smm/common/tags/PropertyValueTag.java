package com.lorvevik.smm.common.tags;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.beans.factory.annotation.Configurable;

/**
 * A tag that allows for getting a property value from Properties loaded into the servlet context, or
 * assign them the parameter "var".  This class is meant to be instantiated via a bean factory and have
 * its properties injected (setter injection).  This is so that you can centralize defaulting behavior.
 *
 */
@Configurable
public class PropertyValueTag extends TagSupport
{

	/** An instance of Properties injected into the Tag. */
	private static Properties props = null;

	/** Used to get the value of the key. */
	private String key;

	/** Used if no value was retrieved from Properties on the key. */
	private String defaultValue;

	/** This value will be appended to the original string. */
	private String appendValue;

	/** This value will assign the object to the context with 'var' as the name. 	 */
	private String var;

	/** Whether or not to URL encode the value prior to writing it to the out stream */
	private boolean urlEncode;


	public Properties getProps() 
	{
		return props;
	}

	/** Sets an instance of Properties to be used for lookup */
	public void setProps(Properties props) 
	{
		// The field is static, so setting props through any instance changes the lookup source for
		// every instance.
		PropertyValueTag.props = props;
	}

	
	public void setKey( String key )
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue( String defaultValue )
	{
		this.defaultValue = defaultValue;
	}

	public String getAppendValue()
	{
		return appendValue;
	}

	public void setAppendValue( String appendValue )
	{
		this.appendValue = appendValue;
	}

	public String getVar()
	{
		return var;
	}

	public void setVar( String var )
	{
		this.var = var;
	}

	public boolean isUrlEncode()
	{
		return urlEncode;
	}

	public void setUrlEncode( boolean urlEncode )
	{
		this.urlEncode = urlEncode;
	}
	
	
	/**
	 * Called on open tag
	 */
	public int doStartTag()
		throws JspException
	{
		try
		{
			// Without injected props the key itself is used as the value. With props, a key that
			// is not found gives null.
			String value = getKey();
			if ( props != null )
			{
				value = props.getProperty( this.key );
			}
			// An empty default counts as absent and leaves the value unchanged.
			if ( ( value == null ) && ( getDefaultValue() != null ) && ( !getDefaultValue().equals("") ) )
			{
				value = getDefaultValue();
			}

			// Append the new value.
			if ( ( getAppendValue() != null ) && ( !getAppendValue().equals("") ) )
			{
				value = ( ( value != null ) ? value : "" ) + getAppendValue();
			}
			
			// URL encode if necessary,
			if ( isUrlEncode() && ( value != null ) )
			{
		        // Encoding runs after the append, so the appended text is encoded too.
		        value = URLEncoder.encode( value, "UTF-8" );
			}
			
			// A non-empty var stores the result as a page-scope attribute instead of writing it to
			// the output.
			if ( ( getVar() != null ) && ( !getVar().equals("")) )
			{
				pageContext.setAttribute( this.var, value );
			}
			else
			{
				pageContext.getOut().write( ( value != null ) ? value : "" );
			}

			return SKIP_BODY;
		}
		catch( IOException ioe )
		{
			throw new JspException("Error writing to pageContext: " + ioe.getMessage(), ioe);
		}
	}


}
