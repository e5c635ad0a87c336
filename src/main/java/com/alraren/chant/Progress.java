/*
 * Callbacks that report loading progress, steps and start or finish.
 */
package com.alraren.chant;

public interface Progress {
	void incrementProgress(int progress);

	void setMax(int max);

	void reset();

	void startLoading();
	
	void finishLoading();
}
