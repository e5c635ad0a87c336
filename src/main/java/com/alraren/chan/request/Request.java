package com.alraren.chan.request;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.client.methods.HttpPost;

/**
 * Interface for end points for posting.
 * 
 */
public interface Request {

    /**
     * Creates an HTTP POST request for posting a reply built from this
     * request's fields.
     * 
     * @return An HTTP POST request for posting.
     */
    HttpPost createHttpPost();

    /**
     * Creates an HTTP POST request for starting a new thread.
     * 
     * @return An HTTP POST request for creating a thread.
     */
    HttpPost createThreadHttpPost();

    /**
     * Indicates whether or not this request can be posted as a reply.
     * 
     * @return True if the request is valid.
     */
    boolean isValidPost();

    /**
     * Indicates whether or not this request can be posted as a new thread.
     * 
     * @return True if creating a thread is valid.
     */
    boolean isValidTitlePost();

    /**
     * Gets the URL for retrieving the captcha image.
     * 
     * @param captchaToken
     *            A captcha token used to create a unique url.
     * @return A URL for retrieving the captcha image.
     * @throws MalformedURLException
     *             If the URL can't be built.
     */
    URL getCaptchaImageURL(String captchaToken) throws MalformedURLException;

    /**
     * Gets a new captcha challenge token.
     * 
     * @return A new captcha challenge token.
     * @throws IOException
     *             If error getting a new captcha.
     */
    String getNewCaptchaChallenge() throws IOException;

    /**
     * @return True if this request requires a user entered captcha.
     */
    boolean requiresCaptcha();

    /**
     * Sets request comment.
     * 
     * @param comment
     */
    void comment_$eq(String comment);

    /**
     * @return the request comment.
     */
    String comment();

    /**
     * Sets request email.
     * 
     * @param email
     */
    void email_$eq(String email);

    /**
     * @return the request email.
     */
    String email();

    /**
     * Sets request name.
     * 
     * @param name
     */
    void name_$eq(String name);

    /**
     * @return the request name.
     */
    String name();

    /**
     * Sets request subject.
     * 
     * @param subject
     */
    void subject_$eq(String subject);

    /**
     * @return the request subject.
     */
    String subject();

    /**
     * Sets request board.
     * 
     * @param board
     */
    void board_$eq(String board);

    /**
     * @return the request board.
     */
    String board();

    /**
     * Sets request captchaChallenge.
     * 
     * @param captchaChallenge
     */
    void captchaChallenge_$eq(String captchaChallenge);

    /**
     * @return the request captchaChallenge.
     */
    String captchaChallenge();

    /**
     * Sets request captchaResponse.
     * 
     * @param captchaResponse
     */
    void captchaResponse_$eq(String captchaResponse);

    /**
     * @return the request captchaResponse.
     */
    String captchaResponse();

    /**
     * Sets request threadId.
     * 
     * @param threadId
     */
    void threadId_$eq(long threadId);

    /**
     * @return the request threadId.
     */
    long threadId();

    /**
     * Sets request image.
     * 
     * @param image
     */
    void image_$eq(File image);

    /**
     * @return image.
     */
    File image();

    /**
     * @return the request comment.
     */
    String getComment();

    /**
     * @return the request email.
     */
    String getEmail();

    /**
     * @return the request name.
     */
    String getName();

    /**
     * @return the request subject.
     */
    String getSubject();

    /**
     * @return the request board.
     */
    String getBoard();

    /**
     * @return the request captcha's token.
     */
    String getCaptchaChallenge();

    /**
     * @return the request captcha's response.
     */
    String getCaptchaResponse();

    /**
     * @return the request threadId.
     */
    long getThreadId();

    /**
     * @return the request's image.
     */
    File getImage();

    /**
     * Setters that match the bean getters above. The implementations forward them to the name_$eq
     * style setters through Request$class, so both ways set the same field.
     */
    void setComment(String comment);

    void setEmail(String email);

    void setName(String name);

    void setSubject(String subject);

    void setBoard(String board);

    void setCaptchaChallenge(String captchaChallenge);

    void setCaptchaResponse(String captchaResponse);

    void setThreadId(long threadId);

    void setImage(File image);
}
