/*
 * Three crop positions, with ordinals 0 to 2 in declaration order.
 */
package com.framework.imgloader.api.transformations;

public enum CropType {

	TOP,
	CENTER,
	BOTTOM,
	}
