/*
 * Supplies the empty string that JsonFourPost.subject() returns when the "sub" key is missing from
 * the post map.
 */
package com.alraren.chan.post;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class SubjectDefault extends AbstractFunction0 implements Serializable {
  public static final long serialVersionUID = 0L;

  public SubjectDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
