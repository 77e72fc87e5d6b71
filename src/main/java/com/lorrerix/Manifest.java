/*
 * Groups two custom permission-name strings under Manifest.permission as compile-time constants.
 */
package com.lorrerix;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.innovationhouse.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE="com.lorrerix.permission.MAPS_RECEIVE";
	}
}
