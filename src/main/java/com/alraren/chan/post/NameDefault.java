/*
 * Returns the empty string that JsonFourPost.name() reports when the post map lacks a "name" key.
 */
package com.alraren.chan.post;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class NameDefault extends AbstractFunction0 implements Serializable {
  public static final long serialVersionUID = 0L;

  public NameDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
