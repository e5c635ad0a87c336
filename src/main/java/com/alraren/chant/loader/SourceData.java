/*
 * Holds two untyped lists, posts and urls, as public fields with no checks.
 */
package com.alraren.chant.loader;

import java.util.List;

public class SourceData {
	
	public List posts;
	public List urls;

}
