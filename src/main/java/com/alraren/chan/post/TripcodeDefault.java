/*
 * Empty-string fallback for JsonFourPost.tripcode() when "trip" is missing; the HTML reader
 * returns null in that case instead.
 */
package com.alraren.chan.post;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class TripcodeDefault extends AbstractFunction0 implements Serializable {
  public static final long serialVersionUID = 0L;

  public TripcodeDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
