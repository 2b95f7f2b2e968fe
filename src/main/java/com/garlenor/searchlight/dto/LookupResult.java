/*
 * Wraps an array of match strings. It offers only a getter, so nothing in this class sets the
 * array.
 */
package com.garlenor.searchlight.dto;

public class LookupResult {

	private String[] matches;

	public String[] getMatches() {
		return matches;
	}
}
