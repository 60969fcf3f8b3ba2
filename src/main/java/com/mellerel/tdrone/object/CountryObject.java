/*
 * Immutable holder for a country's id, name and two ISO code strings; only id and name can be read
 * back.
 */
package com.mellerel.tdrone.object;

public class CountryObject {

	private String id, name, iso2, iso3;

	public CountryObject(String id, String name, String iso2, String iso3) {
		this.id = id;
		this.name = name;
		this.iso2 = iso2;
		this.iso3 = iso3;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
