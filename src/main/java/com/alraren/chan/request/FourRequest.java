/*
 * Builds the multipart form request that posts a reply to one board, and fetches the captcha
 * challenge that posting needs. Callers fill the fields through the setters, which go through
 * Request$class to the accessor pairs at the bottom, so both naming styles read and write the same
 * fields. createHttpPost then reads those fields to fill the form, taking the host from
 * FourRequest$, while getNewCaptchaChallenge and getCaptchaImageURL supply the captcha token and
 * its image address.
 */
package com.alraren.chan.request;

import scala.collection.mutable.StringBuilder;

import com.alraren.chan.Util$;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.Consts;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * End point for posting to 4chan.
 * 
 */
public class FourRequest implements Request {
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
        // Runs before any constructor body, so a new request already holds its defaults when a
        // caller starts setting fields.
        Request$class.$init$(this);
    }

    /**
     * Forwards to the shared FourRequest$ instance, which that class's static initializer creates
     * on first use.
     */
    public static final String BASE_POST_URL() {
        return FourRequest$.MODULE$.BASE_POST_URL();
    }

    public static final String CAPTCHA_CHALLENGE() {
        return FourRequest$.MODULE$.CAPTCHA_CHALLENGE();
    }

    /**
     * The address is BASE_POST_URL followed by the board and "/post", so board "g" gives
     * BASE_POST_URL plus "g/post". Every form value is read when this runs, so all setters, the
     * captcha ones included, must be called before it.
     */
    public HttpPost createHttpPost() {
        HttpPost httpPost = new HttpPost(new StringBuilder().
                                              append(FourRequest$.MODULE$.BASE_POST_URL()).
                                              append(board()).
                                              append("/post").
                                              toString());
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("name", new StringBody(name(), UTF8_TEXT));
        entity.addPart("email", new StringBody(email(), UTF8_TEXT));
        entity.addPart("sub", new StringBody(subject(), UTF8_TEXT));
        entity.addPart("com", new StringBody(comment(), UTF8_TEXT));
        // The thread id goes out as decimal text: 123456 becomes "123456", and an id never set
        // sends "-1".
        entity.addPart("resto", new StringBody(String.valueOf(threadId()), UTF8_TEXT));
        // The challenge and response sent here are whatever setCaptchaChallenge and
        // setCaptchaResponse stored; this method fetches neither.
        entity.addPart("recaptcha_challenge_field", new StringBody(captchaChallenge(), UTF8_TEXT));
        entity.addPart("recaptcha_response_field", new StringBody(captchaResponse(), UTF8_TEXT));
        // mode and pwd are fixed values, and pwd is always sent empty.
        entity.addPart("mode", new StringBody("regist", UTF8_TEXT));
        entity.addPart("pwd", new StringBody("", UTF8_TEXT));
        // The null test comes first so exists() is never called on null; a missing or unset image
        // gives a post with no upload part.
        if (image() != null && image().exists()) {
            entity.addPart("upfile", new FileBody(image()));
        }
        httpPost.setEntity(entity);
        return httpPost;
    }
     
    public HttpPost createThreadHttpPost() {
        return null;
    } 

    public boolean isValidPost() {
        return true;
    }

    public boolean isValidTitlePost() {
        return true;
    } 

    /**
     * Appends the token as is, with no URL encoding, to the fixed image address: token "abc" gives
     * an address ending in "image?c=abc".
     */
    public URL getCaptchaImageURL(String captchaToken) throws MalformedURLException {
        return new URL(new StringBuilder().append("http://www.google.com/recaptcha/api/image?c=").append(captchaToken).toString());
    }

    /**
     * Downloads the challenge script as UTF-8 and splits it on single quotes. For text a'x'b'y'c
     * the pieces are a, x, b, y, c, and index 3 picks y. If fewer than four pieces result (fewer
     * than three quotes, or nothing after the third), indexing throws
     * ArrayIndexOutOfBoundsException rather than IOException.
     */
    public String getNewCaptchaChallenge() throws IOException {
        URL captchaURL = new URL(FourRequest$.MODULE$.CAPTCHA_CHALLENGE());
        // the challenge token is the second single-quoted value in the downloaded script
        return Util$.MODULE$.downloadSource(captchaURL, "UTF-8", Util$.MODULE$.downloadSource$default$3(), Util$.MODULE$.downloadSource$default$4()).split("'")[3];
    }

    /**
     * Tells callers that a user-typed captcha response must be stored before createHttpPost builds
     * the form.
     */
    public boolean requiresCaptcha() {
        return true;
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
