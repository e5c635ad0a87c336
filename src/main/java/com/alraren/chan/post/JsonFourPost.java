/*
 * Adapts one post, decoded from JSON into an immutable Scala map of field keys to values, to the
 * Post interface; the board name is used to build media URLs. Text getters fall back to the
 * empty-string default classes when a key is missing. The id, omitted counts and spoiler flag
 * expect BigInt values. image() and thumbnail() return null without an "ext" key; otherwise they
 * build URLs from the board, "tim" and ext, and a nonzero spoiler flag swaps in the shared spoiler
 * URL. The class also provides case-class style equality, hashing, copy and product accessors over
 * map and board.
 */
package com.alraren.chan.post;

import scala.MatchError;
import scala.None$;
import scala.Option;
import scala.Product;
import scala.Product$class;
import scala.Serializable;
import scala.Some;
import scala.collection.Iterator;
import scala.collection.immutable.Map;
import scala.collection.mutable.StringBuilder;
import scala.math.BigInt;
import scala.runtime.ScalaRunTime;

import java.net.MalformedURLException;
import java.net.URL;

public class JsonFourPost implements Product, Serializable, Post {

  private final Map map;
  private final String board;

  public JsonFourPost(Map map, String board) {
    this.map = map;
    this.board = board;
  }

  public static final URL SPOILER_URL() {
    return JsonFourPost$.MODULE$.SPOILER_URL();
  }

  public boolean canEqual(Object that) {
    return that instanceof JsonFourPost;
  }

  /**
   * Compares both fields with null-safe equality; equals() additionally requires
   * other.canEqual(this).
   */
  private final boolean sameFields(Map map, String board) {
    Map ownMap = this.map();
    if(map == null ? ownMap == null : map.equals(ownMap)) {
      String ownBoard = this.board();
      if(board == null ? ownBoard == null : board.equals(ownBoard)) {
        return true;
      }
    }
    return false;
  }

  public String toString() {
    return ScalaRunTime._toString(this);
  }

  private URL getThumbnailURL() throws MalformedURLException {
    // The "tim" value is converted with toString, so tim 1234567890 gives "1234567890s.jpg", and a
    // missing tim gives just "s.jpg".
    String img = (new StringBuilder()).append(this.map().getOrElse("tim",new ThumbnailTimestampDefault(this)).toString()).append("s.jpg").toString();
    // Joins the fixed thumbnail host, the board and "/thumb/". For example, board "g" yields the
    // path /g/thumb/1234567890s.jpg.
    return new URL((new StringBuilder()).append("http://0.thumbs.4chan.org/").append(this.board()).append("/thumb/").append(img).toString());
  }

  /**
   * A missing key and a non-BigInt value both give 0. A BigInt beyond the int range keeps only its
   * low 32 bits through intValue.
   */
  private int omittedToInt(String key) {
    Option value = this.map().get(key);
    int count;
    if(None$.MODULE$.equals(value)) {
      count = 0;
    } else {
      if(!(value instanceof Some)) {
        throw new MatchError(value);
      }

      Object boxed = ((Some)value).x();
      if(boxed instanceof BigInt) {
        count = ((BigInt)boxed).intValue();
      } else {
        count = 0;
      }
    }

    return count;
  }

  public int hashCode() {
    return ScalaRunTime._hashCode(this);
  }

  public String board() {
    return this.board;
  }

  public JsonFourPost copy(Map map, String board) {
    return new JsonFourPost(map,board);
  }

  public Map copy$default$1() {
    return this.map();
  }

  public String copy$default$2() {
    return this.board();
  }

  public int productArity() {
    return 2;
  }

  public Iterator productElements() {
    return this.productIterator();
  }

  public Iterator productIterator() {
    return Product$class.productIterator(this);
  }

  public String productPrefix() {
    return "JsonFourPost";
  }

  public Object productElement(int index) {
    switch(index) {
      case 0:
        return this.map();
      case 1:
        return this.board();
      default:
        throw new IndexOutOfBoundsException(Integer.valueOf(index).toString());
    }
  }

  public boolean equals(Object that) {
    if(this != that) {
      if(that instanceof JsonFourPost) {
        JsonFourPost other = (JsonFourPost)that;
        if(this.sameFields(other.map(), other.board()) && other.canEqual(this)) {
          return true;
        }
      }

      return false;
    }

    return true;
  }

  public Map map() {
    return this.map;
  }

  public String comment() {
    return this.map().getOrElse("com",new CommentDefault(this)).toString();
  }

  public String tripcode() {
    return this.map().getOrElse("trip",new TripcodeDefault(this)).toString();
  }

  public String name() {
    return this.map().getOrElse("name",new NameDefault(this)).toString();
  }

  public String subject() {
    return this.map().getOrElse("sub",new SubjectDefault(this)).toString();
  }

  public long id() {
    // The "no" value is cast to BigInt, and longValue keeps its low 64 bits.
    return ((BigInt)this.map().getOrElse("no",new IdDefault(this))).longValue();
  }

  public URL image() throws MalformedURLException {
    Option ext = this.map().get("ext");
    URL url;
    if(None$.MODULE$.equals(ext)) {
      url = null;
    } else {
      if(!(ext instanceof Some)) {
        throw new MatchError(ext);
      }

      String filename = this.map().getOrElse("tim",new ImageTimestampDefault(this)).toString();
      // The ext value is appended right after tim with nothing between, so it must carry its own
      // dot: tim 1234 with ext ".png" on board "g" gives /g/src/1234.png.
      url = new URL((new StringBuilder()).append("http://images.4chan.org/").append(this.board()).append("/src/").append(filename).append(((Some)ext).x()).toString());
    }

    return url;
  }

  public int omittedImageCount() {
    return this.omittedToInt("omitted_images");
  }

  public int omittedReplyCount() {
    return this.omittedToInt("omitted_posts");
  }

  public URL thumbnail() throws MalformedURLException {
    Option ext = this.map().get("ext");
    URL url;
    if(None$.MODULE$.equals(ext)) {
      url = null;
    } else {
      if(!(ext instanceof Some)) {
        throw new MatchError(ext);
      }

      Option spoiler = this.map().get("spoiler");
      if(None$.MODULE$.equals(spoiler)) {
        url = this.getThumbnailURL();
      } else {
        if(!(spoiler instanceof Some)) {
          throw new MatchError(spoiler);
        }

        // The spoiler value must be a BigInt. A value of 0 keeps the real thumbnail; any other
        // value, such as 1, substitutes the shared SPOILER_URL.
        url = ((BigInt)((Some)spoiler).x()).intValue() == 0 ? this.getThumbnailURL() : JsonFourPost$.MODULE$.SPOILER_URL();
      }
    }

    return url;
  }
}
