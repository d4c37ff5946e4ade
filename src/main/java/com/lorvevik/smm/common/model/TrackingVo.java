/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorvevik.smm.common.model;

public class TrackingVo {

}
