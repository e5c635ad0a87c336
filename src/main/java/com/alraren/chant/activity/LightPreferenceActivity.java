/*
 * Behaves exactly like PreferencesActivity and adds no members of its own.
 */
package com.alraren.chant.activity;

public class LightPreferenceActivity extends PreferencesActivity {
   
}
