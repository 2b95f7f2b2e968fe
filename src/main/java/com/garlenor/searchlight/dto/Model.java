/*
 * Holds a title and description together with a map point and its StaticMap. All four values are
 * set once in the constructor and are only read afterwards, since there are no setters.
 */
package com.garlenor.searchlight.dto;

import com.garlenor.searchlight.utils.StaticMap;

public class Model {
	private CharSequence title;
	private CharSequence description;
	private StaticMap.GeoPoint icon;
	private StaticMap map;

	public Model(CharSequence title, CharSequence description, StaticMap.GeoPoint icon, StaticMap map) {
		this.title = title;
		this.description = description;
		this.icon = icon;
		this.map = map;
	}

	public CharSequence getTitle() {
		return title;
	}

	public CharSequence getDescription() {
		return description;
	}

	public StaticMap.GeoPoint getIcon() {
		return icon;
	}

	public StaticMap getMap() {
		return map;
	}

}
