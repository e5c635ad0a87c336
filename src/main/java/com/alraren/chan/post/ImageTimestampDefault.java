package com.alraren.chan.post;

import b.d.a_2;
import b.r;

/**
 * Fallback for a missing "tim" when building the image URL.
 */
public final class ImageTimestampDefault extends a_2 implements r {
  public static final long serialVersionUID = 0L;

  public ImageTimestampDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
