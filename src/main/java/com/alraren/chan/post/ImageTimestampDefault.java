/*
 * Gives JsonFourPost.image() an empty filename when "tim" is missing, so only the extension
 * follows the src path.
 */
package com.alraren.chan.post;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ImageTimestampDefault extends AbstractFunction0 implements Serializable {
  public static final long serialVersionUID = 0L;

  public ImageTimestampDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
