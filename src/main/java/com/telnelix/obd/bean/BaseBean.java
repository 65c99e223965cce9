/*
 * Serializable root shared by the beans that extend it, with a fixed serialVersionUID.
 */
package com.telnelix.obd.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
}
