// Stand-in for PRDownloader's Error (see com.downloader.PRDownloader): a server answer of 400 or more, or a
// connection failure.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String serverErrorMessage;
    private final Throwable connectionException;

    public Error(boolean serverError, String serverErrorMessage, Throwable connectionException) {
        this.serverError = serverError;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }
}
