/*
 * Holds a custom permission name as a string constant for use in code.
 */
package com.welravel.bikehero;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.evdetra.bike.hero.permission.JPUSH_MESSAGE";
	}
}
