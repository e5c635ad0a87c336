package com.alraren.chan.post;

import b.a.b.o;
import b.a.c.ad;
import b.a.e;
import b.as;
import b.au;
import b.av;
import b.b.c_2;
import b.d.t;
import b.j;
import b.l;
import b.r;
import b.s;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Post backed by one decoded JSON map plus the board name; equality, hashing and copying use both
 * fields.
 */
public class JsonFourPost implements j, r, Post {

  private final o map;
  private final String board;

  public JsonFourPost(o map, String board) {
    this.map = map;
    this.board = board;
  }

  public static final URL SPOILER_URL() {
    return JsonFourPost$.MODULE$.SPOILER_URL();
  }

  public boolean canEqual(Object that) {
    return that instanceof JsonFourPost;
  }

  private final boolean sameFields(o map, String board) {
    o ownMap = this.map();
    if(map == null ? ownMap == null : map.equals(ownMap)) {
      String ownBoard = this.board();
      if(board == null ? ownBoard == null : board.equals(ownBoard)) {
        return true;
      }
    }
    return false;
  }

  public String toString() {
    return t.a(this);
  }

  private URL getThumbnailURL() throws MalformedURLException {
    // Thumbnail file is the "tim" value plus "s.jpg", e.g. tim 1234 gives 1234s.jpg.
    String img = (new ad()).e(this.map().a("tim",new ThumbnailTimestampDefault(this)).toString()).e("s.jpg").toString();
    return new URL((new ad()).e("http://0.thumbs.4chan.org/").e(this.board()).e("/thumb/").e(img).toString());
  }

  /**
   * Absent key counts as 0; a present non-numeric value also yields 0.
   */
  private int omittedToInt(String key) {
    av value = this.map().h(key);
    int count;
    if(au.a.equals(value)) {
      count = 0;
    } else {
      if(!(value instanceof s)) {
        // Any optional result other than empty or present is rejected.
        throw new as(value);
      }

      Object boxed = ((s)value).a;
      if(boxed instanceof c_2) {
        count = ((c_2)boxed).intValue();
      } else {
        count = 0;
      }
    }

    return count;
  }

  public int hashCode() {
    return t.b(this);
  }

  public String board() {
    return this.board;
  }

  public JsonFourPost copy(o map, String board) {
    return new JsonFourPost(map,board);
  }

  public o copy$default$1() {
    return this.map();
  }

  public String copy$default$2() {
    return this.board();
  }

  public int productArity() {
    return 2;
  }

  public e productElements() {
    return this.productIterator();
  }

  public e productIterator() {
    return l.a(this);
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
        // canEqual is checked both ways so a subclass that narrows equality stays symmetric.
        if(this.sameFields(other.map(), other.board()) && other.canEqual(this)) {
          return true;
        }
      }

      return false;
    }

    return true;
  }

  public o map() {
    return this.map;
  }

  public String comment() {
    return this.map().a("com",new CommentDefault(this)).toString();
  }

  public String tripcode() {
    return this.map().a("trip",new TripcodeDefault(this)).toString();
  }

  public String name() {
    return this.map().a("name",new NameDefault(this)).toString();
  }

  public String subject() {
    return this.map().a("sub",new SubjectDefault(this)).toString();
  }

  public long id() {
    // A missing "no" falls back to IdDefault, giving id 0.
    return ((c_2)this.map().a("no",new IdDefault(this))).longValue();
  }

  public URL image() throws MalformedURLException {
    // A post with no "ext" has no attached file, so image and thumbnail are both null.
    av ext = this.map().h("ext");
    URL url;
    if(au.a.equals(ext)) {
      url = null;
    } else {
      if(!(ext instanceof s)) {
        throw new as(ext);
      }

      String filename = this.map().a("tim",new ImageTimestampDefault(this)).toString();
      // Full image URL is board, "/src/", "tim", then ext, e.g. tim 1234 and ".jpg" gives
      // 1234.jpg.
      url = new URL((new ad()).e("http://images.4chan.org/").e(this.board()).e("/src/").e(filename).e(((s)ext).a).toString());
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
    av ext = this.map().h("ext");
    URL url;
    if(au.a.equals(ext)) {
      url = null;
    } else {
      if(!(ext instanceof s)) {
        throw new as(ext);
      }

      av spoiler = this.map().h("spoiler");
      if(au.a.equals(spoiler)) {
        url = this.getThumbnailURL();
      } else {
        if(!(spoiler instanceof s)) {
          throw new as(spoiler);
        }

        // Any nonzero spoiler flag swaps the real thumbnail for the shared spoiler image.
        url = ((c_2)((s)spoiler).a).intValue() == 0 ? this.getThumbnailURL() : JsonFourPost$.MODULE$.SPOILER_URL();
      }
    }

    return url;
  }
}
