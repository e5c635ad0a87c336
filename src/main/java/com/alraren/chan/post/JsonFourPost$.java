/*
 * Singleton companion for JsonFourPost. The static initializer builds the only instance, publishes
 * it in MODULE$, and creates the spoiler image URL that thumbnail() returns for spoilered posts.
 * apply builds a post from a map and a board, and unapply splits a post back into both.
 * readResolve keeps deserialization on the same instance.
 */
package com.alraren.chan.post;

import scala.None$;
import scala.Option;
import scala.Serializable;
import scala.Some;
import scala.Tuple2;
import scala.collection.immutable.Map;

import java.net.URL;

public final class JsonFourPost$ implements Serializable {
  public static JsonFourPost$ MODULE$ = null;
  private final URL SPOILER_URL;

  static {
    new JsonFourPost$();
  }

  private JsonFourPost$() {
    try {
      MODULE$ = this;
      this.SPOILER_URL = new URL("http://static.4chan.org/image/spoiler.png");
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public final URL SPOILER_URL() {
    return this.SPOILER_URL;
  }

  public final JsonFourPost apply(Map map, String board) {
    return new JsonFourPost(map, board);
  }

  public final Object readResolve() {
    return MODULE$;
  }

  public final Option unapply(JsonFourPost post) {
    return post == null?None$.MODULE$:new Some(new Tuple2(post.map(), post.board()));
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
