package com.alraren.chant;

/**
 * Progress listener for loading work. setMax sets the bound that incrementProgress steps toward.
 */
public interface Progress {
	void incrementProgress(int cProgress);

	void setMax(int progress);

	void reset();

	void startLoading();
	
	void finishLoading();
}
