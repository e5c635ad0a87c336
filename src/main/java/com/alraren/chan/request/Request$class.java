/*
 * Supplies the shared behaviour behind the request classes. $init$ sets the starting values
 * through the accessor methods, and each static get/set helper forwards to the matching accessor
 * of the request passed in. All state therefore lives in the implementing class's own fields.
 */
package com.alraren.chan.request;

import java.io.File;

/**
 * Defines default implementations for setters/getters in Request.
 * 
 */
public abstract class Request$class {

    /**
     * Resets all request fields to their default values.
     * 
     * @param req
     */
    public static void $init$(Request req) {
        // Runs from each implementation's instance initializer. Every string starts as null and
        // the image as null; createHttpPost passes a null on unchanged and StringBody rejects it.
        req.comment_$eq(null);
        req.email_$eq(null);
        req.name_$eq(null);
        req.subject_$eq(null);
        req.board_$eq(null);
        req.captchaChallenge_$eq(null);
        req.captchaResponse_$eq(null);
        // -1 is the starting thread id, and createHttpPost sends it as "-1" in the reply-to field
        // (resto or parent) unless setThreadId is called first.
        req.threadId_$eq(-1);
        req.image_$eq(null);
    }

    /**
     * Each helper is a plain forward with no checks: setBoard(req, null) stores null, and getBoard
     * returns whatever board() returns.
     */
    public static void setBoard(Request req, String board) {
        req.board_$eq(board);
    }

    public static String getBoard(Request req) {
        return req.board();
    }

    public static void setImage(Request req, File image) {
        req.image_$eq(image);
    }

    public static File getImage(Request req) {
        return req.image();
    }

    public static void setEmail(Request req, String email) {
        req.email_$eq(email);
    }

    public static String getEmail(Request req) {
        return req.email();
    }

    public static void setComment(Request req, String comment) {
        req.comment_$eq(comment);
    }

    public static String getComment(Request req) {
        return req.comment();
    }

    public static void setName(Request req, String name) {
        req.name_$eq(name);
    }

    public static String getName(Request req) {
        return req.name();
    }

    public static void setSubject(Request req, String subject) {
        req.subject_$eq(subject);
    }

    public static String getSubject(Request req) {
        return req.subject();
    }

    public static void setCaptchaChallenge(Request req, String captchaChallenge) {
        req.captchaChallenge_$eq(captchaChallenge);
    }

    public static String getCaptchaChallenge(Request req) {
        return req.captchaChallenge();
    }

    public static void setCaptchaResponse(Request req, String captchaResponse) {
        req.captchaResponse_$eq(captchaResponse);
    }

    public static String getCaptchaResponse(Request req) {
        return req.captchaResponse();
    }

    /**
     * Any long is stored as given; zero and negative ids are not rejected here.
     */
    public static void setThreadId(Request req, long threadId) {
        req.threadId_$eq(threadId);
    }

    public static long getThreadId(Request req) {
        return req.threadId();
    }
}
