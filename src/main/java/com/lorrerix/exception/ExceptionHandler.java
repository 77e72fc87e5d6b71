/*
 * Maps an exception from a server call to one of three user messages: one for I/O failures, one
 * for JSON parse failures, and one for everything else.
 */
package com.lorrerix.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Turns an exception of a server call into a short message for the user.
 */
public class ExceptionHandler {

    public String exceptionMessage(Exception e) {
        if (e instanceof IOException) {
            return "Unable to reach the server. Please try again.";
        }
        // Gson's JsonSyntaxException and JsonIOException both extend JsonParseException, so a
        // stream read error inside Gson gets this message rather than the network one.
        if (e instanceof JsonParseException) {
            return "The server sent an unexpected answer.";
        }
        return "Something went wrong. Please try again.";
    }
}
