package com.lorvevik.smm.common.tags;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Handles the logic of maintaining repeatable regions on the HttpServletRequest.
 * 
 *
 * @param <T>  The type of object that this tag manages.
 */
public abstract class AbstractRepeatableRegionTag<T> extends BodyTagSupport
{

	/**
	 * Gets the id to use for managing objects on the HttpServletRequest.
	 */
	public abstract String getRequestAttributeId(); 
	

	/**
	 * @return All repeatable regions for the current page context.
	 */
	public HashMap<String, ArrayList<T>> getAllRegions()
	{
		ServletRequest request = this.pageContext.getRequest();
		// The map lives on the request under getRequestAttributeId(), so every tag that returns
		// the same id within one request shares it.
		HashMap<String, ArrayList<T>> regions =
			(HashMap<String, ArrayList<T>>)request.getAttribute( this.getRequestAttributeId() );
		// The map is created on first access and stored at once, so later lookups in the same
		// request see this instance.
		if (regions == null)
		{
			regions = new HashMap<String, ArrayList<T>>();
			request.setAttribute( this.getRequestAttributeId(), regions );
		}
		
		return regions;
	}
	

	/**
	 * @return A repeatable region based on the unique id.
	 */
	public ArrayList<T> getRepeatableRegion( String regionId )
	{
		ArrayList<T> region = null;
		HashMap<String, ArrayList<T>> regions = getAllRegions();
		
		// An unknown id registers a new empty list, so callers never get null and anything they
		// add is kept in the map.
		if ( regions.containsKey( regionId ) )
		{
			region = regions.get( regionId );
		}
		else
		{
			region = new ArrayList<T>();
			addRepeatableRegion( regionId, region );
		}
		
		return region;
	}
	
	
	/**
	 * Adds a repeatable region by unique id.
	 */
	public void addRepeatableRegion( String regionId, ArrayList<T> region )
	{
		HashMap<String, ArrayList<T>> regions = getAllRegions();
		regions.put( regionId, region );
	}
	
}
