/*
 * Builds the multipart form that posts to one board through its taimaba.pl script, with no captcha
 * step. Callers set fields through the setters, which route through Request$class to the accessor
 * pairs at the bottom. createHttpPost reads those fields, taking the host from FourTwentyParser$,
 * and isValidTitlePost checks whether the image and subject needed to open a thread are present.
 */
package com.alraren.chan.request;

import scala.collection.mutable.StringBuilder;

import com.alraren.chan.parser.FourTwentyParser$;

import java.io.File;
import java.net.URL;

import org.apache.http.Consts;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * End point for posting to 420chan.
 * 
 */
public class FourTwentyRequest implements Request {
    /**
     * These start as Request$class.$init$ leaves them (null strings and image, thread id -1) and
     * are assigned only in the _$eq accessors below.
     */
    private String comment;
    private String email;
    private String name;
    private String subject;
    private String board;
    private String captchaChallenge;
    private String captchaResponse;
    private long threadId;
    private File image;

    /** The form's text fields go out as UTF-8 text/plain parts. */
    private static final ContentType UTF8_TEXT = ContentType.create("text/plain", Consts.UTF_8);

    {
        // Runs before any constructor body, so the defaults are in place before a caller sets
        // anything.
        Request$class.$init$(this);
    }

    /**
     * The address is FourTwentyParser$'s BASE_URL, then the board, "/" and "taimaba.pl", so board
     * "a" gives BASE_URL followed by "a/taimaba.pl". Fields are read when this runs, so the
     * setters must be called first.
     */
    public HttpPost createHttpPost() {
        final HttpPost httpPost = new HttpPost(new StringBuilder().
                                                    append(FourTwentyParser$.MODULE$.BASE_URL()).
                                                    append(board()).
                                                    append("/").
                                                    append("taimaba.pl").
                                                    toString());
        final MultipartEntity entity = new MultipartEntity();
        // The user's name, subject and comment go in field1, field3 and field4, while the part
        // literally called name is sent empty. The email field is not part of this form.
        entity.addPart("field1", new StringBody(name(), UTF8_TEXT));
        entity.addPart("field3", new StringBody(subject(), UTF8_TEXT));
        entity.addPart("field4", new StringBody(comment(), UTF8_TEXT));
        // The board travels both in the address and as this form field.
        entity.addPart("board", new StringBody(board(), UTF8_TEXT));
        entity.addPart("task", new StringBody("post", UTF8_TEXT));
        // parent carries the thread id as decimal text, so an id never set sends "-1".
        entity.addPart("parent", new StringBody(String.valueOf(threadId()), UTF8_TEXT));
        // sage is fixed to "on", and password, name and link are fixed empty for every post this
        // builds.
        entity.addPart("sage", new StringBody("on", UTF8_TEXT));
        entity.addPart("password", new StringBody("", UTF8_TEXT));
        entity.addPart("name", new StringBody("", UTF8_TEXT));
        entity.addPart("link", new StringBody("", UTF8_TEXT));
        // The part is attached only when an image is set and exists on disk; null is tested first,
        // so exists() is never called on null.
        if (image() != null && image().exists()) {
            entity.addPart("file", new FileBody(image()));
        }
        
        httpPost.setEntity(entity);
        return httpPost;
    }
     
    public HttpPost createThreadHttpPost() {
        return null;
    }

    /**
     * Without a captcha, captchaChallenge and captchaResponse never reach the form built above.
     */
    public boolean requiresCaptcha() {
        return false;
    }

    public boolean isValidPost() {
        return true;
    }

    /**
     * This is true only when an image is set and exists and a subject is set. An empty subject ""
     * still passes, while a null subject or a missing file fails.
     */
    public boolean isValidTitlePost() {
        return image() != null && image().exists() && subject() != null;
    }

    public URL getCaptchaImageURL(String captchaToken) {
        return null;
    }

    public String getNewCaptchaChallenge() {
        return null;
    }

    /**
     * Each get/set method forwards to Request$class, which calls the matching accessor below, so
     * getComment and comment() return the same field.
     */
    public String getComment() {
        return Request$class.getComment(this);
    }

    public void setComment(String comment) {
        Request$class.setComment(this, comment);
    }

    public String getEmail() {
        return Request$class.getEmail(this);
    }

    public void setEmail(String email) {
        Request$class.setEmail(this, email);
    }

    public String getName() {
        return Request$class.getName(this);
    }

    public void setName(String name) {
        Request$class.setName(this, name);
    }

    public String getSubject() {
        return Request$class.getSubject(this);
    }

    public void setSubject(String subject) {
        Request$class.setSubject(this, subject);
    }

    public String getBoard() {
        return Request$class.getBoard(this);
    }

    public void setBoard(String board) {
        Request$class.setBoard(this, board);
    }

    public String getCaptchaChallenge() {
        return Request$class.getCaptchaChallenge(this);
    }

    public void setCaptchaChallenge(String captchaChallenge) {
        Request$class.setCaptchaChallenge(this, captchaChallenge);
    }

    public String getCaptchaResponse() {
        return Request$class.getCaptchaResponse(this);
    }

    public void setCaptchaResponse(String captchaResponse) {
        Request$class.setCaptchaResponse(this, captchaResponse);
    }

    public long getThreadId() {
        return Request$class.getThreadId(this);
    }

    public void setThreadId(long threadId) {
        Request$class.setThreadId(this, threadId);
    }

    public File getImage() {
        return Request$class.getImage(this);
    }

    public void setImage(File image) {
        Request$class.setImage(this, image);
    }
    
    public String comment() {
        return comment;
    }

    public void comment_$eq(String comment) {
        this.comment = comment;
    }

    public String email() {
        return email;
    }

    public void email_$eq(String email) {
        this.email = email;
    }

    public String name() {
        return name;
    }

    public void name_$eq(String name) {
        this.name = name;
    }

    public String subject() {
        return subject;
    }

    public void subject_$eq(String subject) {
        this.subject = subject;
    }

    public String board() {
        return board;
    }

    public void board_$eq(String board) {
        this.board = board;
    }

    public String captchaChallenge() {
        return captchaChallenge;
    }

    public void captchaChallenge_$eq(String captchaChallenge) {
        this.captchaChallenge = captchaChallenge;
    }

    public String captchaResponse() {
        return captchaResponse;
    }

    public void captchaResponse_$eq(String captchaResponse) {
        this.captchaResponse = captchaResponse;
    }

    public long threadId() {
        return threadId;
    }

    public void threadId_$eq(long threadId) {
        this.threadId = threadId;
    }

    public File image() {
        return image;
    }

    public void image_$eq(File image) {
        this.image = image;
    }
}
