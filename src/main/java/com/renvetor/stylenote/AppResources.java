/*
 * An empty final class with a public no-argument constructor and no members.
 */
package com.renvetor.stylenote;

@SuppressWarnings({ "all", "warnings" })
public final class AppResources {

	public AppResources() {
	}

}
