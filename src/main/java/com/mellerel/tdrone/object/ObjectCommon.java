/*
 * Pairs an id and display name with an untyped payload; PerfTypeSelectListener hands a perf type's
 * payload on as that type's sub types.
 */
package com.mellerel.tdrone.object;

public class ObjectCommon {

	private String id;
	private String name;
	private Object object;

	public ObjectCommon(String id, String name, Object object) {
		this.id = id;
		this.name = name;
		this.object = object;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Object getObject() {
		return object;
	}
}
