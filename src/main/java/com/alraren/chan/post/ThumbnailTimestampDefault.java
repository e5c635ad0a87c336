/*
 * Gives getThumbnailURL an empty timestamp when "tim" is missing, so the thumbnail file name
 * becomes just "s.jpg".
 */
package com.alraren.chan.post;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ThumbnailTimestampDefault extends AbstractFunction0 implements Serializable {
  public static final long serialVersionUID = 0L;

  public ThumbnailTimestampDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
