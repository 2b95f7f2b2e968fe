/*
 * Holds a login result flag and a URL. The flag is a Boolean, so it can be null as well as true or
 * false, and the class offers getters only.
 */
package com.garlenor.searchlight.dto;

public class LoginResponseBean {
	private Boolean result;
	private String spotlightUrl;

	public Boolean getResult() {
		return result;
	}

	/**
	 * @return the spotlightUrl
	 */
	public String getSpotlightUrl() {
		return spotlightUrl;
	}

}
