package com.galvatro.exception;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.OfflineException;

import java.io.IOException;

/**
 * Turns an exception from the domain layer into the message a screen shows: no connection when
 * offline, otherwise the server's own message when it sent one, otherwise a fixed text for the
 * kind of failure.
 */
public class ErrorMessageFactory {

    private ErrorMessageFactory() {
    }

    public static String create(Context context, Exception exception) {
        if (context == null) {
            return exception != null && exception.getMessage() != null ? exception.getMessage() : "";
        }
        if (exception instanceof OfflineException || exception instanceof IOException) {
            return context.getString(R.string.exception_message_no_connection);
        }
        String serverMessage = exception != null ? exception.getMessage() : null;
        if (serverMessage != null && serverMessage.trim().length() > 0) {
            return serverMessage;
        }
        if (exception instanceof NotFoundException) {
            return context.getString(R.string.exception_message_not_found);
        }
        return context.getString(R.string.exception_message_generic);
    }

    /** Same message as {@link #create(Context, Exception)}. */
    public static String getErrorMessage(Context context, Exception exception) {
        return create(context, exception);
    }
}
