/*
 * Supplies the empty string that JsonFourPost.comment() returns when the post map has no "com"
 * key.
 */
package com.alraren.chan.post;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class CommentDefault extends AbstractFunction0 implements Serializable {
  public static final long serialVersionUID = 0L;

  public CommentDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
